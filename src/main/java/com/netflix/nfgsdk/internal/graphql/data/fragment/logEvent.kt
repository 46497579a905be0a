package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * createTimestamp is Any since AnyAdapter reads it; directDownload may be null.
 */
data class logEvent(
    val id: String,
    val createTimestamp: Any,
    val directDownload: DirectDownload?
) : Fragment.Data
{
  // The string form carries the schema type name rather than the class name
  override fun toString(): String =
      "Snapshot(id=$id, createTimestamp=$createTimestamp, directDownload=$directDownload)"

  data class DirectDownload(
      val base64Data: String
  )
  {
    fun NetworkError(): String = base64Data
  }

  fun AuthFailureError(): String = id
  fun NetworkError(): DirectDownload? = directDownload
  fun ParseError(): Any = createTimestamp
}

/*
 * Fragment data holding an id and an untyped createTimestamp, each returned by a matching
 * accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class getSession(
  val id: String,
  val createTimestamp: Any,
) : Fragment.Data
{

  fun NetworkError(): String = id
  fun NoConnectionError(): Any = createTimestamp
}

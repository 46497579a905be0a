/*
 * Holds fragment data as a name, an optional Definition wrapping a ParseError value and a Status
 * wrapping an AchievementStatus code; every accessor function only returns a stored field.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class ErrorDetails(
    val name: String,
    val definition: Definition?,
    val status: Status
) : Fragment.Data {
  data class Definition(
    val __typename: String,
    val definitionDetails: ParseError
  )
  {
    fun JSONException(): ParseError = definitionDetails
  }

  data class Status(
    val __typename: String,
    val code: AchievementStatus
  )
  {
    fun JSONException(): AchievementStatus = code
  }

  fun ParseError(): String = name
  fun AuthFailureError(): Definition? = definition
  fun JSONException(): Status = status
}

/*
 * Fragment data holding position, rank, statValue and a nested player made of __typename and
 * start, and each accessor function simply returns one of these properties.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class VolleyError(
  val position: Int,
  val rank: Int,
  val statValue: Any,
  val player: ParseError,
) : Fragment.Data {
  data class ParseError(
    val __typename: String,
    val start: start,
  )
  {
    fun NetworkError(): start = start
  }

  fun NetworkError(): Int = position
  fun ParseError(): Int = rank
  fun AuthFailureError(): Any = statValue
  fun JSONException(): ParseError = player
}

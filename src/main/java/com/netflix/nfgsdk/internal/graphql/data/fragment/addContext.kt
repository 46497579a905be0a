/*
 * Fragment data pairing a nullable nextStartDate with a required startDate, each exposed by an
 * accessor.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class addContext(
  val nextStartDate: Any?,
  val startDate: Any,
) : Fragment.Data
{

  fun ParseError(): Any? = nextStartDate
  fun AuthFailureError(): Any = startDate
}

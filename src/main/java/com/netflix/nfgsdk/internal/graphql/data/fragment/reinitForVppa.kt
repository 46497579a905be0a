package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * __typename cannot be null here; value may be.
 */
data class reinitForVppa(
    val __typename: String,
    val value: String?,
) : Fragment.Data
{
  // The string form carries the schema type name rather than the class name
  override fun toString(): String =
      "LocalizedStringFields(__typename=$__typename, value=$value)"
}

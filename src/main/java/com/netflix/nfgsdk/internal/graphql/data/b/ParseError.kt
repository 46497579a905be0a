/*
 * Holds one Apollo ObjectType for the GraphQL type AcquisitionLoginConfiguration, and
 * JSONException() returns that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class ParseError {
  companion object ParseError_3 {
    val type: ObjectType = ObjectType(
        name = "AcquisitionLoginConfiguration",
        )
    fun JSONException(): ObjectType = type
  }
}

/*
 * Holds one Apollo ObjectType for the GraphQL type AcquisitionRecaptchaConfiguration, and
 * ParseError() returns that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class NoConnectionError {
  companion object NetworkError {
    val type: ObjectType = ObjectType(
        name = "AcquisitionRecaptchaConfiguration",
        )
    fun ParseError(): ObjectType = type
  }
}

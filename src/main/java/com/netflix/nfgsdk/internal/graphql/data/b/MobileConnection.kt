/*
 * Holds one Apollo ObjectType for the GraphQL type NGPSSOLoginSuccess, and AuthFailureError()
 * returns that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class MobileConnection {
  companion object NetworkError {
    val type: ObjectType = ObjectType(
        name = "NGPSSOLoginSuccess",
        )
    fun AuthFailureError(): ObjectType = type
  }
}

/*
 * Holds one Apollo ObjectType for the GraphQL type CustomerSupportInfo, and NetworkError() returns
 * that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class ServerError {
  companion object NetworkError {
    val type: ObjectType = ObjectType(
        name = "CustomerSupportInfo",
        )
    fun NetworkError(): ObjectType = type
  }
}

/*
 * Declares the GraphQL custom scalar Uri and names kotlin.Any as the Kotlin class that its values
 * map to.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CustomScalarType

class PushNotificationResolved {
  companion object NetworkError {
    val type: CustomScalarType = CustomScalarType(
        name = "Uri",
        className = "kotlin.Any",
        )
    fun AuthFailureError(): CustomScalarType = type
  }
}

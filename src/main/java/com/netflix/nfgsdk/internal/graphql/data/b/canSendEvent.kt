/*
 * Maps the GraphQL Boolean scalar to kotlin.Boolean as a custom scalar type, which
 * AuthFailureError returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CustomScalarType

@Suppress("unused")
class canSendEvent {
  companion object JSONException {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
    fun AuthFailureError(): CustomScalarType = type
  }
}

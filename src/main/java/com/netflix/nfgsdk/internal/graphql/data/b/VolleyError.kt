/*
 * Declares the Apollo ObjectType named DirectDownload, created once in the companion;
 * NoConnectionError returns that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

@Suppress("unused")
class VolleyError {
  companion object AuthFailureError {
    val type: ObjectType = ObjectType("DirectDownload")
    fun NoConnectionError(): ObjectType = type
  }
}

/*
 * Declares the Apollo ObjectType for SSOTokenNotRenewed, held in the companion and returned by
 * JSONException.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

@Suppress("unused")
class add {
  companion object JSONException {
    val type: ObjectType = ObjectType("SSOTokenNotRenewed")
    fun JSONException(): ObjectType = type
  }
}

/*
 * Builds the NGPVendPlayerAuthorizationCodeOutcome union from GameSdkVersion's descriptor and the
 * error type in WiredConnection; JSONException returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

@Suppress("unused")
class WifiConnection {
  companion object JSONException {
    val type: UnionType = UnionType("NGPVendPlayerAuthorizationCodeOutcome", GameSdkVersion.type, WiredConnection.type)
    fun JSONException(): UnionType = type
  }
}

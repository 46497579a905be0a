/*
 * Declares the NGPVendPlayerAuthorizationCodeError object type, which is a member of the union
 * built in WifiConnection.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

@Suppress("unused")
class WiredConnection {
  companion object {
    val type: ObjectType = ObjectType("NGPVendPlayerAuthorizationCodeError")
  }
}

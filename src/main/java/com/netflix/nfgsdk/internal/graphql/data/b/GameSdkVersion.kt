/*
 * Holds the schema object type NGPVendPlayerAuthorizationCodeSuccess, which lists no interfaces;
 * ParseError returns the stored instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class GameSdkVersion {
    companion object JSONException {
        val type: ObjectType = ObjectType(name = "NGPVendPlayerAuthorizationCodeSuccess")
        fun ParseError(): ObjectType = type
    }
}

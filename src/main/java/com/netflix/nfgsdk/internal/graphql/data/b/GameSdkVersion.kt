package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class GameSdkVersion {
    companion object {
        /**
         * NGPVendPlayerAuthorizationCodeSuccess object descriptor; it declares no interfaces.
         */
        val type: ObjectType = ObjectType(name = "NGPVendPlayerAuthorizationCodeSuccess")
    }
}

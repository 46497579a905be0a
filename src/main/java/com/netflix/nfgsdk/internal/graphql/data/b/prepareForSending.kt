/*
 * Exposes one shared Apollo ObjectType named NGPSSOLoginFailure, through the type field and
 * JSONException().
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class prepareForSending {
            companion object AuthFailureError {
        val type: ObjectType = ObjectType("NGPSSOLoginFailure")
        fun JSONException(): ObjectType = type
            }

}

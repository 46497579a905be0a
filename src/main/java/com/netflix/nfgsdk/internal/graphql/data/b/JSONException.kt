package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class JSONException {
    companion object {
        /**
         * AcquisitionTextInputConfiguration object descriptor; it declares no interfaces.
         */
        val type: ObjectType = ObjectType(name = "AcquisitionTextInputConfiguration")
    }
}

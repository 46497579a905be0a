/*
 * Holds the schema object type AcquisitionTextInputConfiguration, which lists no interfaces;
 * ParseError returns the stored instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.ObjectType

class JSONException {
    companion object JSONException_3 {
        val type: ObjectType = ObjectType(name = "AcquisitionTextInputConfiguration")
        fun ParseError(): ObjectType = type
    }
}

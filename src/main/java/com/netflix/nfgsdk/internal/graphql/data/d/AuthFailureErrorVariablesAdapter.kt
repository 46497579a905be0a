/*
 * Writes the tokenScope variable of an AuthFailureError operation as a single named JSON entry.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.AuthFailureError

/**
 * This adapter only serializes the variables of the createAutoLoginToken mutation.
 */
public object AuthFailureErrorVariablesAdapter : Adapter<AuthFailureError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthFailureError {
        // Reading always fails with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthFailureError) {
        // The caller must already have opened the variables object.
        writer.name("tokenScope")
        // The enum's rawValue string goes straight to the writer, without passing through an enum
        // adapter.
        writer.value(value.tokenScope.rawValue)
    }
}

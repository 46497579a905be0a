/*
 * Writes the handle variable of an endSession operation. toJson and the static NetworkError
 * produce the same output.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.endSession

/**
 * This adapter only serializes the variables of the upiSetHandle mutation.
 */
public object AppView : Adapter<endSession> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): endSession {
        // Reading always fails with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: endSession) {
        NetworkError(writer, customScalarAdapters, value)
    }

    @JvmStatic
    public fun NetworkError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: endSession) {
        // Only the key and its value are written, so the caller opens and closes the surrounding
        // object.
        writer.name("handle")
        StringAdapter.toJson(writer, customScalarAdapters, value.handle)
    }
}

/*
 * Writes the appData variable of a JSONException operation through the ExtLogger object adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.JSONException
import com.netflix.nfgsdk.internal.graphql.data.b.c.ExtLogger

/**
 * This adapter only serializes the variables of the AllocateSyntheticTests mutation.
 */
public object AllocateSyntheticTestsAdapter : Adapter<JSONException> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONException {
        // Variables are only ever written, so any read fails with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JSONException) {
        // Only the name is written here, so the caller must already have opened the enclosing
        // variables object.
        writer.name("appData")
        // obj() wraps ExtLogger's fields in their own JSON object.
        ExtLogger.obj().toJson(writer, customScalarAdapters, value.appData)
    }
}

/*
 * Writes the statsArray variable of a handleExclusiveSession value as a JSON array of objects.
 * Each element is written by the VolleyError adapter from package b.c, not by the VolleyError
 * object in this package. toJson forwards to the static NoConnectionError function.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.c.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.handleExclusiveSession

/**
 * This adapter only serializes the variables of the SubmitStatsBatch mutation.
 */
public object SubmitStatsBatchVariables : Adapter<handleExclusiveSession> {
    /**
     * Throws on every call, so this adapter can only write.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): handleExclusiveSession {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: handleExclusiveSession) {
        NoConnectionError(writer, customScalarAdapters, value)
    }

    @JvmStatic
    public fun NoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: handleExclusiveSession) {
        writer.name("statsArray")
        // obj() wraps each element in its own begin and end object, and list() adds the array
        // brackets. An empty statsArray is therefore written as [].
        VolleyError.obj().list().toJson(writer, customScalarAdapters, value.statsArray)
    }
}

/*
 * Writes the slotName string of a removeContext value under that key, into an object the caller
 * has already opened. toJson forwards to the static AuthFailureError function, which callers may
 * also use directly.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.removeContext

/**
 * This adapter only serializes the variables of the NgpProgressReadSlot query.
 */
public object setEventSender : Adapter<removeContext> {
    /**
     * Reading is refused on every call.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): removeContext {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: removeContext) {
        AuthFailureError(writer, customScalarAdapters, value)
    }

    @JvmStatic
    public fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: removeContext) {
        writer.name("slotName")
        // slotName is written through the non-null StringAdapter, so it must be set.
        StringAdapter.toJson(writer, customScalarAdapters, value.slotName)
    }
}

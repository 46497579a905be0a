/*
 * Writes the slotName and snapShotId variables of an init value, in that order, into an object the
 * caller has already opened. toJson forwards to the static NoConnectionError function.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.init

/**
 * This adapter only serializes the variables of the NgpProgressDeleteSlot mutation.
 */
public object getAllSnapshotsToSend : Adapter<init> {
    /**
     * Reading is refused with IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): init {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: init) {
        NoConnectionError(writer, customScalarAdapters, value)
    }

    @JvmStatic
    public fun NoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: init) {
        writer.name("slotName")
        // slotName goes through the non-null StringAdapter, so it must be present.
        StringAdapter.toJson(writer, customScalarAdapters, value.slotName)
        writer.name("snapShotId")
        // snapShotId may be null. The key is still written, with JSON null as its value, so this
        // variable is never left out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.snapShotId)
    }
}

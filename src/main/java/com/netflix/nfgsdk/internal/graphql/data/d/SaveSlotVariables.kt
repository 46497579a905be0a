/*
 * Provides a write-only Adapter for the NgpProgressSaveSlot mutation variables. toJson forwards an
 * addContext value to the static NoConnectionError method, which writes slotName, snapShotId,
 * base64Data and crc in that order.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.addContext

/**
 * This adapter only serializes the variables of the NgpProgressSaveSlot mutation.
 */
public object SaveSlotVariables : Adapter<addContext> {
    /**
     * Always throws IllegalStateException, so addContext cannot be parsed from JSON with this
     * adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): addContext {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: addContext) {
        NoConnectionError(writer, customScalarAdapters, value)
    }

    /**
     * Writes no braces, so the writer must already be inside an open object. base64Data is written
     * as the string it already is, with no encoding done here.
     */
    @JvmStatic
    public fun NoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: addContext) {
        // All four keys are always written; the two optional ones as JSON null when absent.
        writer.name("slotName")
        StringAdapter.toJson(writer, customScalarAdapters, value.slotName)
        writer.name("snapShotId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.snapShotId)
        writer.name("base64Data")
        StringAdapter.toJson(writer, customScalarAdapters, value.base64Data)
        writer.name("crc")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.crc)
    }
}

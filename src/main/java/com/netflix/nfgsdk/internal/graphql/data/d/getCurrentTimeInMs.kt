/*
 * Writes the pushDeviceToken string of a removeIfExclusiveContext value under its own key. toJson
 * forwards to the static JSONException function, which other callers may also use directly.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.removeIfExclusiveContext

/**
 * This adapter only serializes the variables of the NgpRevokePushConsent mutation.
 */
public object getCurrentTimeInMs : Adapter<removeIfExclusiveContext> {
    /**
     * Reads always fail, because this type is only ever sent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): removeIfExclusiveContext {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: removeIfExclusiveContext) {
        JSONException(writer, customScalarAdapters, value)
    }

    @JvmStatic
    public fun JSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: removeIfExclusiveContext) {
        writer.name("pushDeviceToken")
        // StringAdapter takes a non-null String, so the token must be present before the variables
        // are written.
        StringAdapter.toJson(writer, customScalarAdapters, value.pushDeviceToken)
    }
}

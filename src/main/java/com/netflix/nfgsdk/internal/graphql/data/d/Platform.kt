/*
 * Provides a write-only Adapter over logEvent. toJson hands the value to the static JSONException
 * method, which emits one ssoToken string pair. fromJson refuses to read.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.logEvent

/**
 * This adapter only serializes the variables of the NgpRenewSSOToken mutation.
 */
public object Platform : Adapter<logEvent> {
    /**
     * Always throws IllegalStateException, so no logEvent can be parsed from JSON through this
     * adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logEvent {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logEvent) {
        JSONException(writer, customScalarAdapters, value)
    }

    @JvmStatic
    public fun JSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logEvent) {
        writer.name("ssoToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.ssoToken)
    }
}

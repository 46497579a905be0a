/*
 * Writes the aggregatedStatName field of a NoConnectionError value into a JSON object that the
 * caller has already opened. toJson forwards to the static NoConnectionError function, and callers
 * can also use that function directly.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NoConnectionError

/**
 * This adapter only serializes the variables of the GetAggregatedStatValue query.
 */
public object ServerError : Adapter<NoConnectionError> {
    /**
     * Fails at once, so no NoConnectionError can ever be built from a response.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoConnectionError) {
        NoConnectionError(writer, customScalarAdapters, value)
    }

    @JvmStatic
    public fun NoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoConnectionError) {
        // A key must come before its value, and the enclosing object must already be open.
        writer.name("aggregatedStatName")
        StringAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatName)
    }
}

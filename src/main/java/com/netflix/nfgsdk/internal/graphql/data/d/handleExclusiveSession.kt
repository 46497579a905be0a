/*
 * Writes the ngpToken, gamerAccessToken and gameplaySessionId variables of an eventAdded value, in
 * that order, into an object the caller has already opened. toJson forwards to the static
 * NoConnectionError function, which callers may also use directly.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.eventAdded

/**
 * This adapter only serializes the variables of the NgpCheckAccess mutation.
 */
public object handleExclusiveSession : Adapter<eventAdded> {
    /**
     * Always throws, because eventAdded values are only written.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): eventAdded {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: eventAdded) {
        NoConnectionError(writer, customScalarAdapters, value)
    }

    @JvmStatic
    public fun NoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: eventAdded) {
        // All three variables are nullable and always written, as JSON null when absent.
        writer.name("ngpToken")
        // For example, a value with only gameplaySessionId set writes ngpToken and
        // gamerAccessToken as null and gameplaySessionId as its string.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.ngpToken)
        writer.name("gamerAccessToken")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.gamerAccessToken)
        writer.name("gameplaySessionId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameplaySessionId)
    }
}

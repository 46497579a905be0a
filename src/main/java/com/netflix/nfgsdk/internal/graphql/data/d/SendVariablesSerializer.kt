/*
 * Provides a write-only Adapter over send for the LeaderboardMoreEntriesForwardPrevOccurrence
 * variables. toJson forwards to the static serialize method, which writes leaderboardName, first
 * and after in that order.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.send

/**
 * This adapter only serializes the variables of the LeaderboardMoreEntriesForwardPrevOccurrence query. The nullable ones are written as JSON null when absent.
 */
public object SendVariablesSerializer : Adapter<send> {
    /**
     * Always throws IllegalStateException; send values cannot be read from JSON through this
     * adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): send {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: send) {
        serialize(writer, customScalarAdapters, value)
    }

    @JvmStatic
    public fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: send) {
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
        writer.name("first")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.first)
        writer.name("after")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.after)
    }
}

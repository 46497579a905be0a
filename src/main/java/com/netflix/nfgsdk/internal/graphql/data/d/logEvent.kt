/*
 * Writes leaderboardName and maxEntries of a TimeoutError value into an object the caller has
 * already opened. This TimeoutError is the class in the parent package, not the one in b.c. toJson
 * forwards to the static NoConnectionError function.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.TimeoutError

/**
 * This adapter only serializes the variables of the LeaderboardPlayerCenteredEntries query.
 */
public object logEvent : Adapter<TimeoutError> {
    /**
     * Reading fails with IllegalStateException on every call.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeoutError) {
        NoConnectionError(writer, customScalarAdapters, value)
    }

    @JvmStatic
    public fun NoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeoutError) {
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
        writer.name("maxEntries")
        // IntAdapter takes a non-null Int, so maxEntries is always written as a JSON number. No
        // bounds are applied here, so 0 or a negative value is sent as it is.
        IntAdapter.toJson(writer, customScalarAdapters, value.maxEntries)
    }
}

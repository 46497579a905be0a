/*
 * Writes the leaderboardName string of a valueOf value under that key, into an object the caller
 * has already opened. toJson forwards to the static NoConnectionError function. This is a
 * different object from the sendPriority in package b.c.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.valueOf

/**
 * This adapter only serializes the variables of the LeaderboardInfoPrevOccurrence query.
 */
public object sendPriority : Adapter<valueOf> {
    /**
     * Throws whenever a read is tried.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valueOf {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: valueOf) {
        NoConnectionError(writer, customScalarAdapters, value)
    }

    @JvmStatic
    public fun NoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: valueOf) {
        writer.name("leaderboardName")
        // Non-null StringAdapter, so leaderboardName must be present.
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    }
}

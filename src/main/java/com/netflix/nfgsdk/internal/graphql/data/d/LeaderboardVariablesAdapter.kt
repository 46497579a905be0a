/*
 * Writes the leaderboardName and maxEntries variables of an EventSender value as two non-null keys
 * inside an object the caller opens. The EventSender here is the data type imported from the
 * parent package, not the adapter object of the same name in this package. toJson delegates to the
 * static NetworkError.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.EventSender

/**
 * This adapter only serializes the variables of the LeaderboardTopEntriesPrevOccurrence query.
 */
public object LeaderboardVariablesAdapter : Adapter<EventSender> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventSender {
        // Reading is refused, so this adapter cannot parse a response.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventSender) {
        NetworkError(writer, customScalarAdapters, value)
    }

    @JvmStatic
    public fun NetworkError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventSender) {
        // Keys go out in a fixed order. For example, name "x" and 10 give
        // "leaderboardName":"x","maxEntries":10.
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
        writer.name("maxEntries")
        IntAdapter.toJson(writer, customScalarAdapters, value.maxEntries)
    }
}

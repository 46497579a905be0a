/*
 * Writes the leaderboardName string of a Request value under that key. toJson forwards to the
 * static NoConnectionError function, which callers may also use directly.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.Request

/**
 * This adapter only serializes the variables of the LeaderboardInfo query.
 */
public object VolleyError : Adapter<Request> {
    /**
     * Always throws, so this adapter can only be used for writing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request) {
        NoConnectionError(writer, customScalarAdapters, value)
    }

    @JvmStatic
    public fun NoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request) {
        // Only the key and its value are written here, so the enclosing object must already be
        // open.
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    }
}

/*
 * Writes leaderboardName, last and before of a Request.ResourceLocationType value, in that order,
 * into an object the caller has already opened. toJson forwards to the static NoConnectionError
 * function, which callers may also use directly.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.Request

/**
 * This adapter only serializes the variables of the LeaderboardMoreEntriesBackwardPrevOccurrence query. The nullable ones are written as JSON null when absent.
 */
public object reinitForVppa : Adapter<Request.ResourceLocationType> {
    /**
     * Throws on every call, so this adapter only writes.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.ResourceLocationType {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.ResourceLocationType) {
        NoConnectionError(writer, customScalarAdapters, value)
    }

    @JvmStatic
    public fun NoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.ResourceLocationType) {
        writer.name("leaderboardName")
        // leaderboardName is the only required variable and uses the non-null StringAdapter.
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
        writer.name("last")
        // last is an optional Int. For example, last = 10 with before = null writes last as 10 and
        // before as null.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.last)
        writer.name("before")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.before)
    }
}

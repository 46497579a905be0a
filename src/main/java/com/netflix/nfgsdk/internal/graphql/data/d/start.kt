/*
 * Writes leaderboardName, first and after of a VolleyError value, in that order, into an object
 * the caller has already opened. This VolleyError is the class in the parent package. toJson
 * forwards to the static ParseError function.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.VolleyError

/**
 * This adapter only serializes the variables of the LeaderboardMoreEntriesForward query. The nullable ones are written as JSON null when absent.
 */
public object start : Adapter<VolleyError> {
    /**
     * Throws on every call, so this adapter only writes.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError) {
        ParseError(writer, customScalarAdapters, value)
    }

    @JvmStatic
    public fun ParseError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError) {
        writer.name("leaderboardName")
        // leaderboardName is required and uses the non-null StringAdapter.
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
        writer.name("first")
        // For example, first = 20 with after = null writes first as 20 and after as null; both
        // keys are written either way.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.first)
        writer.name("after")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.after)
    }
}

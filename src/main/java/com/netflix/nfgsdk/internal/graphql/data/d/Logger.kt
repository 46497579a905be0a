/*
 * Writes the variables held in a ServerError value: the required leaderboardName string, then the
 * optional last integer and before string. Reading throws IllegalStateException, and toJson
 * forwards to the static AuthFailureError.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.ServerError

/**
 * This adapter only serializes the variables of the LeaderboardMoreEntriesBackward query. The nullable ones are written as JSON null when absent.
 */
public object Logger : Adapter<ServerError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServerError) {
        AuthFailureError(writer, customScalarAdapters, value)
    }

    @JvmStatic
    public fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServerError) {
        // No braces are written here; the enclosing variables object belongs to the caller.
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
        writer.name("last")
        // Both optional keys appear every time. For example, last = null and before = "b" give
        // "last":null,"before":"b".
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.last)
        writer.name("before")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.before)
    }
}

/*
 * Writes the single leaderboardName variable of a values object as a JSON string under that key,
 * and refuses to read one back. toJson only forwards to AuthFailureError, which @JvmStatic also
 * exposes as a static method on the JVM.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.values

/**
 * This adapter only serializes the variables of the LeaderboardCurrentPlayerEntry query.
 */
public object EventSender : Adapter<values> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): values {
        // Any read fails at once with IllegalStateException, so this adapter can only write
        // variables.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: values) {
        AuthFailureError(writer, customScalarAdapters, value)
    }

    @JvmStatic
    public fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: values) {
        // Only a key and a value are written, with no braces, so the caller must already have
        // opened the variables object.
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    }
}

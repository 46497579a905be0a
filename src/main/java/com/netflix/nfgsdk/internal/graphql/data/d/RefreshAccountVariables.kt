/*
 * Provides a write-only Adapter over dumpExlusiveSessions for the RefreshAccount query variables.
 * toJson forwards to the static NetworkError method, which writes one avatarDimension pair and
 * hands its value to TimeoutError.ParseError.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.c.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.dumpExlusiveSessions

/**
 * This adapter only serializes the variables of the RefreshAccount query.
 */
public object RefreshAccountVariables : Adapter<dumpExlusiveSessions> {
    /**
     * Always throws IllegalStateException, so this adapter never parses dumpExlusiveSessions from
     * JSON.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): dumpExlusiveSessions {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: dumpExlusiveSessions) {
        NetworkError(writer, customScalarAdapters, value)
    }

    /**
     * Writes only the key itself and leaves the value's encoding to TimeoutError.ParseError. The
     * caller must already be inside an open object.
     */
    @JvmStatic
    public fun NetworkError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: dumpExlusiveSessions) {
        writer.name("avatarDimension")
        TimeoutError.ParseError(writer, customScalarAdapters, value.avatarDimension)
    }
}

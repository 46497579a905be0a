/*
 * Writes three getSession fields into an object the caller has already opened. ssoToken comes from
 * value.AuthFailureError(), avatarDimension is written through TimeoutError.ParseError from
 * package b.c, and locale comes from value.NetworkError(). Unlike most writers here, the real body
 * is in toJson, and AuthFailureError at the bottom reuses it.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.b.c.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.getSession

/**
 * Serializes the getSession input object for a request.
 */
object getLoggingSchema : Adapter<getSession> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters)
            : getSession {
        // Input types are only written, so reading one back always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: getSession
    ) {
        writer.name("ssoToken")
        // ssoToken uses the non-null StringAdapter, unlike locale below.
        StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
        writer.name("avatarDimension")
        // TimeoutError.ParseError supplies the value for the avatarDimension key, so it must write
        // exactly one JSON value.
        TimeoutError.ParseError(writer, customScalarAdapters, value.JSONException())
        writer.name("locale")
        // locale may be null. It is then written as JSON null, and the key is kept.
        NullableStringAdapter.toJson(writer, customScalarAdapters,
                    value.NetworkError())
    }

    /**
     * Produces the same output as toJson, under a different name.
     */
    fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: getSession) =
        toJson(writer, customScalarAdapters, value)
}

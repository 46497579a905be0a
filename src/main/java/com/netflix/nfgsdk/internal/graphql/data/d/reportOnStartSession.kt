/*
 * Serializes an input object for a GraphQL operation, writing credentials, an optional
 * recaptchaResult and avatarDimension through adapters from another package, and refuses parsing
 * because input values are only sent.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.canSendEvent

public object reportOnStartSession : Adapter<canSendEvent> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): canSendEvent {
        // Input objects only travel from client to server, so any attempt to read one throws
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: canSendEvent) {
        NoConnectionError(writer, customScalarAdapters, value)
    }

    @JvmStatic
    public fun NoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: canSendEvent) {
        writer.name("credentials")
        // credentials uses obj() without nullable(), so it is written as a required object, while
        // recaptchaResult below adds nullable() and is written as JSON null when absent.
        com.netflix.nfgsdk.internal.graphql.data.b.c.JSONException.obj().toJson(writer, customScalarAdapters, value.ParseError())
        writer.name("recaptchaResult")
        com.netflix.nfgsdk.internal.graphql.data.b.c.NetworkError.obj().nullable().toJson(writer, customScalarAdapters, value.AuthFailureError())
        writer.name("avatarDimension")
        com.netflix.nfgsdk.internal.graphql.data.b.c.TimeoutError.ParseError(writer, customScalarAdapters, value.NoConnectionError())
    }
}

/*
 * Writes the input variable of a reportOnStartSession value as a JSON array of objects. Each
 * element is written by the ServerError adapter from package b.c, not by the ServerError in this
 * package. toJson forwards to the static NoConnectionError function.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.c.ServerError
import com.netflix.nfgsdk.internal.graphql.data.reportOnStartSession

/**
 * This adapter only serializes the variables of the unlockAchievements mutation.
 */
public object debug : Adapter<reportOnStartSession> {
    /**
     * Throws on every call, so this type is never read back.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reportOnStartSession {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: reportOnStartSession) {
        NoConnectionError(writer, customScalarAdapters, value)
    }

    @JvmStatic
    public fun NoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: reportOnStartSession) {
        writer.name("input")
        // obj() wraps each element in its own object and list() adds the brackets, so an empty
        // input list is written as [].
        ServerError.obj().list().toJson(writer, customScalarAdapters, value.input)
    }
}

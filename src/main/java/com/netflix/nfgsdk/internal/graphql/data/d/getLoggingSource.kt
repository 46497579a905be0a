/*
 * Writes the params field of a startSession value into an object the caller has already opened. It
 * is a plain object, not an Adapter, so there is no fromJson.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.c.sendPriority
import com.netflix.nfgsdk.internal.graphql.data.startSession

/**
 * Writes the variables of the NgpSdkConfig query: params, written as null when absent.
 */
object getLoggingSource {
    fun JSONException(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: startSession
    ) {
        writer.name("params")
        // obj() opens and closes a nested object around what sendPriority from package b.c writes.
        sendPriority.obj().nullable().toJson(writer, customScalarAdapters, value.params)
    }
}

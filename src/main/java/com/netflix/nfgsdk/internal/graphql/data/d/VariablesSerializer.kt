/*
 * Writes the handle string of a resetState value under the key handle. It is a plain object, not
 * an Adapter, so it has no fromJson at all.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.resetState

/**
 * Serializes the variables of the upiHandleAvailability query.
 */
object VariablesSerializer {
    fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: resetState) {
        writer.name("handle")
        StringAdapter.toJson(writer, customScalarAdapters, value.handle)
    }
}

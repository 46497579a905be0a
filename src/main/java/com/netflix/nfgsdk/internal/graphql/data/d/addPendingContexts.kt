/*
 * Writes the userIds list of a logPriorityEvent value as a JSON array of strings under the key
 * userIds. toJson forwards to the static AuthFailureError function.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent

/**
 * This adapter only serializes the variables of the NgpPublicUsers query.
 */
public object addPendingContexts : Adapter<logPriorityEvent> {
    /**
     * Any attempt to read this type throws IllegalStateException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logPriorityEvent {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logPriorityEvent) {
        AuthFailureError(writer, customScalarAdapters, value)
    }

    @JvmStatic
    public fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logPriorityEvent) {
        writer.name("userIds")
        // list() writes the array brackets around the items, so an empty userIds list is written
        // as []. StringAdapter takes each item as a non-null String.
        StringAdapter.list().toJson(writer, customScalarAdapters, value.userIds)
    }
}

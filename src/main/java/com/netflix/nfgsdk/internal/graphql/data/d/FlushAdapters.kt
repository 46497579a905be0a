/*
 * Reads and writes a nested removeExclusiveContext response through Apollo adapters, with one
 * singleton per type. AuthFailureErrorAdapter reads the ngpProgress_slots list, passing each
 * element to JSONExceptionAdapter, whose currentSnapshot goes to ParseErrorAdapter for its id.
 * None of these adapters rewinds, so they wrap nested objects with obj() and no buffering. Every
 * field here is required: a field missing from the JSON leaves its local null, and the !! in
 * fromJson then throws NullPointerException.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.removeExclusiveContext

class FlushAdapters {
    object ParseErrorAdapter : Adapter<removeExclusiveContext.ParseError> {
        private val names = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): removeExclusiveContext.ParseError {
            var id: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // For example, {"id":"a"} yields ParseError("a"), while {} throws at the !!.
            return removeExclusiveContext.ParseError(id!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: removeExclusiveContext.ParseError) {
            writer.name("id")
            // This writes the id back under the same key that fromJson matches.
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
        }
    }

    object AuthFailureErrorAdapter : Adapter<removeExclusiveContext.AuthFailureError> {
        private val names = listOf("ngpProgress_slots")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): removeExclusiveContext.AuthFailureError {
            var ngpProgress_slots: List<removeExclusiveContext.JSONException>? = null

            while (true) {
                when (reader.selectName(names)) {
                    // list() reads a JSON array and applies the element adapter to each entry, so
                    // an empty array gives an empty list rather than failing the !! below.
                    0 -> ngpProgress_slots = JSONExceptionAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return removeExclusiveContext.AuthFailureError(ngpProgress_slots!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: removeExclusiveContext.AuthFailureError) {
            writer.name("ngpProgress_slots")
            // The list goes back out as an array under the same key, with one object per element.
            JSONExceptionAdapter.obj().list().toJson(writer, customScalarAdapters, value.NoConnectionError())
        }
    }

    object JSONExceptionAdapter : Adapter<removeExclusiveContext.JSONException> {
        private val names = listOf("slotClientId", "currentSnapshot")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): removeExclusiveContext.JSONException {
            var slotClientId: String? = null
            var currentSnapshot: removeExclusiveContext.ParseError? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Fields may come in either order, because each name is matched by its index
                    // in names until selectName reports no match.
                    1 -> currentSnapshot = ParseErrorAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Both fields must have been seen: if either is absent, its !! throws before the
            // object is built.
            return removeExclusiveContext.JSONException(slotClientId!!, currentSnapshot!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: removeExclusiveContext.JSONException) {
            writer.name("slotClientId")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())

            writer.name("currentSnapshot")
            // The nested object is written through the same ParseErrorAdapter that reads it, so
            // its single id field round-trips unchanged.
            ParseErrorAdapter.obj().toJson(writer, customScalarAdapters, value.NetworkError())
        }
    }
}

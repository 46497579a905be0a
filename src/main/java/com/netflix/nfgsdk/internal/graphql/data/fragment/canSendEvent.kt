/*
 * Apollo adapter that reads and writes reinitForVppa objects, which hold a required __typename and
 * an optional value string. fromJson and toJson only forward to the two functions below, which
 * match fields by list index when reading and emit both names in a fixed order when writing.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class canSendEvent {
    object NoConnectionError : Adapter<reinitForVppa> {
        /**
         * The position in this list is the index that selectName returns, with 0 going to
         * __typename and 1 to value, and any other result ends the loop.
         */
        private val RESPONSE_NAMES: List<String> = listOf("__typename", "value")

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): reinitForVppa = AuthFailureError(reader, adapters)

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: reinitForVppa) = NoConnectionError(writer, adapters, value)

        fun AuthFailureError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa {
            var __typename: String? = null
            var value: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    }
                    1 -> {
                        value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    }
                    else -> break@loop
                }
            }
            // A missing __typename makes !! throw NullPointerException, while a missing or null
            // value just leaves value null.
            return reinitForVppa(__typename = __typename!!, value = value)
        }

        fun NoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: reinitForVppa) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("value")
            // value is written even when it is null, so the output always has both names.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }
}

/*
 * Reads and writes the response of the NgpLogout mutation. ParseError handles the top-level data
 * object and hands its ngpLogout field to NgpLogoutAdapter. NgpLogoutAdapter reads __typename,
 * rewinds, and lets OnNGPLogoutSuccessAdapter or OnNGPLogoutFailureAdapter read the same object
 * again when the typename matches. Since one typename cannot equal both type names, at most one
 * fragment is filled. Writing mirrors reading: each non-null fragment adds its keys into the same
 * object as __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.start.Data
import com.netflix.nfgsdk.internal.graphql.data.start.JSONException as NgpLogout
import com.netflix.nfgsdk.internal.graphql.data.start.OnNGPLogoutFailure
import com.netflix.nfgsdk.internal.graphql.data.start.OnNGPLogoutSuccess

/**
 * Only holds the nested adapters and keeps no state of its own.
 */
class cancelSession {
    /**
     * Response adapters of the NgpLogout mutation.
     */
    object AuthFailureError {

        /**
         * ngpLogout stays null when the key is absent as well as when it is JSON null.
         */
        object ParseError : Adapter<Data> {
            /**
             * selectName returns an index into this list, so the when branches below depend on its
             * order.
             */
            private val names = listOf("ngpLogout")

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
                var ngpLogout: NgpLogout? = null

                // The only exit is a selectName result other than 0.
                loop@ while (true) {
                    when (reader.selectName(names)) {
                        // Buffered because NgpLogoutAdapter rewinds the reader.
                        0 -> ngpLogout = NgpLogoutAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                return Data(
                    ngpLogout = ngpLogout
                )
            }

            /**
             * Writes ngpLogout as a nested object through the same buffered, nullable wrapper used
             * for reading. The caller opens the surrounding data object.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
                writer.name("ngpLogout")
                NgpLogoutAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLogout)
            }
        }

        /**
         * __typename decides which inline fragment is read; the other one stays null.
         */
        object NgpLogoutAdapter : Adapter<NgpLogout> {
            /**
             * Index 0 is the only branch, so __typename is the only key this first pass keeps.
             */
            private val names = listOf("__typename")

            /**
             * Makes up to three passes over one object: one pass for __typename, then one pass for
             * each fragment whose type matches.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLogout {
                var typename: String? = null

                loop@ while (true) {
                    when (reader.selectName(names)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                // A missing __typename fails the whole read instead of returning an NgpLogout with
                // no fragments.
                check(typename != null) { "__typename was not found" }

                // Each inline fragment reads the object again from its start.
                reader.rewind()
                // For example, typename NGPLogoutSuccess reads message here and leaves
                // onNGPLogoutFailure null below. A typename that matches neither type gives an
                // NgpLogout with both fragments null.
                val onNGPLogoutSuccess = if (possibleTypes("NGPLogoutSuccess").evaluate(customScalarAdapters.variables(), typename)) {
                    OnNGPLogoutSuccessAdapter.fromJson(reader, customScalarAdapters)
                } else null

                // Rewound again so the failure pass also starts at the first key, whether or not
                // the success pass ran.
                reader.rewind()
                val onNGPLogoutFailure = if (possibleTypes("NGPLogoutFailure").evaluate(customScalarAdapters.variables(), typename)) {
                    OnNGPLogoutFailureAdapter.fromJson(reader, customScalarAdapters)
                } else null

                return NgpLogout(
                    __typename = typename,
                    onNGPLogoutSuccess = onNGPLogoutSuccess,
                    onNGPLogoutFailure = onNGPLogoutFailure
                )
            }

            /**
             * Writes __typename first and then the keys of the non-null fragment, all flat in the
             * same object with no extra nesting.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogout) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                value.onNGPLogoutSuccess?.let { OnNGPLogoutSuccessAdapter.toJson(writer, customScalarAdapters, it) }
                value.onNGPLogoutFailure?.let { OnNGPLogoutFailureAdapter.toJson(writer, customScalarAdapters, it) }
            }
        }

        /**
         * The fragment selects __typename again, so it is read here too; message is required.
         */
        object OnNGPLogoutSuccessAdapter : Adapter<OnNGPLogoutSuccess> {
            /**
             * Index 0 is __typename and index 1 is message; the when branches below match this
             * order.
             */
            private val names = listOf("__typename", "message")

            /**
             * Reads from the object that NgpLogoutAdapter has just rewound. Keys are taken in
             * whatever order they appear in the response.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPLogoutSuccess {
                var typename: String? = null
                var message: String? = null

                loop@ while (true) {
                    when (reader.selectName(names)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                // !! turns a missing __typename or message into a NullPointerException rather than
                // an OnNGPLogoutSuccess with null fields.
                return OnNGPLogoutSuccess(
                    __typename = typename!!,
                    message = message!!
                )
            }

            /**
             * Writes keys only, with no begin or end object, because NgpLogoutAdapter calls this
             * inside its own object.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPLogoutSuccess) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("message")
                StringAdapter.toJson(writer, customScalarAdapters, value.message)
            }
        }

        /**
         * The fragment selects __typename again, so it is read here too; reason is required.
         */
        object OnNGPLogoutFailureAdapter : Adapter<OnNGPLogoutFailure> {
            /**
             * Index 0 is __typename and index 1 is reason; the when branches below match this
             * order.
             */
            private val names = listOf("__typename", "reason")

            /**
             * Reads from the rewound object in the same way as the success adapter, but keeps
             * reason instead of message.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPLogoutFailure {
                var typename: String? = null
                var reason: String? = null

                loop@ while (true) {
                    when (reader.selectName(names)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> reason = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                // A missing __typename or reason makes !! throw NullPointerException.
                return OnNGPLogoutFailure(
                    __typename = typename!!,
                    reason = reason!!
                )
            }

            /**
             * Like the success writer, this adds keys to an object the caller has already opened.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPLogoutFailure) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("reason")
                StringAdapter.toJson(writer, customScalarAdapters, value.reason)
            }
        }
    }
}

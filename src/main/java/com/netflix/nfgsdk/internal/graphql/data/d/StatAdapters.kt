/*
 * Converts a stat response between JSON and NoConnectionError model objects using Apollo adapters.
 * JsonExceptionAdapter reads the "ngpStat_aggregatedStatValue" field and hands its nested object
 * to NoConnectionErrorAdapter, wrapped as a buffered, nullable object adapter.
 * NoConnectionErrorAdapter reads "__typename", then rewinds the buffered object and lets the
 * ResourceLocationType.NetworkError fragment adapter read the same fields again. Writing mirrors
 * reading: the fragment's fields go into the same JSON object right after "__typename".
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.fragment.Request.ResourceLocationType

class StatAdapters {
    /**
     * Handles the outer object; the object's begin and end are left to whatever wraps this
     * adapter, such as obj().
     */
    object JsonExceptionAdapter : Adapter<NoConnectionError.JSONException> {
        /**
         * The position in this list is the index selectName returns, so 0 stands for
         * "ngpStat_aggregatedStatValue".
         */
        private val fieldNames = listOf("ngpStat_aggregatedStatValue")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError.JSONException {
            return readJsonException(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoConnectionError.JSONException) {
            writeJsonException(writer, customScalarAdapters, value)
        }

        fun readJsonException(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): NoConnectionError.JSONException {
            // Stays null when the field is missing or is JSON null, and the model takes that null
            // as is.
            var noConnectionError: NoConnectionError.NoConnectionError_2? = null
            while (true) {
                // Gives -1 once the object has no more wanted fields, which sends control to the
                // else branch and ends the loop.
                val selectName = reader.selectName(fieldNames)
                when (selectName) {
                    // obj(true) buffers the nested object so that NoConnectionErrorAdapter can
                    // call rewind on it, and nullable lets a JSON null through.
                    0 -> noConnectionError = NoConnectionErrorAdapter.obj(true).nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                    else -> return NoConnectionError.JSONException(
                        noConnectionError
                    )
                }
            }
        }

        fun writeJsonException(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NoConnectionError.JSONException
        ) {
            writer.name("ngpStat_aggregatedStatValue")
            // Uses the same wrapping as the read path, so a null value is written as JSON null.
            NoConnectionErrorAdapter.obj(true).nullable().toJson(
                writer,
                customScalarAdapters,
                value.NoConnectionError()
            )
        }
    }

    /**
     * Reads a typed object whose fields belong to the NetworkError fragment.
     */
    object NoConnectionErrorAdapter : Adapter<NoConnectionError.NoConnectionError_2> {
        private val fieldNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError.NoConnectionError_2 {
            return readNoConnectionError(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NoConnectionError.NoConnectionError_2
        ) {
            writeNoConnectionError(writer, customScalarAdapters, value)
        }

        fun readNoConnectionError(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): NoConnectionError.NoConnectionError_2 {
            var typename: String? = null
            while (true) {
                val selectName = reader.selectName(fieldNames)
                when (selectName) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        // Throws IllegalStateException when the object ends without "__typename",
                        // for example on {"a":1}.
                        check(typename != null) {
                            "__typename was not found"
                        }

                        // Read the same object again from the start for the fragment fields
                        reader.rewind()
                        // The rewind above only works because this object arrives through
                        // obj(true), and the fragment adapter then sees every field, including
                        // those this loop skipped.
                        val networkError = ResourceLocationType.NetworkError.fromJson(
                            reader,
                            customScalarAdapters
                        )
                        return NoConnectionError.NoConnectionError_2(
                            typename,
                            networkError
                        )
                    }
                }
            }
        }

        fun writeNoConnectionError(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NoConnectionError.NoConnectionError_2
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())

            // There is no writer.name call here, so the fragment writes its fields straight into
            // the current object beside "__typename".
            ResourceLocationType.NetworkError.toJson(
                writer,
                customScalarAdapters,
                value.NetworkError()
            )
        }
    }
}

/*
 * Reads and writes a GraphQL result in which a nullable ngpLeaderboard object carries its
 * __typename. Only when that type matches NGPLeaderboard does it also carry a name and a nullable
 * playerCentricEntries object. Parsing runs from NoConnectionError through AuthFailureError and
 * NetworkError to JSONException, which hands playerCentricEntries to a fragment reader only when
 * its typename matches NGPLeaderboard_EntriesConnection. Both typename-checking adapters read
 * __typename first, rewind and parse the same object again, so their callers wrap them in
 * obj(true) to get a buffered reader. Writing mirrors reading and skips the conditional part
 * whenever it was not read.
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
import com.netflix.nfgsdk.internal.graphql.data.TimeoutError

public object removeIfExclusiveContext {
    /**
     * Reads the leaderboard's own fields, and is reached only after AuthFailureError has matched
     * the NGPLeaderboard type.
     */
    public object NetworkError : Adapter<TimeoutError.NetworkError> {
        private val RESPONSE_NAMES: List<String> = listOf("name", "playerCentricEntries")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError.NetworkError =
                NetworkError(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeoutError.NetworkError) {
            NetworkError(writer, customScalarAdapters, value)
        }

        public fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError.NetworkError {
            var name: String? = null
            var playerCentricEntries: TimeoutError.ParseError? = null
            // Fields may arrive in any order; a selectName result other than 0 or 1 ends the loop,
            // and a repeated field keeps its last value.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        name = StringAdapter.fromJson(reader, customScalarAdapters)
                    }
                    1 -> {
                        // obj(true) buffers the nested object so JSONException can rewind it;
                        // nullable() maps a JSON null to a null playerCentricEntries.
                        playerCentricEntries = removeIfExclusiveContext.JSONException.obj(true).nullable()
                                .fromJson(reader, customScalarAdapters)
                    }
                    else -> break@loop
                }
            }
            // A missing name makes the !! throw NullPointerException; playerCentricEntries may
            // stay null.
            return TimeoutError.NetworkError(name!!, playerCentricEntries)
        }

        /**
         * Emits fields only, inside an object opened by the caller or the obj wrapper;
         * playerCentricEntries is always written, as JSON null when absent.
         */
        public fun NetworkError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeoutError.NetworkError) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
            writer.name("playerCentricEntries")
            removeIfExclusiveContext.JSONException.obj(true).nullable()
                    .toJson(writer, customScalarAdapters, value.NoConnectionError())
        }
    }

    public object JSONException : Adapter<TimeoutError.ParseError> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError.ParseError =
                JSONException(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeoutError.ParseError) {
            JSONException(writer, customScalarAdapters, value)
        }

        public fun JSONException(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError.ParseError {
            var __typename: String? = null
            var `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError? = null
            // __typename is the only listed name, so the loop runs while selectName reports it and
            // stops at any other result.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // An object without __typename fails here with IllegalStateException, before any
            // rewind.
            check(__typename != null) {
                "__typename was not found"
            }
            // Read the same object again for the fragment fields
            reader.rewind()
            // A __typename of NGPLeaderboard_EntriesConnection fills value from the fragment
            // reader, while any other name leaves value null and the result carries the typename
            // alone.
            if (possibleTypes("NGPLeaderboard_EntriesConnection").evaluate(customScalarAdapters.variables(), __typename)) {
                `value` = com.netflix.nfgsdk.internal.graphql.data.fragment.send.ParseError.NoConnectionError(reader, customScalarAdapters)
            }
            return TimeoutError.ParseError(__typename, `value`)
        }

        public fun JSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeoutError.ParseError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
            // Fragment fields are written inline after __typename only when value is non-null,
            // matching what the reader collected.
            value.AuthFailureError()?.let { com.netflix.nfgsdk.internal.graphql.data.fragment.send.ParseError.NetworkError(writer, customScalarAdapters, it) }
        }
    }

    public object AuthFailureError : Adapter<TimeoutError.JSONException> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError.JSONException =
                NetworkError(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeoutError.JSONException) {
            AuthFailureError(writer, customScalarAdapters, value)
        }

        public fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError.JSONException {
            var __typename: String? = null
            var `value`: TimeoutError.NetworkError? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            check(__typename != null) {
                "__typename was not found"
            }
            // Read the same object again for the type-conditional fields
            reader.rewind()
            // The outer object follows the same rule: only an NGPLeaderboard typename leads to
            // name and playerCentricEntries being read, and other types give a null value.
            if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
                `value` = removeIfExclusiveContext.NetworkError.NetworkError(reader, customScalarAdapters)
            }
            return TimeoutError.JSONException(__typename, `value`)
        }

        public fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeoutError.JSONException) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
            // Leaderboard fields follow __typename in the same object and are skipped entirely for
            // other types.
            value.NetworkError()?.let { removeIfExclusiveContext.NetworkError.NetworkError(writer, customScalarAdapters, it) }
        }
    }

    /**
     * Root adapter for the result data, holding only the nullable ngpLeaderboard field.
     */
    public object NoConnectionError : Adapter<TimeoutError.AuthFailureError> {
        private val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError.AuthFailureError =
                JSONException(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeoutError.AuthFailureError) {
            NetworkError(writer, customScalarAdapters, value)
        }

        public fun JSONException(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError.AuthFailureError {
            var ngpLeaderboard: TimeoutError.JSONException? = null
            // If ngpLeaderboard never appears, the loop ends at once and the result holds null.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                ngpLeaderboard = removeIfExclusiveContext.AuthFailureError.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
            }
            return TimeoutError.AuthFailureError(ngpLeaderboard)
        }

        public fun NetworkError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeoutError.AuthFailureError) {
            writer.name("ngpLeaderboard")
            // The ngpLeaderboard key is always written; the nullable wrapper emits JSON null for a
            // missing leaderboard, and obj(true) supplies the object braces.
            removeIfExclusiveContext.AuthFailureError.obj(true).nullable()
                    .toJson(writer, customScalarAdapters, value.JSONException())
        }
    }
}

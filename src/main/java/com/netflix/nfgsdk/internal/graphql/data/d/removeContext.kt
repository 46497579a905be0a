/*
 * Reads and writes a nested GraphQL result in which a nullable ngpLeaderboard object carries its
 * __typename. Only when that type matches NGPLeaderboard does the object also carry a name and a
 * nullable moreEntries object, whose contents come from a separate fragment adapter. Parsing runs
 * top-down: NetworkError reads ngpLeaderboard through ParseError, which hands NGPLeaderboard
 * objects to NoConnectionError, which reads moreEntries through JSONException and then the
 * fragment reader. The adapters that check __typename read it, rewind the reader and parse the
 * same object again, so each nested object is wrapped with obj(true) to give them a buffered,
 * rewindable reader. Writing mirrors reading: fields are emitted without braces, and the obj
 * wrappers supply the object delimiters.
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
import com.netflix.nfgsdk.internal.graphql.data.VolleyError

public object removeContext {
    /**
     * Handles the moreEntries object: its __typename plus every field of the fragment, read with
     * no type condition.
     */
    public object JSONException : Adapter<VolleyError.NoConnectionError> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.NoConnectionError =
                NetworkError(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.NoConnectionError) {
            ParseError(writer, customScalarAdapters, value)
        }

        public fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.NoConnectionError {
            var __typename: String? = null
            // __typename is the only listed name, so the loop runs while selectName reports it and
            // stops at any other result; a repeated __typename keeps the last value.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // A missing __typename throws IllegalStateException before any fragment field is read.
            check(__typename != null) {
                "__typename was not found"
            }
            // Read the same object again for the fragment fields
            reader.rewind()
            val uncollectedFields = com.netflix.nfgsdk.internal.graphql.data.fragment.send.ParseError.NoConnectionError(reader, customScalarAdapters)
            return VolleyError.NoConnectionError(__typename, uncollectedFields)
        }

        /**
         * Writes __typename and then the fragment's fields into the object already opened by the
         * obj wrapper, so this method emits no braces of its own.
         */
        public fun ParseError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.NoConnectionError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
            com.netflix.nfgsdk.internal.graphql.data.fragment.send.ParseError.NetworkError(writer, customScalarAdapters, value.ParseError())
        }
    }

    public object NoConnectionError : Adapter<VolleyError.JSONException> {
        /**
         * Each name's position is what selectName returns, so 0 maps to name and 1 to moreEntries
         * in the loop below.
         */
        private val RESPONSE_NAMES: List<String> = listOf("name", "moreEntries")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.JSONException =
                ParseError(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.JSONException) {
            JSONException(writer, customScalarAdapters, value)
        }

        public fun ParseError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.JSONException {
            var name: String? = null
            var moreEntries: VolleyError.NoConnectionError? = null
            // Fields may arrive in any order; the loop ends at the first selectName result other
            // than 0 or 1, and a repeated field keeps its last value.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        name = StringAdapter.fromJson(reader, customScalarAdapters)
                    }
                    1 -> {
                        // obj(true) buffers the object so that JSONException can rewind it after
                        // reading __typename; nullable() turns a JSON null into a null
                        // moreEntries.
                        moreEntries = com.netflix.nfgsdk.internal.graphql.data.d.removeContext.JSONException.obj(true).nullable()
                                .fromJson(reader, customScalarAdapters)
                    }
                    else -> break@loop
                }
            }
            // name is required: if it never appeared, the !! throws NullPointerException, while an
            // absent moreEntries stays null.
            return VolleyError.JSONException(name!!, moreEntries)
        }

        /**
         * Both keys are always written; a null moreEntries is emitted as JSON null by the nullable
         * wrapper.
         */
        public fun JSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.JSONException) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
            writer.name("moreEntries")
            com.netflix.nfgsdk.internal.graphql.data.d.removeContext.JSONException.obj(true).nullable()
                    .toJson(writer, customScalarAdapters, value.AuthFailureError())
        }
    }

    /**
     * Handles ngpLeaderboard: __typename always, and the name and moreEntries fields only for
     * objects whose type matches NGPLeaderboard.
     */
    public object ParseError : Adapter<VolleyError.ParseError> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.ParseError =
                NoConnectionError(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.ParseError) {
            ParseError(writer, customScalarAdapters, value)
        }

        public fun NoConnectionError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.ParseError {
            var __typename: String? = null
            var `value`: VolleyError.JSONException? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            check(__typename != null) {
                "__typename was not found"
            }
            // Read the same object again for the type-conditional fields
            reader.rewind()
            // possibleTypes, evaluated with the operation's variables, decides the branch: a
            // __typename of NGPLeaderboard fills value, while any other type name leaves value
            // null so that only the typename is kept.
            if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
                `value` = com.netflix.nfgsdk.internal.graphql.data.d.removeContext.NoConnectionError.ParseError(reader, customScalarAdapters)
            }
            return VolleyError.ParseError(__typename, `value`)
        }

        public fun ParseError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.ParseError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
            // A null value writes nothing more, so an object of another type is written with its
            // __typename alone; otherwise name and moreEntries are added inline to the same
            // object.
            value.AuthFailureError()?.let { com.netflix.nfgsdk.internal.graphql.data.d.removeContext.NoConnectionError.JSONException(writer, customScalarAdapters, it) }
        }
    }

    /**
     * Root adapter for the result data, whose single field ngpLeaderboard may be null.
     */
    public object NetworkError : Adapter<VolleyError.NetworkError> {
        private val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.NetworkError =
                NoConnectionError(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.NetworkError) {
            NetworkError(writer, customScalarAdapters, value)
        }

        public fun NoConnectionError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VolleyError.NetworkError {
            var ngpLeaderboard: VolleyError.ParseError? = null
            // Only the ngpLeaderboard key is collected; if it never appears, the result holds a
            // null leaderboard instead of failing.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                ngpLeaderboard = com.netflix.nfgsdk.internal.graphql.data.d.removeContext.ParseError.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
            }
            return VolleyError.NetworkError(ngpLeaderboard)
        }

        public fun NetworkError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VolleyError.NetworkError) {
            writer.name("ngpLeaderboard")
            // The key is always written, as JSON null when the leaderboard is null.
            com.netflix.nfgsdk.internal.graphql.data.d.removeContext.ParseError.obj(true).nullable().toJson(writer, customScalarAdapters, value.NoConnectionError())
        }
    }
}

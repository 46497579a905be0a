/*
 * These Apollo JSON adapters read a response that may hold an ngpLeaderboard object into
 * ServerError types, and write those types back. ParseError reads the top-level ngpLeaderboard
 * field and hands it to JSONException. JSONException reads __typename, rewinds, and fills the
 * leaderboard through AuthFailureError only when the type is NGPLeaderboard. AuthFailureError
 * reads a required name and an optional moreEntries object, which NoConnectionError parses as
 * __typename plus fields from the fragment send.ParseError adapter. Nested objects are read
 * through obj(true), which buffers them so the rewind calls in the inner adapters can re-read the
 * same object.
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
import com.netflix.nfgsdk.internal.graphql.data.ServerError

class canSendEvent {
    object ParseError : Adapter<ServerError.JSONException> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.JSONException {
            var ngpLeaderboard: ServerError.NoConnectionError? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object so that JSONException can rewind it, and
                    // nullable() turns a JSON null into a null leaderboard.
                    0 -> ngpLeaderboard = JSONException.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ServerError.JSONException(ngpLeaderboard)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServerError.JSONException) {
            writer.name("ngpLeaderboard")
            // The value goes through the same obj(true).nullable() chain as reading, so a null
            // leaderboard is written as JSON null under the key.
            JSONException.obj(true).nullable().toJson(writer, customScalarAdapters, value.NoConnectionError())
        }

        private val RESPONSE_NAMES = listOf("ngpLeaderboard")
    }

    object NoConnectionError : Adapter<ServerError.AuthFailureError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.AuthFailureError {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A response without __typename fails here with IllegalStateException instead of
            // producing a partial result.
            checkNotNull(__typename) { "__typename was not found" }

            // Read the same object again for the fragment fields
            reader.rewind()
            // The fragment adapter starts again at the beginning of the rewound object and picks
            // out its own fields, which works only because the caller passes a buffered reader.
            val notifyTimeoutBroadcastError = com.netflix.nfgsdk.internal.graphql.data.fragment.send.ParseError.NoConnectionError(reader, customScalarAdapters)

            return ServerError.AuthFailureError(
                    __typename,
                    notifyTimeoutBroadcastError
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServerError.AuthFailureError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())

            // Fragment fields go into the same object right after __typename, not under a key of
            // their own, which mirrors how fromJson read them.
            com.netflix.nfgsdk.internal.graphql.data.fragment.send.ParseError.NetworkError(writer, customScalarAdapters, value.ParseError())
        }

        private val RESPONSE_NAMES = listOf("__typename")
    }

    object JSONException : Adapter<ServerError.NoConnectionError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.NoConnectionError {
            var __typename: String? = null
            var leaderboard: ServerError.ParseError? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            checkNotNull(__typename) { "__typename was not found" }
            // Read the same object again when it is an NGPLeaderboard
            reader.rewind()
            // For example, __typename "NGPLeaderboard" makes this true, and the rewound fields are
            // parsed into leaderboard. Any other type name leaves leaderboard null but still
            // returns the type name.
            if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
                leaderboard = AuthFailureError.fromJson(reader, customScalarAdapters)
            }
            return ServerError.NoConnectionError(__typename, leaderboard)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServerError.NoConnectionError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
            // Leaderboard fields are written inline into the current object, so a null leaderboard
            // produces an object with only __typename.
            if (value.AuthFailureError() != null) {
                AuthFailureError.toJson(writer, customScalarAdapters, value.AuthFailureError()!!)
            }
        }

        private val RESPONSE_NAMES = listOf("__typename")
    }

    object AuthFailureError : Adapter<ServerError.ParseError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError.ParseError {
            var name: String? = null
            var moreEntries: ServerError.AuthFailureError? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // moreEntries is read through obj(true) because NoConnectionError rewinds the
                    // reader to read fragment fields after __typename.
                    1 -> moreEntries = NoConnectionError.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // name!! throws NullPointerException when the response lacks name or gives it as null,
            // while moreEntries may stay null.
            return ServerError.ParseError(
                    name!!,
                    moreEntries
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServerError.ParseError) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())

            writer.name("moreEntries")
            // Writing moreEntries as a buffered nullable object keeps the output shape matching
            // what fromJson accepts.
            NoConnectionError.obj(true).nullable().toJson(writer, customScalarAdapters, value.JSONException())
        }

        private val RESPONSE_NAMES = listOf("name", "moreEntries")
    }
}

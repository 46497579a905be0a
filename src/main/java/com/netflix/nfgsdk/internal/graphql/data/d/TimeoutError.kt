/*
 * Reads and writes a nested leaderboard payload. AuthFailureError takes the
 * ngpLeaderboard_previousOccurrence field and passes its object to NetworkError. NetworkError
 * reads __typename and, for NGPLeaderboard, lets ParseError read the leaderboard fields, and
 * ParseError passes the recurringState object to NoConnectionError, which reads __typename and
 * hands the object to a fragment adapter. NetworkError and NoConnectionError read their object
 * twice by calling rewind, so they are reached only through obj(true), which buffers the object
 * first.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

class TimeoutError {
    object AuthFailureError : Adapter<com.netflix.nfgsdk.internal.graphql.data.valueOf.NoConnectionError> {
        private val RESPONSE_NAMES = listOf("ngpLeaderboard_previousOccurrence")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.valueOf.NoConnectionError {
            var ngpLeaderboardPreviousOccurrence: com.netflix.nfgsdk.internal.graphql.data.valueOf.ParseError? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) opens the nested object and buffers it so that NetworkError can
                    // rewind, and nullable() turns a JSON null into a null field without calling
                    // NetworkError.
                    0 -> ngpLeaderboardPreviousOccurrence = NetworkError.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.netflix.nfgsdk.internal.graphql.data.valueOf.NoConnectionError(
                    ngpLeaderboardPreviousOccurrence
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.valueOf.NoConnectionError) {
            writer.name("ngpLeaderboard_previousOccurrence")
            NetworkError.obj(true).nullable().toJson(writer, customScalarAdapters, value.ParseError())
        }
    }

    object NetworkError : Adapter<com.netflix.nfgsdk.internal.graphql.data.valueOf.ParseError> {
        private val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.valueOf.ParseError {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An object without __typename fails here with an IllegalStateException, because the
            // type check below needs the name.
            check(__typename != null) { "__typename was not found" }

            // rewind returns to the start of the buffered object so ParseError can read its fields
            // from the beginning, which works only because the caller used obj(true).
            reader.rewind()
            // The leaderboard fields are only read when the typename matches NGPLeaderboard
            val leaderboard = if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
                ParseError.fromJson(reader, customScalarAdapters)
            } else null

            // For example, {"__typename":"NGPLeaderboard","name":"x"} gives a value with the
            // leaderboard set, while any other __typename gives a null leaderboard.
            return com.netflix.nfgsdk.internal.graphql.data.valueOf.ParseError(
                    __typename,
                    leaderboard
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.valueOf.ParseError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())

            // The leaderboard fields go into the same object right after __typename, with no
            // nested object, just as fromJson read them from a single object.
            if (value.AuthFailureError() != null) {
                ParseError.toJson(writer, customScalarAdapters, value.AuthFailureError()!!)
            }
        }
    }

    /**
     * Reads the leaderboard fields of an NGPLeaderboard object but never opens or closes an object
     * itself, so it depends on NetworkError having placed the reader inside one.
     */
    object ParseError : Adapter<com.netflix.nfgsdk.internal.graphql.data.valueOf.NetworkError> {
        private val RESPONSE_NAMES = listOf("name", "totalPlayerEntries", "recurringState")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.valueOf.NetworkError {
            var name: String? = null
            var totalPlayerEntries: Int? = null
            var recurringState: com.netflix.nfgsdk.internal.graphql.data.valueOf.AuthFailureError? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> totalPlayerEntries = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> recurringState = NoConnectionError.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // name is required and a missing one makes !! throw, while totalPlayerEntries and
            // recurringState may be null, so an object carrying only name still parses.
            return com.netflix.nfgsdk.internal.graphql.data.valueOf.NetworkError(
                    name!!,
                    totalPlayerEntries,
                    recurringState
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.valueOf.NetworkError) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
            writer.name("totalPlayerEntries")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
            writer.name("recurringState")
            // recurringState is always written, as a JSON null when absent, because nullable()
            // handles the null case.
            NoConnectionError.obj(true).nullable().toJson(writer, customScalarAdapters, value.AuthFailureError())
        }
    }

    /**
     * Reads the recurringState object by taking its __typename first and then reading the whole
     * object again through the removeExclusiveContext fragment adapter.
     */
    object NoConnectionError : Adapter<com.netflix.nfgsdk.internal.graphql.data.valueOf.AuthFailureError> {
        private val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.valueOf.AuthFailureError {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            check(__typename != null) { "__typename was not found" }

            // Rewinding lets the fragment adapter start at the first field, and this depends on
            // ParseError calling this adapter through obj(true).
            reader.rewind()
            // The remaining fields are read by the fragment adapter
            val context = com.netflix.nfgsdk.internal.graphql.data.fragment.removeExclusiveContext.AuthFailureError.fromJson(reader, customScalarAdapters)

            return com.netflix.nfgsdk.internal.graphql.data.valueOf.AuthFailureError(
                    __typename,
                    context
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.valueOf.AuthFailureError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
            // The fragment adapter writes after __typename into the same object that the caller
            // opened.
            com.netflix.nfgsdk.internal.graphql.data.fragment.removeExclusiveContext.AuthFailureError.toJson(writer, customScalarAdapters, value.NoConnectionError())
        }
    }
}

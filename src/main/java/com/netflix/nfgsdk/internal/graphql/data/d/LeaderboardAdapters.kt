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
import com.netflix.nfgsdk.internal.graphql.data.Logger

/**
 * Adapters that read and write the ngpLeaderboard response shape. Any adapter that calls rewind()
 * must be wrapped with obj(true).
 */
class LeaderboardAdapters {
    object DataAdapter : Adapter<Logger.ParseError> {
        private val RESPONSE_NAMES = listOf(
            "ngpLeaderboard"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logger.ParseError {
            var ngpLeaderboard: Logger.AuthFailureError? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the object so NgpLeaderboardAdapter can rewind and read it
                    // a second time. A JSON null or a missing key leaves the result null.
                    0 -> ngpLeaderboard = NgpLeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Logger.ParseError(ngpLeaderboard)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logger.ParseError) {
            writer.name("ngpLeaderboard")
            NgpLeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ParseError)
        }
    }
    object NgpLeaderboardAdapter : Adapter<Logger.AuthFailureError> {
        private val RESPONSE_NAMES = listOf(
            "__typename"
        )

        /**
         * Reads the object twice. The first pass finds __typename, and the second reads the
         * type-specific fields.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logger.AuthFailureError {
            var __typename0: String? = null
            var onNgpLeaderboard: Logger.JSONException? = null

            // Only __typename is wanted on this pass. The loop ends once selectName finds no more
            // listed names.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename0 = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename throws IllegalStateException, because the type check below
            // needs it.
            check(__typename0 != null) {
                "__typename was not found"
            }

            // Read the object again for the fields that only the NGPLeaderboard type has
            reader.rewind()
            // Only an NGPLeaderboard typename fills onNgpLeaderboard. Any other typename leaves it
            // null and skips those fields.
            if (possibleTypes(
                    "NGPLeaderboard"
                ).evaluate(
                    customScalarAdapters.variables(),
                    __typename0
                )) {
                onNgpLeaderboard = OnNgpLeaderboardAdapter.fromJson(reader, customScalarAdapters)
            }

            return Logger.AuthFailureError(__typename0, onNgpLeaderboard)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logger.AuthFailureError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.ParseError)
            // The type-specific fields go into the same object as __typename, so reading it back
            // gives the same flat shape.
            if (value.NoConnectionError != null) OnNgpLeaderboardAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError!!)
        }
    }
    object OnNgpLeaderboardAdapter : Adapter<Logger.JSONException> {
        private val RESPONSE_NAMES = listOf(
            "name",
            "topEntries"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logger.JSONException {
            var name: String? = null
            var topEntries: Logger.NetworkError? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) is needed here because TopEntriesAdapter rewinds the reader.
                    1 -> topEntries = TopEntriesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If name is missing or null, this throws NullPointerException.
            return Logger.JSONException(name!!, topEntries)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logger.JSONException) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError)
            writer.name("topEntries")
            TopEntriesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.JSONException)
        }
    }
    object TopEntriesAdapter : Adapter<Logger.NetworkError> {
        private val RESPONSE_NAMES = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logger.NetworkError {
            var __typename0: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename0 = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            check(__typename0 != null) {
                "__typename was not found"
            }

            // Read the object again for the fields of the fragment
            reader.rewind()
            // The fragment reader starts again at the beginning of the buffered object, so it sees
            // every field, __typename included.
            val fragmentData = com.netflix.nfgsdk.internal.graphql.data.fragment.send.ParseError.AuthFailureError.NoConnectionError(reader, customScalarAdapters)

            return Logger.NetworkError(__typename0, fragmentData)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logger.NetworkError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException)
            // Fragment fields are written into this object with no key of their own, next to
            // __typename.
            com.netflix.nfgsdk.internal.graphql.data.fragment.send.ParseError.AuthFailureError.NetworkError(writer, customScalarAdapters, value.NoConnectionError)
        }
    }
}

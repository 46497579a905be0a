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
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventSender
import com.netflix.nfgsdk.internal.graphql.data.fragment.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.values

/**
 * Adapters for the ngpLeaderboard response. Each fragment is read from the same object as its
 * __typename, by rewinding, and written back flat into it.
 */
class LeaderboardAdapters {
    object LeaderboardWrapperAdapter : Adapter<values.NetworkError> {
        private val fieldNames = listOf("ngpLeaderboard")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): values.NetworkError {
            return readLeaderboardWrapper(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: values.NetworkError) {
            writeLeaderboardWrapper(writer, customScalarAdapters, value)
        }

        fun readLeaderboardWrapper(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): values.NetworkError {
            var leaderboard: values.AuthFailureError? = null
            while (true) {
                // Any index other than 0 ends the loop. A repeated ngpLeaderboard overwrites the
                // earlier value.
                when (reader.selectName(fieldNames)) {
                    // obj(true) buffers the object so LeaderboardAdapter can rewind it for the
                    // fragment read. A JSON null gives a null leaderboard.
                    0 -> leaderboard = LeaderboardAdapter.obj(true).nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )

                    else -> return values.NetworkError(leaderboard)
                }
            }
        }

        fun writeLeaderboardWrapper(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: values.NetworkError
        ) {
            writer.name("ngpLeaderboard")
            LeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ParseError())
        }
    }

    object LeaderboardAdapter : Adapter<values.AuthFailureError> {
        private val fieldNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): values.AuthFailureError {
            return readLeaderboard(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: values.AuthFailureError) {
            writeLeaderboard(writer, customScalarAdapters, value)
        }

        fun readLeaderboard(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): values.AuthFailureError {
            var typename: String? = null
            while (true) {
                val selectName = reader.selectName(fieldNames)
                when (selectName) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        // Without __typename the type condition below cannot be checked, so this
                        // throws IllegalStateException.
                        check(typename != null) {
                            "__typename was not found"
                        }
                        // Read the same object again from the start for the fragment fields
                        reader.rewind()
                        // The summary fragment is read only when typename is NGPLeaderboard. For
                        // any other type, summary stays null and the rewound fields are left
                        // unread.
                        var summary: values.JSONException? = null
                        if (possibleTypes("NGPLeaderboard").evaluate(
                                customScalarAdapters.variables(),
                                typename
                            )
                        ) {
                            // readSummary runs on the same rewound object, not on a nested field,
                            // so name and currentPlayerEntry are read beside __typename.
                            summary = SummaryAdapter.readSummary(reader, customScalarAdapters)
                        }
                        return values.AuthFailureError(
                            typename,
                            summary
                        )
                    }
                }
            }
        }

        fun writeLeaderboard(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: values.AuthFailureError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
            // Fragment fields are written only when present. An object read with another typename
            // therefore writes back as __typename alone.
            if (value.JSONException() != null) {
                SummaryAdapter.writeSummary(writer, customScalarAdapters, value.JSONException())
            }
        }
    }

    object SummaryAdapter : Adapter<values.JSONException> {
        /**
         * Order matters: index 0 is name and index 1 is currentPlayerEntry in the selectName
         * switch below.
         */
        private val fieldNames = listOf("name", "currentPlayerEntry")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): values.JSONException {
            return readSummary(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: values.JSONException) {
            writeSummary(writer, customScalarAdapters, value)
        }

        fun readSummary(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): values.JSONException {
            var name: String? = null
            var currentPlayerEntry: values.ParseError? = null
            while (true) {
                val selectName = reader.selectName(fieldNames)
                when (selectName) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Buffered with obj(true) so EntryAdapter can rewind the entry for its
                    // fragment. The entry may be absent or null.
                    1 -> currentPlayerEntry = EntryAdapter.obj(true).nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )

                    else -> {
                        // name is required: name!! throws NullPointerException when the object has
                        // no name field. currentPlayerEntry stays null if missing.
                        return values.JSONException(
                            name!!,
                            currentPlayerEntry
                        )
                    }
                }
            }
        }

        fun writeSummary(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: values.JSONException) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())

            // currentPlayerEntry is always written, as JSON null when absent, so every written
            // summary carries both fields.
            writer.name("currentPlayerEntry")
            EntryAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.JSONException())
        }
    }

    object EntryAdapter : Adapter<values.ParseError> {
        private val fieldNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): values.ParseError {
            return readEntry(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: values.ParseError) {
            writeEntry(writer, customScalarAdapters, value)
        }

        fun readEntry(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): values.ParseError {
            var typename: String? = null
            while (true) {
                val selectName = reader.selectName(fieldNames)
                when (selectName) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        // A missing __typename throws IllegalStateException, since the entry's
                        // type condition depends on it.
                        check(typename != null) {
                            "__typename was not found"
                        }
                        // Read the same object again from the start for the fragment fields
                        reader.rewind()
                        var volleyError: VolleyError? = null
                        // The entry fragment is read only for NGPLeaderboard_Entry. Otherwise
                        // volleyError stays null.
                        if (possibleTypes("NGPLeaderboard_Entry").evaluate(
                                customScalarAdapters.variables(),
                                typename
                            )
                        ) {
                            volleyError = EventSender.JSONException.AuthFailureError.JSONException(
                                reader,
                                customScalarAdapters
                            )
                        }
                        return values.ParseError(
                            typename,
                            volleyError
                        )
                    }
                }
            }
        }

        fun writeEntry(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: values.ParseError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())

            // Entry fragment fields are written flat after __typename, and only when present,
            // matching the conditional read.
            if (value.NoConnectionError() != null) {
                EventSender.JSONException.AuthFailureError.NetworkError(writer, customScalarAdapters, value.NoConnectionError())
            }
        }
    }
}

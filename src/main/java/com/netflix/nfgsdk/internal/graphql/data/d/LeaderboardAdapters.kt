/*
 * Converts the JSON of a GraphQL leaderboard response into model objects and back, using Apollo's
 * Adapter interface. Two parallel chains do this: DataAdapter hands off to NgpLeaderboardAdapter,
 * then OnNgpLeaderboardAdapter, then TopEntriesAdapter; LeaderboardWrapperAdapter hands off to
 * LeaderboardAdapter, then SummaryAdapter, then EntryAdapter. Each reader walks one JSON object
 * with selectName until no listed name remains. Polymorphic objects are read in two passes over
 * the same reader: the first pass reads __typename, and after rewind() the second pass reads the
 * type-specific or fragment fields. That rewind works only because parents wrap these adapters
 * with obj(true), which buffers the nested object.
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
import com.netflix.nfgsdk.internal.graphql.data.Logger
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventSender
import com.netflix.nfgsdk.internal.graphql.data.fragment.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.values

class LeaderboardAdapters {
    /**
     * Reads the root data object, whose only field is the nullable ngpLeaderboard.
     */
    object DataAdapter : Adapter<Logger.ParseError> {
        private val RESPONSE_NAMES = listOf(
            "ngpLeaderboard"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logger.ParseError {
            var ngpLeaderboard: Logger.AuthFailureError? = null
            while (true) {
                // selectName returns the index of the next listed name, skipping fields that are
                // not listed; any other result means the object is exhausted, so the loop ends.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object so that NgpLeaderboardAdapter can rewind
                    // over it, and nullable() turns a JSON null into a null field.
                    0 -> ngpLeaderboard = NgpLeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Logger.ParseError(ngpLeaderboard)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logger.ParseError) {
            writer.name("ngpLeaderboard")
            // The obj wrapper opens and closes the nested JSON object, so the inner toJson writes
            // only field names and values.
            NgpLeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ParseError())
        }
    }
    object NgpLeaderboardAdapter : Adapter<Logger.AuthFailureError> {
        private val RESPONSE_NAMES = listOf(
            "__typename"
        )

        /**
         * First pass reads only __typename; the NGPLeaderboard-only fields are taken in a second
         * pass after rewinding the buffered object.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Logger.AuthFailureError {
            var __typename0: String? = null
            var onNgpLeaderboard: Logger.JSONException? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename0 = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Fails with IllegalStateException when the object has no __typename, before any
            // second pass is attempted.
            check(__typename0 != null) {
                "__typename was not found"
            }

            // Read the object again for the fields that only the NGPLeaderboard type has
            reader.rewind()
            // True only when the typename matches NGPLeaderboard; for example, a typename "Other"
            // leaves onNgpLeaderboard null and skips the second pass.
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
            StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
            // The inline fields are written into the same JSON object right after __typename, not
            // as a nested object, which mirrors how they were read.
            if (value.NoConnectionError() != null) OnNgpLeaderboardAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError()!!)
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
                    1 -> topEntries = TopEntriesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // name is required, so a response missing it throws NullPointerException here;
            // topEntries may stay null.
            return Logger.JSONException(name!!, topEntries)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logger.JSONException) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
            writer.name("topEntries")
            TopEntriesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.JSONException())
        }
    }
    object TopEntriesAdapter : Adapter<Logger.NetworkError> {
        private val RESPONSE_NAMES = listOf(
            "__typename"
        )

        /**
         * Unlike NgpLeaderboardAdapter there is no type condition here: after __typename is found,
         * the fragment reader always consumes the rewound object.
         */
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
            // The fragment reader starts from the beginning of the object, so it can pick up
            // fields that the first pass skipped.
            val fragmentData = com.netflix.nfgsdk.internal.graphql.data.fragment.send.ParseError.NoConnectionError(reader, customScalarAdapters)

            return Logger.NetworkError(__typename0, fragmentData)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Logger.NetworkError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
            // Fragment fields go into the same object as __typename, matching the single-object
            // read.
            com.netflix.nfgsdk.internal.graphql.data.fragment.send.ParseError.NetworkError(writer, customScalarAdapters, value.NoConnectionError())
        }
    }

    /**
     * Same shape as DataAdapter, but it produces values.NetworkError and delegates to named
     * helpers that the other adapters in this chain call directly.
     */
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
                // Returning from inside the loop replaces the break used above; the wrapper is
                // built as soon as no listed name remains.
                when (reader.selectName(fieldNames)) {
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

        /**
         * Reads __typename, then rewinds and, for NGPLeaderboard objects only, reads the summary
         * fields; the result is built inside the else branch, so the check runs only once the
         * object is exhausted.
         */
        fun readLeaderboard(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): values.AuthFailureError {
            var typename: String? = null
            while (true) {
                val selectName = reader.selectName(fieldNames)
                when (selectName) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        check(typename != null) {
                            "__typename was not found"
                        }
                        // Read the same object again from the start for the fragment fields
                        reader.rewind()
                        var summary: values.JSONException? = null
                        // For a typename such as "NGPLeaderboard" the summary is read from the
                        // rewound reader; any other typename leaves summary null.
                        if (possibleTypes("NGPLeaderboard").evaluate(
                                customScalarAdapters.variables(),
                                typename
                            )
                        ) {
                            // Calls readSummary directly, bypassing the obj wrapper, because the
                            // reader is already positioned inside this object.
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
            if (value.JSONException() != null) {
                // Summary fields are appended to the same JSON object only when a summary exists.
                SummaryAdapter.writeSummary(writer, customScalarAdapters, value.JSONException()!!)
            }
        }
    }

    object SummaryAdapter : Adapter<values.JSONException> {
        private val fieldNames = listOf("name", "currentPlayerEntry")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): values.JSONException {
            return readSummary(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: values.JSONException) {
            writeSummary(writer, customScalarAdapters, value)
        }

        /**
         * name is mandatory (the !! throws NullPointerException when absent), while
         * currentPlayerEntry may be missing or null.
         */
        fun readSummary(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): values.JSONException {
            var name: String? = null
            var currentPlayerEntry: values.ParseError? = null
            while (true) {
                val selectName = reader.selectName(fieldNames)
                when (selectName) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Buffered with obj(true) because EntryAdapter rewinds after reading
                    // __typename.
                    1 -> currentPlayerEntry = EntryAdapter.obj(true).nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )

                    else -> {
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

        /**
         * Reads __typename, then rewinds and reads the entry fragment only for the
         * NGPLeaderboard_Entry type; for other types the fragment stays null.
         */
        fun readEntry(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): values.ParseError {
            var typename: String? = null
            while (true) {
                val selectName = reader.selectName(fieldNames)
                when (selectName) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        check(typename != null) {
                            "__typename was not found"
                        }
                        // Read the same object again from the start for the fragment fields
                        reader.rewind()
                        var volleyError: VolleyError? = null
                        if (possibleTypes("NGPLeaderboard_Entry").evaluate(
                                customScalarAdapters.variables(),
                                typename
                            )
                        ) {
                            // The fragment reader consumes the same rewound object that __typename
                            // came from.
                            volleyError = EventSender.JSONException.JSONException(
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

            if (value.NoConnectionError() != null) {
                // Fragment fields are written into the current object alongside __typename, only
                // when the fragment is present.
                EventSender.JSONException.NetworkError(writer, customScalarAdapters, value.NoConnectionError()!!)
            }
        }
    }
}

/*
 * Reads and writes nested GraphQL objects of ResourceLocationType through Apollo's Adapter
 * interface, with one singleton per type. Each fromJson scans field names, and each toJson writes
 * them back in a fixed order. Data flows down a chain: NoConnectionErrorAdapter reads
 * ngpLeaderboard_previousOccurrence through JSONExceptionAdapter, which reads the NGPLeaderboard
 * fields through ParseErrorAdapter. ParseErrorAdapter's moreEntries goes through
 * AuthFailureErrorAdapter into the ParseError.NoConnectionError fragment reader. The two adapters
 * that call reader.rewind are reached through obj(true), which buffers the nested object so that
 * rewinding is possible.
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
import com.netflix.nfgsdk.internal.graphql.data.Request.ResourceLocationType
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.fragment.send.ParseError

class EventAddedAdapters {
    /**
     * Handles a single field, and the loop stops at any selectName result other than its index, so
     * a missing field leaves previousOccurrence null.
     */
    object NoConnectionErrorAdapter : Adapter<ResourceLocationType.NoConnectionError> {
        private val names = listOf("ngpLeaderboard_previousOccurrence")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType.NoConnectionError {
            var previousOccurrence: ResourceLocationType.JSONException? = null
            while (true) {
                when (reader.selectName(names)) {
                    // This is buffered because JSONExceptionAdapter rewinds, and nullable lets a
                    // JSON null become a null previousOccurrence.
                    0 -> previousOccurrence = JSONExceptionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ResourceLocationType.NoConnectionError(previousOccurrence)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType.NoConnectionError) {
            writer.name("ngpLeaderboard_previousOccurrence")
            // Writes the nested object, or a JSON null, under the same key that fromJson reads.
            JSONExceptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.NoConnectionError())
        }
    }

    object AuthFailureErrorAdapter : Adapter<ResourceLocationType.AuthFailureError> {
        private val names = listOf("__typename")

        /**
         * Reads __typename first and then hands the whole object to the fragment reader, so the
         * result carries both the typename and the parsed fragment.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType.AuthFailureError {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename throws IllegalStateException with this message rather than
            // building a partial object.
            check(__typename != null) { "__typename was not found"
            }

            // Rewind so the fragment adapter reads the whole object again
            reader.rewind()
            // The fragment reader parses the same object from its start, so fields the loop above
            // has already passed are read again here.
            val networkError: TimeoutError = ParseError.NoConnectionError(reader, customScalarAdapters)

            return ResourceLocationType.AuthFailureError(__typename, networkError)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType.AuthFailureError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())

            // The fragment fields go into the same object right after __typename with no name
            // call, so they sit beside it rather than under a key.
            ParseError.NetworkError(writer, customScalarAdapters, value.NetworkError())
        }
    }

    object JSONExceptionAdapter : Adapter<ResourceLocationType.JSONException> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType.JSONException {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // As in AuthFailureErrorAdapter, a missing typename fails here before any type check
            // runs.
            check(__typename != null) { "__typename was not found"
            }

            // Rewind so the type-conditional fields are read from the start of the object
            reader.rewind()
            val leaderboard =
                    if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), __typename)) {
                        ParseErrorAdapter.fromJson(reader, customScalarAdapters)
                    } else {
                        null
                    }

            return ResourceLocationType.JSONException(__typename, leaderboard)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType.JSONException) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())

            // The type-conditional fields are written only when present, which mirrors the null
            // that fromJson gives for other typenames.
            if (value.NoConnectionError() != null) {
                ParseErrorAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError()!!)
            }
        }
    }

    object ParseErrorAdapter : Adapter<ResourceLocationType.ParseError> {
        private val names = listOf("name", "moreEntries")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType.ParseError {
            var name: String? = null
            var moreEntries: ResourceLocationType.AuthFailureError? = null
            while (true) {
                // The fields may arrive in either order, because each name is matched by its index
                // in names.
                when (reader.selectName(names)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // This is buffered because AuthFailureErrorAdapter rewinds, and nullable
                    // allows moreEntries to be null or absent.
                    1 -> moreEntries = AuthFailureErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // name is required: if it never appeared, the !! throws NullPointerException, while
            // moreEntries may stay null.
            return ResourceLocationType.ParseError(name!!, moreEntries)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType.ParseError) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())

            writer.name("moreEntries")
            // This writes a JSON null when moreEntries is null, so the key is always present in
            // the output.
            AuthFailureErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.AuthFailureError())

        }
    }
}

/*
 * Serves the LeaderboardCurrentPlayerEntryPrevOccurrence query in both directions. The outer
 * Request object writes the single leaderboardName variable and refuses to read. NoConnectionError
 * takes the ngpLeaderboard_previousOccurrence field. LeaderboardAdapter reads __typename, rewinds,
 * and reads the NGPLeaderboard fragment only on a type match. OnNGPLeaderboardAdapter passes
 * currentPlayerEntry to InnerAdapter, which rewinds once more so the leaderboardEntry fragment
 * reader sees the whole entry object. Each rewind depends on the parent having read that object
 * through obj(true).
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
import com.netflix.nfgsdk.internal.graphql.data.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.NetworkError.CurrentPlayerEntry
import com.netflix.nfgsdk.internal.graphql.data.NetworkError.Data as PlayerEntryData
import com.netflix.nfgsdk.internal.graphql.data.NetworkError.NgpLeaderboard_previousOccurrence
import com.netflix.nfgsdk.internal.graphql.data.NetworkError.OnNGPLeaderboard

/**
 * This adapter only serializes the variables of the LeaderboardCurrentPlayerEntryPrevOccurrence
 * query; its response adapters are nested in [ResourceLocationType].
 */
public object Request : Adapter<NetworkError> {
    /**
     * Always throws IllegalStateException; the NetworkError variables type is write-only here.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkError {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NetworkError) {
        AuthFailureError(writer, customScalarAdapters, value)
    }

    @JvmStatic
    public fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NetworkError) {
        writer.name("leaderboardName")
        StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    }

    /**
     * Response adapters of the LeaderboardCurrentPlayerEntryPrevOccurrence query.
     */
    object ResourceLocationType {
        /**
         * ngpLeaderboard_previousOccurrence stays null when the key is absent or JSON null.
         */
        object NoConnectionError : Adapter<PlayerEntryData> {
            /**
             * Single key looked up by selectName; index 0 is the only result acted on.
             */
            private val names = listOf("ngpLeaderboard_previousOccurrence")

            /**
             * Loops until selectName returns something other than 0. A repeated key overwrites the
             * earlier root, and a missing key returns PlayerEntryData(null).
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerEntryData {
                var root: NgpLeaderboard_previousOccurrence? = null

                loop@ while (true) {
                    when (reader.selectName(names)) {
                        // Buffered because LeaderboardAdapter rewinds the reader.
                        0 -> root = LeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                return PlayerEntryData(root)
            }

            /**
             * Always writes the key. nullable() emits JSON null for a null value, and obj(true)
             * wraps a present one in braces.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerEntryData) {
                writer.name("ngpLeaderboard_previousOccurrence")
                LeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard_previousOccurrence)
            }
        }

        /**
         * The NGPLeaderboard fields are read only when __typename is NGPLeaderboard.
         */
        object LeaderboardAdapter : Adapter<NgpLeaderboard_previousOccurrence> {
            /**
             * Only __typename is matched in the first pass; the NGPLeaderboard fields are left for
             * the second pass after the rewind.
             */
            private val names = listOf("__typename")

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLeaderboard_previousOccurrence {
                var typename: String? = null

                loop@ while (true) {
                    when (reader.selectName(names)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                // Throws IllegalStateException when the object has no __typename, since the
                // fragment choice below needs it.
                check(typename != null) { "__typename was not found" }

                // Returns to the start of the buffered object so OnNGPLeaderboardAdapter can find
                // name and currentPlayerEntry, which the first pass moved past.
                reader.rewind()
                // For example, typename "NGPLeaderboard" reads the fragment, while any other
                // typename yields NgpLeaderboard_previousOccurrence(typename, null).
                val onNGPLeaderboard = if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), typename)) {
                    OnNGPLeaderboardAdapter.fromJson(reader, customScalarAdapters)
                } else null
                return NgpLeaderboard_previousOccurrence(typename, onNGPLeaderboard)
            }

            /**
             * The fragment's name and currentPlayerEntry keys go into this same object after
             * __typename, and only when onNGPLeaderboard is non-null.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLeaderboard_previousOccurrence) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                value.onNGPLeaderboard?.let { OnNGPLeaderboardAdapter.toJson(writer, customScalarAdapters, it) }
            }
        }

        /**
         * name is required; currentPlayerEntry may be absent or null.
         */
        object OnNGPLeaderboardAdapter : Adapter<OnNGPLeaderboard> {
            private val names = listOf("name", "currentPlayerEntry")

            /**
             * Keys may arrive in any order; a missing name throws NullPointerException at the
             * return.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPLeaderboard {
                var name: String? = null
                var inner: CurrentPlayerEntry? = null

                loop@ while (true) {
                    when (reader.selectName(names)) {
                        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                        // Buffered because InnerAdapter rewinds the reader.
                        1 -> inner = InnerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                return OnNGPLeaderboard(name!!, inner)
            }

            /**
             * Called directly by LeaderboardAdapter, so these keys go into the leaderboard object
             * without braces of their own. currentPlayerEntry is always written, as JSON null when
             * absent.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPLeaderboard) {
                writer.name("name")
                StringAdapter.toJson(writer, customScalarAdapters, value.name)
                writer.name("currentPlayerEntry")
                InnerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentPlayerEntry)
            }
        }

        /**
         * __typename plus the fields of the leaderboardEntry fragment, read from the same object.
         */
        object InnerAdapter : Adapter<CurrentPlayerEntry> {
            private val names = listOf("__typename")

            /**
             * First pass collects only __typename; the leaderboardEntry fields are read after the
             * rewind.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentPlayerEntry {
                var typename: String? = null

                loop@ while (true) {
                    when (reader.selectName(names)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }
                // Throws IllegalStateException for an entry object without __typename.
                check(typename != null) { "__typename was not found" }

                // Rewinds so EventSender.JSONException.JSONException starts at the beginning of
                // the entry object rather than after the keys the first pass went through.
                reader.rewind()
                return CurrentPlayerEntry(typename, com.netflix.nfgsdk.internal.graphql.data.fragment.EventSender.JSONException.JSONException(reader, customScalarAdapters))
            }

            /**
             * Writes the fragment fields through EventSender.JSONException.NetworkError into this
             * object only when leaderboardEntry is non-null. Otherwise just __typename is written.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CurrentPlayerEntry) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                value.leaderboardEntry?.let { com.netflix.nfgsdk.internal.graphql.data.fragment.EventSender.JSONException.NetworkError(writer, customScalarAdapters, it) }
            }
        }
    }
}

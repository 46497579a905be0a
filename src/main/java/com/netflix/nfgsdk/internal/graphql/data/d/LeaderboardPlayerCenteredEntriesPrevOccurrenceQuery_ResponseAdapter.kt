/*
 * Turns the JSON response of the LeaderboardPlayerCenteredEntriesPrevOccurrence query into
 * PlayerCenteredData and writes it back the same way. Data reads the root key and hands that
 * object to LeaderboardAdapter. LeaderboardAdapter scans for __typename, rewinds, and lets
 * OnNGPLeaderboardAdapter read name and playerCentricEntries from the same object, but only when
 * the type is NGPLeaderboard. InnerAdapter does the same scan and rewind for the entries object,
 * then passes the rewound reader to ParseError.NoConnectionError for the leaderboardEntries
 * fragment. Writing mirrors this path, putting fragment fields inside the object that holds
 * __typename.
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
import com.netflix.nfgsdk.internal.graphql.data.sendPriority.Data as PlayerCenteredData
import com.netflix.nfgsdk.internal.graphql.data.sendPriority.NgpLeaderboard_previousOccurrence
import com.netflix.nfgsdk.internal.graphql.data.sendPriority.OnNGPLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.sendPriority.PlayerCentricEntries

/**
 * Response adapters of the LeaderboardPlayerCenteredEntriesPrevOccurrence query.
 */
object LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery_ResponseAdapter {
    /**
     * ngpLeaderboard_previousOccurrence stays null when the key is absent or JSON null.
     */
    object Data : Adapter<PlayerCenteredData> {
        /**
         * selectName returns an index into this list, so branch 0 below means
         * ngpLeaderboard_previousOccurrence.
         */
        private val names = listOf("ngpLeaderboard_previousOccurrence")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerCenteredData {
            var root: NgpLeaderboard_previousOccurrence? = null

            // Each turn handles one listed key, and any other result from selectName ends the
            // loop. A repeated key simply overwrites root.
            loop@ while (true) {
                when (reader.selectName(names)) {
                    // Buffered because LeaderboardAdapter rewinds the reader.
                    0 -> root = LeaderboardAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return PlayerCenteredData(root)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerCenteredData) {
            writer.name("ngpLeaderboard_previousOccurrence")
            // The key is always written; nullable turns a null value into JSON null, and otherwise
            // obj wraps the fields in their own braces.
            LeaderboardAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard_previousOccurrence)
        }
    }

    /**
     * The NGPLeaderboard fields are read only when __typename is NGPLeaderboard.
     */
    object LeaderboardAdapter : Adapter<NgpLeaderboard_previousOccurrence> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLeaderboard_previousOccurrence {
            var typename: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The type decision below depends on __typename, so an object without it fails here
            // with IllegalStateException.
            check(typename != null) { "__typename was not found" }

            // The scan above has moved past every key of the object; rewinding lets the fragment
            // adapter start again at its first key.
            reader.rewind()
            // Example: __typename "NGPLeaderboard" matches and the fragment is read, while any
            // other name such as "Foo" gives a null onNGPLeaderboard and the typename is still
            // kept.
            val onNGPLeaderboard = if (possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.variables(), typename)) {
                OnNGPLeaderboardAdapter.fromJson(reader, customScalarAdapters)
            } else null
            return NgpLeaderboard_previousOccurrence(typename, onNGPLeaderboard)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLeaderboard_previousOccurrence) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment gets no key of its own, so its fields land in the same object as
            // __typename, which is how fromJson reads them.
            value.onNGPLeaderboard?.let { OnNGPLeaderboardAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }

    /**
     * name is required; playerCentricEntries may be absent or null.
     */
    object OnNGPLeaderboardAdapter : Adapter<OnNGPLeaderboard> {
        /**
         * Index 0 is name and 1 is playerCentricEntries in the when below.
         */
        private val names = listOf("name", "playerCentricEntries")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPLeaderboard {
            var name: String? = null
            var inner: PlayerCentricEntries? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Buffered because InnerAdapter rewinds the reader.
                    1 -> inner = InnerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // name!! throws NullPointerException when the key never appeared, while inner stays
            // null if its key was absent or JSON null.
            return OnNGPLeaderboard(name!!, inner)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPLeaderboard) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("playerCentricEntries")
            // playerCentricEntries is always written, as JSON null when the value is null.
            InnerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.playerCentricEntries)
        }
    }

    /**
     * __typename plus the fields of the leaderboardEntries fragment, read from the same object.
     */
    object InnerAdapter : Adapter<PlayerCentricEntries> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayerCentricEntries {
            var typename: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            check(typename != null) { "__typename was not found" }

            // The fragment reader is handed the rewound reader, so it sees the whole object again,
            // __typename included.
            reader.rewind()
            return PlayerCentricEntries(typename, com.netflix.nfgsdk.internal.graphql.data.fragment.send.ParseError.NoConnectionError(reader, customScalarAdapters))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayerCentricEntries) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Fragment fields are added only when leaderboardEntries is non-null, and they go into
            // the same object right after __typename.
            value.leaderboardEntries?.let { com.netflix.nfgsdk.internal.graphql.data.fragment.send.ParseError.NetworkError(writer, customScalarAdapters, it) }
        }
    }
}

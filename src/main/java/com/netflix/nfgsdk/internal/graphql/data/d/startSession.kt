/*
 * Converts a GraphQL response to and from ExtLogger model objects using Apollo adapters.
 * AuthFailureErrorAdapter handles the root field, a list whose elements pass through
 * NoConnectionErrorAdapter wrapped by obj(true) and list(). NoConnectionErrorAdapter reads
 * __typename first, then rewinds the reader and gives the same object to ParseErrorAdapter,
 * ValuesAdapter or NetworkErrorAdapter for each type condition that matches. Writing runs the same
 * chain in reverse, emitting __typename followed by the fields of every non-null fragment. The
 * leaf adapters only read and write names and values, while the obj() wrapper opens and closes
 * each JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.ExtLogger

class startSession {
    /**
     * Reads and writes the fields of the NGPAchievement_MarkAsReadSuccess case. All three fields
     * are required, and readAt goes through AnyAdapter, so it can hold any JSON value such as a
     * string, number, map or list.
     */
    public object ParseErrorAdapter : Adapter<ExtLogger.ParseError> {
        /**
         * selectName returns the position of a name in this list, and the when branches in read
         * match on that position, so the order here must stay in step with those branches.
         */
        private val names: List<String> = listOf(
                "achievementName",
                "idempotentKey",
                "readAt",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
                read(reader, customScalarAdapters)

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: ExtLogger.ParseError,
        ) = write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtLogger.ParseError {
            var achievementName: String? = null
            var idempotentKey: String? = null
            var readAt: Any? = null

            // Keeps reading known field names until selectName returns an index with no branch,
            // which ends the loop. The fields can arrive in any order.
            while (true) {
                when (reader.selectName(names)) {
                    0 -> achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> idempotentKey = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> readAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Each !! throws NullPointerException when its field never appeared. A response that
            // lacks readAt, for example, fails here instead of producing a partial object.
            return ExtLogger.ParseError(
                    achievementName = achievementName!!,
                    idempotentKey = idempotentKey!!,
                    readAt = readAt!!
            )
        }

        /**
         * Emits names and values only, in a fixed order. The enclosing adapter must already have
         * opened the JSON object.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtLogger.ParseError) {
            writer.name("achievementName")
            StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
            writer.name("idempotentKey")
            StringAdapter.toJson(writer, customScalarAdapters, value.idempotentKey)
            writer.name("readAt")
            AnyAdapter.toJson(writer, customScalarAdapters, value.readAt)
        }
    }

    /**
     * Handles the NGPAchievement_AchievementLockedError case: a required achievementName and a
     * second, nullable string field whose JSON name comes from decode instead of a literal.
     */
    public object NetworkErrorAdapter : Adapter<ExtLogger.NetworkError> {
        private val encodedChars: CharArray = charArrayOf()
        private const val KEY = 1954825174483065594L

        /**
         * The second entry is built once, when the object initialises, by calling decode with
         * arguments taken from platform calls, and is then interned. read matches it at index 1.
         */
        private val names: List<String> = listOf(
                "achievementName",
                decode(6 - TextUtils.indexOf("", '0', 0), (Process.myPid() shr 22).toChar(),
                        ViewConfiguration.getFadingEdgeLength() shr 16).intern(),
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
                read(reader, customScalarAdapters)

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: ExtLogger.NetworkError,
        ) = write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtLogger.NetworkError {
            var achievementName: String? = null
            // Stays null both when the field is absent and when it holds JSON null, because
            // NullableStringAdapter accepts null.
            var secondField: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> secondField = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ExtLogger.NetworkError(
                    achievementName!!,
                    secondField
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtLogger.NetworkError) {
            writer.name("achievementName")
            StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
            // On each call, the write side derives the key name again with its own decode
            // arguments, built from this packed position and other platform values, instead of
            // reusing the entry stored in names.
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            writer.name(decode(7 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                    View.MeasureSpec.getSize(0).toChar(), ViewConfiguration.getMinimumFlingVelocity() shr 16).intern())
            // component2() returns the second constructor property, which is the value that read
            // stores in secondField.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.component2())
        }

        // Decodes an obfuscated field name from the encoded character table.
        private fun decode(length: Int, mask: Char, offset: Int): String {
            // Builds length characters. Character i is the encodedChars entry at i + offset, XORed
            // with i * KEY and with the mask, then narrowed through Int to Char so only the low 16
            // bits remain. For i = 0 the KEY term is zero, so the first character is the table
            // entry XORed with the mask alone.
            val decoded = CharArray(length)
            var index = 0
            while (index < length) {
                decoded[index] = (encodedChars[index + offset].code.toLong() xor (index * KEY) xor mask.code.toLong()).toInt().toChar()
                index++
            }
            return String(decoded)
        }
    }

    /**
     * Handles the NGPAchievement_UnknownAchievementError case with the same shape as
     * NetworkErrorAdapter: a required achievementName and a nullable second string whose name
     * comes from this object's own decode.
     */
    public object ValuesAdapter : Adapter<ExtLogger.values> {
        private const val KEY = 6206478970421092728L

        private val names: List<String> = listOf(
                "achievementName",
                decode("", ViewConfiguration.getMaximumDrawingCacheSize() shr 24).intern(),
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
                readValues(reader, customScalarAdapters)

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: ExtLogger.values,
        ) = writeValues(writer, customScalarAdapters, value)

        /**
         * The entry points here are named readValues and writeValues, and NoConnectionErrorAdapter
         * calls them directly.
         */
        public fun readValues(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtLogger.values {
            var achievementName: String? = null
            var secondField: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> achievementName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> secondField = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ExtLogger.values(
                    achievementName!!,
                    secondField
            )
        }

        public fun writeValues(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtLogger.values) {
            writer.name("achievementName")
            StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
            // As in NetworkErrorAdapter, the second key is derived again at write time. The offset
            // passed to decode is the sign of this converted value: 1, 0 or -1.
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            writer.name(decode("",
                    if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1).intern())
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.component2())
        }

        // Decodes an obfuscated field name; the first four characters of the expanded data are the mask.
        private fun decode(text: String?, offset: Int): String {
            val chars = text?.toCharArray()
            // Every decode call takes a lock on this shared object, so decodes from different
            // threads run one at a time.
            synchronized(com.b.d.ServerError.ParseError) {
                val decoded = com.b.d.ServerError.NoConnectionError(KEY, chars, offset)
                // Output starts at index 4. Each later character is XORed with the entry at index
                // % 4 and with (index - 4) * KEY. At index 4 the KEY term is zero, so only entry 0
                // applies. At index 5, entry 1 applies along with KEY once.
                var index = 4
                while (index < decoded.size) {
                    decoded[index] = (decoded[index].code.toLong() xor decoded[index % 4].code.toLong()
                            xor ((index - 4).toLong() * KEY)).toInt().toChar()
                    index++
                }
                // The leading four entries are dropped, so the returned string is decoded.size - 4
                // characters long.
                return String(decoded, 4, decoded.size - 4)
            }
        }
    }

    /**
     * Reads one element of the root list. The type name decides which of the three fragment
     * adapters fill the result, and the fragments for cases that don't match stay null.
     */
    public object NoConnectionErrorAdapter : Adapter<ExtLogger.NoConnectionError> {
        private val names: List<String> = listOf(
                "__typename",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
                read(reader, customScalarAdapters)

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: ExtLogger.NoConnectionError,
        ) = write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtLogger.NoConnectionError {
            var __typename: String? = null
            // This first pass only looks for __typename. The remaining fields are read later by
            // the fragment adapters, after the reader has been rewound.
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Without a type name no branch can be chosen, so a missing __typename raises
            // IllegalStateException with this message.
            checkNotNull(__typename) {
                "__typename was not found"
            }

            // rewind moves the reader back to the start of this object, which is possible because
            // obj(true) in AuthFailureErrorAdapter buffers each element. Each fragment adapter
            // then reads the whole object from the start. Without the rewinds, each later adapter
            // would begin where the previous one stopped.
            reader.rewind()
            var parseError: ExtLogger.ParseError? = null
            // evaluate is true when __typename is among the listed types. For example,
            // "NGPAchievement_UnknownAchievementError" skips this block and the last one, so only
            // values is filled.
            if (possibleTypes("NGPAchievement_MarkAsReadSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
                parseError = ParseErrorAdapter.read(reader, customScalarAdapters)
            }
            reader.rewind()
            var values: ExtLogger.values? = null
            if (possibleTypes("NGPAchievement_UnknownAchievementError").evaluate(customScalarAdapters.variables(), __typename)) {
                values = ValuesAdapter.readValues(reader, customScalarAdapters)
            }
            reader.rewind()
            var networkError: ExtLogger.NetworkError? = null
            if (possibleTypes("NGPAchievement_AchievementLockedError").evaluate(customScalarAdapters.variables(), __typename)) {
                networkError = NetworkErrorAdapter.read(reader, customScalarAdapters)
            }

            return ExtLogger.NoConnectionError(
                    __typename = __typename,
                    parseError = parseError,
                    values = values,
                    networkError = networkError
            )
        }

        /**
         * Writes __typename, then the fields of each non-null fragment into the same object, so
         * the output is a single flat JSON object.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtLogger.NoConnectionError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.parseError?.let { ParseErrorAdapter.write(writer, customScalarAdapters, it) }
            value.values?.let { ValuesAdapter.writeValues(writer, customScalarAdapters, it) }
            value.networkError?.let { NetworkErrorAdapter.write(writer, customScalarAdapters, it) }
        }
    }

    /**
     * Root of the chain: reads the single top-level list field and requires it to be present.
     */
    public object AuthFailureErrorAdapter : Adapter<ExtLogger.AuthFailureError> {
        private val names: List<String> = listOf(
                "ngpAchievement_unlockedMarkAsRead",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
                read(reader, customScalarAdapters)

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: ExtLogger.AuthFailureError,
        ) = write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtLogger.AuthFailureError {
            var ngpAchievement_unlockedMarkAsRead: List<ExtLogger.NoConnectionError>? = null

            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) buffers each element so that NoConnectionErrorAdapter can rewind
                    // it, and list() applies that to every array entry. An empty array yields an
                    // empty list.
                    0 -> ngpAchievement_unlockedMarkAsRead = NoConnectionErrorAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // !! throws NullPointerException if the list field never appeared in the object.
            return ExtLogger.AuthFailureError(
                    ngpAchievement_unlockedMarkAsRead = ngpAchievement_unlockedMarkAsRead!!
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtLogger.AuthFailureError) {
            writer.name("ngpAchievement_unlockedMarkAsRead")
            // Uses the same obj(true).list() wrapping as read, which adds the array delimiters and
            // each element's object delimiters around NoConnectionErrorAdapter.write.
            NoConnectionErrorAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.ngpAchievement_unlockedMarkAsRead)
        }
    }
}

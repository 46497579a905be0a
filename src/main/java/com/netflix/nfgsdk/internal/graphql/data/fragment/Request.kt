/*
 * Models a polymorphic Apollo fragment result whose concrete type is named by __typename, with up
 * to three nullable inline-fragment parts, and supplies the JSON adapters that read and write it.
 * Reading starts in the top-level adapter, which takes the type name. For each candidate part it
 * then rewinds the reader and hands the same JSON object to a smaller adapter that builds that
 * part, and parts whose type does not match stay null. Writing reverses this by emitting
 * __typename and then the fields of every non-null part into one flat object. The nested classes
 * hold the parts, and the outer type has value equality over all four fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Fragment
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/**
 * Each part is gated on a different single type name, and all gates test the same __typename, so
 * the reading adapter fills at most one part. A hand-built instance can set any combination, and
 * toJson writes them all.
 */
class Request(
    val __typename: String,
    val onNGPStat_StatValueSuccess: ParseError?,
    val onNGPStat_UnknownStatDefinitionError: JSONException?,
    val onNGPStat_StatValueNotFoundError: NetworkError?
) : Fragment.Data {

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("AggregatedStatOutcome(__typename=")
        sb.append(this.__typename)
        sb.append(", onNGPStat_StatValueSuccess=")
        sb.append(this.onNGPStat_StatValueSuccess)
        sb.append(", onNGPStat_UnknownStatDefinitionError=")
        sb.append(this.onNGPStat_UnknownStatDefinitionError)
        sb.append(", onNGPStat_StatValueNotFoundError=")
        sb.append(this.onNGPStat_StatValueNotFoundError)
        sb.append(')')
        return sb.toString()
    }

    override fun hashCode(): Int {
        // Folds fields as h = 31*(h + next), with a null part counting as 0. For example, with a
        // __typename hash of 1 and all parts null: 31, then 961, then 29791 is returned.
        var j = 31 * this.__typename.hashCode()
        var i = this.onNGPStat_StatValueSuccess?.hashCode() ?: 0
        j = 31 * (j + i.toInt())
        i = this.onNGPStat_UnknownStatDefinitionError?.hashCode() ?: 0
        j = 31 * (j + i.toInt())
        i = this.onNGPStat_StatValueNotFoundError?.hashCode() ?: 0
        return j + i.toInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Request) {
            return false
        }
        val aggregatedStatOutcome = other as Request
        if (__typename != aggregatedStatOutcome.__typename) {
            return false
        }
        if (onNGPStat_StatValueSuccess != aggregatedStatOutcome.onNGPStat_StatValueSuccess) {
            return false
        }
        if (onNGPStat_UnknownStatDefinitionError != aggregatedStatOutcome.onNGPStat_UnknownStatDefinitionError) {
            return false
        }
        if (onNGPStat_StatValueNotFoundError != aggregatedStatOutcome.onNGPStat_StatValueNotFoundError) {
            return false
        }
        return true
    }

    /**
     * Groups the four adapters and holds no state of its own.
     */
    object ResourceLocationType {
        /**
         * Adapter for the whole Request, which delegates each part to one of the sibling adapters
         * below.
         */
        object NetworkError : Adapter<Request> {
            private val RESPONSE_NAMES_3 = listOf("__typename")

            // Reads __typename first, then rewinds once per inline fragment whose type matches it
            override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request {
                // Each part stays null unless its type check passes, so an absent part comes out
                // as null rather than as an empty object.
                var typename: String? = null
                var onNGPStat_StatValueNotFoundError: Request.NetworkError? = null
                var onNGPStat_StatValueSuccess: Request.ParseError? = null
                var onNGPStat_UnknownStatDefinitionError: Request.JSONException? = null
                // selectName yields 0 only for __typename, and any other result ends the loop. If
                // __typename appears twice, the last value read is kept.
                while (jsonReader.selectName(RESPONSE_NAMES_3) == 0) {
                    typename = StringAdapter.fromJson(jsonReader, customScalarAdapters)
                }
                // Without a type name no part can be chosen, so a missing __typename fails the
                // whole read with IllegalStateException.
                if (typename == null) {
                    throw IllegalStateException("__typename was not found".toString())
                }
                // rewind returns the reader to the start of the current object. The type-name loop
                // has already moved past fields, and the part adapter must read the object from
                // its beginning.
                jsonReader.rewind()
                // For example, __typename "NGPStat_StatValueSuccess" passes only this check, so
                // only the success part is read and the other two stay null. An unlisted type name
                // passes no check and yields a Request holding just __typename.
                if (possibleTypes("NGPStat_StatValueSuccess").evaluate(
                        customScalarAdapters.variables(),
                        typename
                    )
                ) {
                    onNGPStat_StatValueSuccess = JSONException.fromJson(jsonReader, customScalarAdapters)
                }
                // Rewinding before every check keeps each gate independent of which earlier part
                // adapter ran and how far it read.
                jsonReader.rewind()
                if (possibleTypes("NGPStat_UnknownStatDefinitionError").evaluate(
                        customScalarAdapters.variables(),
                        typename
                    )
                ) {
                    onNGPStat_UnknownStatDefinitionError = NoConnectionError.fromJson(
                        jsonReader,
                        customScalarAdapters
                    )
                }
                jsonReader.rewind()
                if (possibleTypes("NGPStat_StatValueNotFoundError").evaluate(
                        customScalarAdapters.variables(),
                        typename
                    )
                ) {
                    onNGPStat_StatValueNotFoundError = ParseError.fromJson(
                        jsonReader,
                        customScalarAdapters
                    )
                }
                // typename is known to be non-null here because of the check above.
                return Request(
                    typename,
                    onNGPStat_StatValueSuccess,
                    onNGPStat_UnknownStatDefinitionError,
                    onNGPStat_StatValueNotFoundError
                )
            }

            /**
             * Writes names and values only and leaves opening and closing the enclosing object to
             * the caller, so the writer must already be inside an object. Parts are flattened into
             * that same object, which is why fromJson reads them back by rewinding rather than
             * from nested keys.
             */
            override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request) {
                jsonWriter.name("__typename")
                StringAdapter.toJson(jsonWriter, customScalarAdapters, value.__typename)
                // A null part writes nothing, so a round trip turns an absent part back into null.
                if (value.onNGPStat_StatValueSuccess != null) {
                    JSONException.toJson(jsonWriter, customScalarAdapters, value.onNGPStat_StatValueSuccess)
                }
                if (value.onNGPStat_UnknownStatDefinitionError != null) {
                    NoConnectionError.toJson(
                        jsonWriter,
                        customScalarAdapters,
                        value.onNGPStat_UnknownStatDefinitionError
                    )
                }
                if (value.onNGPStat_StatValueNotFoundError != null) {
                    ParseError.toJson(
                        jsonWriter,
                        customScalarAdapters,
                        value.onNGPStat_StatValueNotFoundError
                    )
                }
            }
        }

        /**
         * Reads the not-found part, which carries only __typename.
         */
        object ParseError : Adapter<Request.NetworkError> {
            private val RESPONSE_NAMES_2 = listOf("__typename")

            override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.NetworkError {

                var typename: String? = null

                while (true) {
                    val selectName = jsonReader.selectName(RESPONSE_NAMES_2)

                    // Reached on the first result other than __typename. If __typename was never
                    // seen, the !! throws NullPointerException.
                    if (selectName != 0) {
                        return Request.NetworkError(typename!!)
                    }
                    typename = StringAdapter.fromJson(jsonReader, customScalarAdapters)
                }
            }

            override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.NetworkError) {
                jsonWriter.name("__typename")
                StringAdapter.toJson(jsonWriter, customScalarAdapters, value.__typename)
            }
        }

        /**
         * Reads the success part from the statDefinitionName and aggregatedStatValue fields of the
         * same object.
         */
        object JSONException : Adapter<Request.ParseError> {
            private val RESPONSE_NAMES = listOf(
                    "statDefinitionName",
                    "aggregatedStatValue"
            )

            override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.ParseError {
                var statDefinitionName: String? = null
                var aggregatedStatValue: Any? = null
                while (true) {
                    val selectName = jsonReader.selectName(RESPONSE_NAMES)
                    // The index follows the position in RESPONSE_NAMES: 0 is statDefinitionName, 1
                    // is aggregatedStatValue, and any other result ends the object.
                    if (selectName == 0) {
                        statDefinitionName = StringAdapter.fromJson(jsonReader, customScalarAdapters)
                    } else if (selectName != 1) {
                        // Both fields are required, and a missing one makes its !! throw
                        // NullPointerException. For example, statDefinitionName "wins" with
                        // aggregatedStatValue 3 yields a part holding "wins" and whatever
                        // AnyAdapter produced for 3.
                        return Request.ParseError(
                            statDefinitionName!!,
                            aggregatedStatValue!!
                        )
                    } else {
                        // AnyAdapter accepts any JSON value, so the stat value is kept untyped.
                        aggregatedStatValue = AnyAdapter.fromJson(jsonReader, customScalarAdapters)
                    }
                }
            }

            /**
             * The field order matches RESPONSE_NAMES, although fromJson does not depend on it.
             */
            override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.ParseError) {
                jsonWriter.name("statDefinitionName")
                StringAdapter.toJson(jsonWriter, customScalarAdapters, value.statDefinitionName)
                jsonWriter.name("aggregatedStatValue")
                AnyAdapter.toJson(jsonWriter, customScalarAdapters, value.aggregatedStatValue)
            }
        }

        /**
         * Reads the unknown-definition part, which also carries only __typename and follows the
         * same loop and failure rule as the not-found adapter.
         */
        object NoConnectionError : Adapter<Request.JSONException> {
            private val RESPONSE_NAMES_1 = listOf("__typename")

            override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request.JSONException {

                var typename: String? = null
                while (true) {
                    val selectName = jsonReader.selectName(RESPONSE_NAMES_1)
                    if (selectName != 0) {
                        return Request.JSONException(typename!!)
                    }

                    typename = StringAdapter.fromJson(jsonReader, customScalarAdapters)
                }
            }

            override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request.JSONException) {
                jsonWriter.name("__typename")
                StringAdapter.toJson(jsonWriter, customScalarAdapters, value.__typename)
            }
        }
    }

    /**
     * Unknown-definition part; its equality and hash depend only on __typename.
     */
    class JSONException(
        val __typename: String
    ) {

        override fun toString(): String {
            return "OnNGPStat_UnknownStatDefinitionError(__typename=" + this.__typename + ")"
        }

        override fun hashCode(): Int {
            return this.__typename.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is JSONException) {
                return false
            }
            val onNGPStat_UnknownStatDefinitionError = other as JSONException
            if (__typename != onNGPStat_UnknownStatDefinitionError.__typename) {
                return false
            }
            return true
        }
    }

    /**
     * Success part. aggregatedStatValue is a non-null Any, so its equality and hash come from
     * whatever runtime type AnyAdapter produced.
     */
    class ParseError(
        val statDefinitionName: String,
        val aggregatedStatValue: Any
    ) {

        override fun toString(): String {
            return "OnNGPStat_StatValueSuccess(statDefinitionName=" + this.statDefinitionName + ", aggregatedStatValue=" + this.aggregatedStatValue + ")"
        }

        override fun hashCode(): Int {
            // For example, field hashes 2 and 5 give 31*2+5 = 67.
            return 31 * this.statDefinitionName.hashCode() + this.aggregatedStatValue.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ParseError) {
                return false
            }
            val onNGPStat_StatValueSuccess = other as ParseError
            if (statDefinitionName != onNGPStat_StatValueSuccess.statDefinitionName) {
                return false
            }
            if (aggregatedStatValue != onNGPStat_StatValueSuccess.aggregatedStatValue) {
                return false
            }
            return true
        }


        fun ParseError(): Any = aggregatedStatValue
        fun NetworkError(): String = statDefinitionName
    }

    /**
     * Not-found part. It has the same shape as the unknown-definition part but is a distinct type,
     * so instances of the two never compare equal, even with the same __typename.
     */
    class NetworkError(
        val __typename: String
    ) {

        override fun toString(): String {
            return "OnNGPStat_StatValueNotFoundError(__typename=" + this.__typename + ")"
        }

        override fun hashCode(): Int {
            return this.__typename.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is NetworkError) {
                return false
            }
            val onNGPStat_StatValueNotFoundError = other as NetworkError
            if (__typename != onNGPStat_StatValueNotFoundError.__typename) {
                return false
            }
            return true
        }
    }


    /**
     * Only the success part has an accessor here; the other two parts are read through their
     * properties.
     */
    fun ParseError(): ParseError? = onNGPStat_StatValueSuccess
}

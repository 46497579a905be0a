/*
 * Converts one nested GraphQL response shape to and from JSON with Apollo adapters, one adapter
 * object per data class. The nesting runs from AuthFailureError's ngpSSOLogin field to
 * NoConnectionError. NoConnectionError uses __typename to choose a ResourceLocationType branch or
 * a values branch. Those branches lead on to ParseError, JSONException and two fragment readers
 * defined in other packages. Adapters that call reader.rewind() are always reached through
 * obj(true), so their object is buffered and can be read more than once. Each write emits the same
 * fields in the same order as its read.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.b.CLContext
import com.netflix.nfgsdk.internal.graphql.data.getSession.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.getSession.JSONException
import com.netflix.nfgsdk.internal.graphql.data.getSession.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.getSession.ParseError
import com.netflix.nfgsdk.internal.graphql.data.getSession.ResourceLocationType
import com.netflix.nfgsdk.internal.graphql.data.getSession.values

/**
 * Only namespaces the adapter objects; it has no fields or instance state.
 */
class getSequence {

    /**
     * Reads only __typename itself and leaves every other field of the object to the fragment
     * reader, which fills accountFields.
     */
    object ParseErrorAdapter : Adapter<ParseError> {
        /**
         * The position of a name in this list is the index selectName returns, so index 0 lines up
         * with the first branch of the loop below.
         */
        private val names = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
            read(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ParseError
        ) =
            write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError {

            var typename: String? = null

            // The loop ends on the first selectName result that is not a listed index, so fields
            // not in names never reach a branch.
            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // A missing __typename fails here with an IllegalStateException carrying this message,
            // before the fragment reader starts.
            check(typename != null) {"__typename was not found"}
            // The fragment adapter reads the same object again from its start.
            reader.rewind()
            return ParseError(
                __typename=typename,
                accountFields=com.netflix.nfgsdk.internal.graphql.data.fragment.NetworkError.JSONException.AuthFailureError(reader, customScalarAdapters)
            )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ParseError
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment writer gets no name of its own, so its fields go into the same JSON
            // object right after __typename.
            com.netflix.nfgsdk.internal.graphql.data.fragment.NetworkError.JSONException.ParseError(writer, customScalarAdapters, value.accountFields)
        }
    }

    object AuthFailureErrorAdapter : Adapter<AuthFailureError> {
        private val names = listOf("ngpSSOLogin")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
            read(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AuthFailureError
        ) =
            write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthFailureError {

            var ngpSSOLogin: NoConnectionError? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    // obj(true) buffers the nested object so NoConnectionErrorAdapter can rewind
                    // it. nullable() turns a JSON null into null, and an absent key also leaves
                    // the field null.
                    0 -> ngpSSOLogin = NoConnectionErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return AuthFailureError(

                ngpSSOLogin=ngpSSOLogin
            )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AuthFailureError
        ) {
            // The key is always written, and a null value comes out as a JSON null rather than
            // being left out.
            writer.name("ngpSSOLogin")
            NoConnectionErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpSSOLogin)

        }
    }

    object JSONExceptionAdapter : Adapter<JSONException> {
        private val names = listOf("value")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
            read(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: JSONException
        ) =
            write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONException {

            var value: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    // Both an explicit null and a missing "value" key give a null value.
                    0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return JSONException(

                value=value
            )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: JSONException
        ) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)

        }
    }

    /**
     * Reads __typename, then gives each inline fragment its own pass over the same buffered object
     * and keeps only the fragments whose type condition matches.
     */
    object NoConnectionErrorAdapter : Adapter<NoConnectionError> {
        private val names = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
            read(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NoConnectionError
        ) =
            write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError {

            var typename: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            check(typename != null) {"__typename was not found"}
            // Each inline fragment matching the typename reads the object again from its start.
            reader.rewind()
            // For example, with typename "NGPSSOLoginFailure" this test is false, so type stays
            // null, and the test below is true, so values is read. A typename that matches neither
            // leaves both fragments null.
            val type: ResourceLocationType? = if (possibleTypes("NGPSSOLoginSuccess").evaluate(customScalarAdapters.variables(), typename)) ResourceLocationTypeAdapter.read(reader, customScalarAdapters)
            else null
            // The rewind is needed again because a success read may have moved the reader past
            // fields that the failure branch must see.
            reader.rewind()
            val values: values? = if (possibleTypes("NGPSSOLoginFailure").evaluate(customScalarAdapters.variables(), typename)) ValuesAdapter.read(reader, customScalarAdapters)
            else null
            return NoConnectionError(
                __typename=typename,
                onNGPSSOLoginSuccess=if (type == null) null else type!!,
                onNGPSSOLoginFailure=if (values == null) null else values!!
            )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NoConnectionError
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // Fragment fields are merged into the current object with no key of their own. A null
            // fragment writes nothing.
            value.onNGPSSOLoginSuccess?.let { ResourceLocationTypeAdapter.write(writer, customScalarAdapters, it) }
            value.onNGPSSOLoginFailure?.let { ValuesAdapter.write(writer, customScalarAdapters, it) }
        }
    }

    /**
     * The names list sets both the selectName indices and the field order that write reproduces.
     */
    object ValuesAdapter : Adapter<values> {
        private val names = listOf("cause", "localizedString")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
            read(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: values
        ) =
            write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): values {

            var cause: CLContext? = null
            var localizedString: JSONException? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    // The cause object is parsed by a fragment reader from another package, which
                    // takes the reader at the value's position.
                    0 -> cause = com.netflix.nfgsdk.internal.graphql.data.b.c.EventSender.NoConnectionError.JSONException(reader, customScalarAdapters)
                    // A plain obj() is enough here because JSONExceptionAdapter never rewinds.
                    1 -> localizedString = JSONExceptionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return values(
                cause=cause!!,
                localizedString=localizedString
            )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: values
        ) {
            writer.name("cause")
            // The cause is written by the matching fragment writer under the "cause" key.
            com.netflix.nfgsdk.internal.graphql.data.b.c.EventSender.NoConnectionError.JSONException(writer, customScalarAdapters, value.cause)

            writer.name("localizedString")
            // A null localizedString is written as a JSON null under its key.
            JSONExceptionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedString)
        }
    }

    object ResourceLocationTypeAdapter : Adapter<ResourceLocationType> {
        private val names = listOf("account")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
            read(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ResourceLocationType
        ) =
            write(writer, customScalarAdapters, value)

        /**
         * The single account field is required and is parsed by ParseErrorAdapter.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType {

            var account: ParseError? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    // obj(true) is needed because ParseErrorAdapter rewinds after reading
                    // __typename.
                    0 -> account = ParseErrorAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return ResourceLocationType(
                account=account!!
            )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ResourceLocationType
        ) {
            writer.name("account")
            // Serializes through the same buffered wrapper as the read path, so the account object
            // is written as a nested object under "account".
            ParseErrorAdapter.obj(true).toJson(writer, customScalarAdapters, value.account)

        }
    }
}

/*
 * Converts a paginated connection between JSON and TimeoutError objects through Apollo adapters
 * that call one another. Reading starts at ParseError. It passes pageInfo to JSONException and
 * each element of edges to NoConnectionError, and each edge's node goes to NetworkError.
 * JSONException and NetworkError read __typename, rewind, and pass the same object to a fragment
 * reader, so every call site wraps them with obj(true), which buffers the object so it can be read
 * again. Writing follows the same path, with the fragment's fields written into the same object
 * after __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

class send 
 {
    // Adapter for the pageInfo value: a __typename string plus whatever ExtLogger.JSONException
    // reads from and writes to the same JSON object.
    object JSONException : Adapter<TimeoutError.AuthFailureError> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): TimeoutError.AuthFailureError = ParseError(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TimeoutError.AuthFailureError
        ) = JSONException(writer, customScalarAdapters, value)

        /**
         * The first pass looks only for __typename, and selectName returns -1 once no more listed
         * names remain, which ends the loop. If __typename is absent, check throws
         * IllegalStateException with the message shown.
         */
        fun ParseError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError.AuthFailureError {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            check(__typename != null) {
                "__typename was not found"
            }
            // Read the same object again for the fragment fields
            reader.rewind()
            // The rewind above needs the buffered reader that obj(true) supplies at the call site
            // in ParseError.
            val fragment = ExtLogger.JSONException.AuthFailureError(reader, customScalarAdapters)

            return TimeoutError.AuthFailureError(__typename, fragment)
        }

        /**
         * Does not open or close the object, because the obj wrapper at the call site does that,
         * so the fragment's fields land beside __typename in one object.
         */
        fun JSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeoutError.AuthFailureError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
            ExtLogger.JSONException.NetworkError(writer, customScalarAdapters, value.NetworkError())
        }
    }

    // Adapter for the connection object itself, which holds pageInfo and a list of edges.
    object ParseError : Adapter<TimeoutError> {
        private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): TimeoutError = NoConnectionError(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TimeoutError
        ) = NetworkError(writer, customScalarAdapters, value)

        /**
         * Keys can arrive in either order, and the loop fills whichever it meets. For example,
         * {"edges":[],"pageInfo":{…}} gives an empty edge list. If either key is missing, the !!
         * below throws NullPointerException.
         */
        fun NoConnectionError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError {
            var pageInfo: TimeoutError.AuthFailureError? = null
            var edges: List<TimeoutError.ParseError>? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> pageInfo = send.JSONException.obj(true).fromJson(reader, customScalarAdapters)
                    // Plain obj() is enough here because NoConnectionError never rewinds, and
                    // list() applies it to each array element in order.
                    1 -> edges = send.NoConnectionError.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return TimeoutError(pageInfo!!, edges!!)
        }

        /**
         * Always writes pageInfo before edges, whatever order they were read in.
         */
        fun NetworkError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeoutError) {
            writer.name("pageInfo")
            send.JSONException.obj(true).toJson(writer, customScalarAdapters, value.ParseError())
            writer.name("edges")
            send.NoConnectionError.obj().list().toJson(writer, customScalarAdapters, value.AuthFailureError())
        }
    }

    // Adapter for an edge's node, following the same two-pass pattern as JSONException but with
    // the fragment handled by EventSender.JSONException.
    object NetworkError : Adapter<TimeoutError.NetworkError> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): TimeoutError.NetworkError = AuthFailureError(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TimeoutError.NetworkError
        ) = AuthFailureError(writer, customScalarAdapters, value)

        fun AuthFailureError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError.NetworkError {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A node without __typename fails here before any fragment field is read.
            check(__typename != null) {
                "__typename was not found"
            }
            // Read the same object again for the fragment fields
            reader.rewind()
            // The fragment reader starts again from the beginning of the node, so it sees
            // __typename along with the rest of the fields.
            val fragment = EventSender.JSONException.JSONException(reader, customScalarAdapters)

            return TimeoutError.NetworkError(__typename, fragment)
        }

        fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeoutError.NetworkError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
            // The fragment's fields are written straight after __typename, inside the object
            // opened by the caller's obj(true) wrapper.
            EventSender.JSONException.NetworkError(writer, customScalarAdapters, value.ParseError())
        }
    }

    // Adapter for one element of edges, which holds only a node.
    object NoConnectionError : Adapter<TimeoutError.ParseError> {
        private val RESPONSE_NAMES: List<String> = listOf("node")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): TimeoutError.ParseError = NetworkError(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TimeoutError.ParseError
        ) = ParseError(writer, customScalarAdapters, value)

        /**
         * An edge that has no node key makes the !! below throw NullPointerException.
         */
        fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeoutError.ParseError {
            var node: TimeoutError.NetworkError? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the node so that NetworkError's rewind can replay it.
                    0 -> node = send.NetworkError.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return TimeoutError.ParseError(node!!)
        }

        fun ParseError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TimeoutError.ParseError) {
            writer.name("node")
            send.NetworkError.obj(true).toJson(writer, customScalarAdapters, value.NoConnectionError())
        }
    }
}

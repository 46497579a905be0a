/*
 * Converts the response data between JSON and the NetworkError, ParseError, NoConnectionError and
 * JSONException models using Apollo Kotlin adapters. NetworkErrorAdapter reads the required
 * "ngpVendPlayerAuthorizationCode" object through a buffered ParseErrorAdapter. That adapter reads
 * __typename, rewinds the object, and fills either success, a JSONException holding a required
 * code, or error, a NoConnectionError holding an optional description, depending on the type name.
 * Writing follows the same route, and the chosen branch's fields go into the object opened by
 * ParseErrorAdapter's caller.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.reportOnDiscreteEvent.JSONException
import com.netflix.nfgsdk.internal.graphql.data.reportOnDiscreteEvent.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.reportOnDiscreteEvent.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.reportOnDiscreteEvent.ParseError

/**
 * JSON adapters for the ngpVendPlayerAuthorizationCode response.
 */
public class getErrorReporter {
    /**
     * fromJson and toJson only forward to the read and write functions, which expect the reader or
     * writer to be inside the data object already.
     */
    public object NetworkErrorAdapter : Adapter<NetworkError> {
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            NetworkError {
          return readNetworkError(reader, customScalarAdapters)
        }

        public override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: NetworkError,
        ) {
          return writeNetworkError(writer, customScalarAdapters, value)
        }

        /**
         * The only field name matched by the read loop below, at index 0.
         */
        private val authorizationCodeNames: List<String> = listOf(
          "ngpVendPlayerAuthorizationCode",
        )

        /**
         * Unlike the nullable slot in flushPriorityEvent, this field is required: if the loop ends
         * without reading it, authorizationCode!! throws NullPointerException.
         */
        public fun readNetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            NetworkError {
          var authorizationCode: ParseError? = null
          while (true) {
            when (reader.selectName(authorizationCodeNames)) {
              // obj(true) buffers the nested object so that readParseError can rewind it for each
              // type condition.
              0 -> authorizationCode = ParseErrorAdapter.obj(true).fromJson(reader,
                  customScalarAdapters)
              else -> break
            }
          }
          return NetworkError(
                      authorizationCode = authorizationCode!!)
          }

        public fun writeNetworkError(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: NetworkError,
        ) {
          // Always written, since authorizationCode is required when reading.
          writer.name("ngpVendPlayerAuthorizationCode")
                    ParseErrorAdapter.obj(true).toJson(writer, customScalarAdapters,
                      value.authorizationCode)
          }
    }

    public object ParseErrorAdapter : Adapter<ParseError> {
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ParseError {
          return readParseError(reader, customScalarAdapters)
        }

        public override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: ParseError,
        ) {
          return writeParseError(writer, customScalarAdapters, value)
        }

        private val typenameNames: List<String> = listOf(
          "__typename",
        )

        /**
         * Reads __typename first, then reads the rewound object once for each type name that
         * matches. Example: __typename "NGPVendPlayerAuthorizationCodeSuccess" with code "x" gives
         * success = JSONException(code = "x") and error = null,
         * "NGPVendPlayerAuthorizationCodeError" fills only error, and any other name leaves both
         * null.
         */
        public fun readParseError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ParseError {
          var __typename: String? = null
          while (true) {
            when (reader.selectName(typenameNames)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Throws IllegalStateException with this message when __typename is absent, because the
          // branch choice below depends on it.
          check(__typename != null) {
            "__typename was not found"
          }
          var success: JSONException? = null
          var error: NoConnectionError? = null
          // Each matching type condition reads the same object again from its start
          reader.rewind()
          // Each single-name possibleTypes check is true only for an exact __typename match, so at
          // most one of success and error is filled.
          if (possibleTypes("NGPVendPlayerAuthorizationCodeSuccess").evaluate(
              customScalarAdapters.variables(), __typename)) {
            success = JSONExceptionAdapter.readJSONException(reader, customScalarAdapters)
          }
          // Rewinds again because the success branch may have consumed the object.
          reader.rewind()
          if (possibleTypes("NGPVendPlayerAuthorizationCodeError").evaluate(
              customScalarAdapters.variables(), __typename)) {
            error = NoConnectionErrorAdapter.readNoConnectionError(reader, customScalarAdapters)
          }
          return ParseError(
                      __typename = __typename ,
                      success = success,
                      error = error)
          }

        /**
         * Writes __typename first, then the fields of whichever branch is non-null into the same
         * object, so a value read by readParseError comes back as one flat JSON object.
         */
        public fun writeParseError(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: ParseError,
        ) {
          writer.name("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters,
                      value.__typename)
          if (value.success != null) {
              JSONExceptionAdapter.writeJSONException(writer, customScalarAdapters, value.success)
          }
          if (value.error != null) {
              NoConnectionErrorAdapter.writeNoConnectionError(writer, customScalarAdapters,
                value.error)
          }
        }
    }

    public object NoConnectionErrorAdapter : Adapter<NoConnectionError> {
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            NoConnectionError {
          return readNoConnectionError(reader, customScalarAdapters)
        }

        public override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: NoConnectionError,
        ) {
          return writeNoConnectionError(writer, customScalarAdapters, value)
        }

        private val descriptionNames: List<String> = listOf(
          "description",
        )

        /**
         * Called directly on the rewound object, so it reads fields without opening an object of
         * its own.
         */
        public fun readNoConnectionError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            NoConnectionError {
          var description: String? = null
          while (true) {
            when (reader.selectName(descriptionNames)) {
              // An absent or JSON-null description gives null here without throwing.
              0 -> description =
                  NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return NoConnectionError(
                      description = description)
          }

        public fun writeNoConnectionError(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: NoConnectionError,
        ) {
          // A null description is written as JSON null.
          writer.name("description")
                    NullableStringAdapter.toJson(writer, customScalarAdapters,
                      value.description)
          }
    }

    public object JSONExceptionAdapter : Adapter<JSONException> {
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            JSONException {
          return readJSONException(reader, customScalarAdapters)
        }

        public override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: JSONException,
        ) {
          return writeJSONException(writer, customScalarAdapters, value)
        }

        private val codeNames: List<String> = listOf(
          "code",
        )

        /**
         * Handles the success branch; code is required, so a missing code makes code!! throw
         * NullPointerException once the loop stops.
         */
        public fun readJSONException(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            JSONException {
          var code: String? = null
          while (true) {
            when (reader.selectName(codeNames)) {
              0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return JSONException(
                      code = code!!)
          }

        public fun writeJSONException(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: JSONException,
        ) {
          // No null check is needed here, because value.code cannot be null once readJSONException
          // has applied !!.
          writer.name("code")
                    StringAdapter.toJson(writer, customScalarAdapters, value.code)
          }
    }
}

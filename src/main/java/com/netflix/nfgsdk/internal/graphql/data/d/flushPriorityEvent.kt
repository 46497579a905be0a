/*
 * Converts one GraphQL response between JSON and the NetworkError, AuthFailureError,
 * NoConnectionError, ServerError and ParseError models using Apollo Kotlin adapters. Reading
 * starts at NetworkErrorAdapter, which reads the nullable "ngpProgress_slot" object through a
 * buffered AuthFailureErrorAdapter. That adapter reads __typename, rewinds, and passes the same
 * object to NoConnectionErrorAdapter or ServerErrorAdapter according to the type name.
 * NoConnectionErrorAdapter reads "currentSnapshot" through a buffered ParseErrorAdapter, which
 * rewinds once more and hands the whole object to removeIfExclusiveContext.NetworkError. Writing
 * follows the same path, with the branch adapters adding their fields into the object their caller
 * opened.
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
import com.netflix.nfgsdk.internal.graphql.data.fragment.removeIfExclusiveContext
import com.netflix.nfgsdk.internal.graphql.data.removeContext.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.removeContext.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.removeContext.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.removeContext.ParseError
import com.netflix.nfgsdk.internal.graphql.data.removeContext.ServerError

class flushPriorityEvent {
    /**
     * fromJson and toJson only forward to readNetworkError and writeNetworkError, which neither
     * begin nor end an object, so a direct caller must already be positioned inside the data
     * object.
     */
    object NetworkErrorAdapter : Adapter<NetworkError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkError {
          return readNetworkError(reader, customScalarAdapters)
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: NetworkError,
        ) {
          return writeNetworkError(writer, customScalarAdapters, value)
        }

        /**
         * Field names passed to selectName; only index 0 has a case in the read loop.
         */
        private val slotNames: List<String> = listOf(
          "ngpProgress_slot",
        )

        /**
         * The loop stops at the first selectName result other than 0, so a response without
         * "ngpProgress_slot" gives a NetworkError with a null slot rather than an exception.
         */
        fun readNetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkError {
          var slot: AuthFailureError? = null
          while (true) {
            when (reader.selectName(slotNames)) {
              // obj(true) buffers the nested object so that AuthFailureErrorAdapter can rewind it,
              // and nullable() turns a JSON null into a null slot instead of reading it as an
              // object.
              0 -> slot = AuthFailureErrorAdapter.obj(true).nullable().fromJson(reader,
                customScalarAdapters)
              else -> break
            }
          }
          return NetworkError(
                      slot = slot)
        }

        fun writeNetworkError(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: NetworkError,
        ) {
          // The name is always written, and a null value.slot becomes JSON null through the
          // nullable wrapper.
          writer.name("ngpProgress_slot")
                    AuthFailureErrorAdapter.obj(true).nullable().toJson(writer,
                      customScalarAdapters, value.slot)
          }
    }

    /**
     * Reads an object whose extra fields depend on __typename; because it rewinds the reader,
     * callers wrap it with obj(true).
     */
    object AuthFailureErrorAdapter : Adapter<AuthFailureError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthFailureError {
          return readAuthFailureError(reader, customScalarAdapters)
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: AuthFailureError,
        ) {
          return writeAuthFailureError(writer, customScalarAdapters, value)
        }

        private val typenameNames: List<String> = listOf(
          "__typename",
        )

        /**
         * Reads in two phases: first only __typename, then one pass over the rewound object for
         * each matching type condition. Example: __typename "NGPProgress_ValidationError" skips
         * the slot branch and fills validationError with that object's description, while any type
         * name other than the two checked leaves both slot and validationError null.
         */
        fun readAuthFailureError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthFailureError {
        var __typename: String? = null
          while (true) {
            when (reader.selectName(typenameNames)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Without __typename neither branch can be chosen, so a missing value throws
          // IllegalStateException with this message.
          checkNotNull(__typename) {
            "__typename was not found"
          }
          var slot: NoConnectionError? = null
          var validationError: ServerError? = null
          // Each matching type condition reads the same object again from its start
          reader.rewind()
          // possibleTypes with a single name is true only when __typename equals that name, and
          // the two names checked differ, so at most one of slot and validationError is filled.
          if (possibleTypes("NGPProgress_Slot").evaluate(customScalarAdapters.variables(),
              __typename)) {
            slot = NoConnectionErrorAdapter.readNoConnectionError(reader, customScalarAdapters)
          }
          // Rewinds again because the slot branch may already have moved the reader to the end of
          // the object.
          reader.rewind()
          if (possibleTypes("NGPProgress_ValidationError").evaluate(customScalarAdapters.variables(),
              __typename)) {
            validationError = ServerErrorAdapter.readServerError(reader, customScalarAdapters)
          }
          return AuthFailureError(
                      __typename = __typename,
                      slot = slot,
                      validationError = validationError)
        }

        /**
         * Writes __typename and then the fields of each non-null branch straight into the object
         * the caller opened, so the branch is flattened back into one JSON object. With both
         * branches null only __typename is written.
         */
        fun writeAuthFailureError(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: AuthFailureError,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          if (value.slot != null) {
              NoConnectionErrorAdapter.writeNoConnectionError(writer, customScalarAdapters,
                value.slot)
          }
          if (value.validationError != null) {
              ServerErrorAdapter.writeServerError(writer, customScalarAdapters,
                value.validationError)
          }
        }
    }

    object NoConnectionErrorAdapter : Adapter<NoConnectionError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError {
          return readNoConnectionError(reader, customScalarAdapters)
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: NoConnectionError,
        ) {
          return writeNoConnectionError(writer, customScalarAdapters, value)
        }

        /**
         * Index 0 maps to slotClientId and index 1 to currentSnapshot in the when below.
         */
        private val ngpprogressSlotOptionNames: List<String> = listOf(
          "slotClientId",
          "currentSnapshot",
        )

        /**
         * Called directly by readAuthFailureError on the rewound object, so it reads fields
         * without opening an object of its own.
         */
        fun readNoConnectionError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            NoConnectionError {
          var slotClientId: String? = null
          var currentSnapshot: ParseError? = null
          while (true) {
            when (reader.selectName(ngpprogressSlotOptionNames)) {
              // StringAdapter is the non-null string adapter, so this field is not expected to be
              // JSON null.
              0 -> slotClientId =
                  StringAdapter.fromJson(reader, customScalarAdapters)
              // Buffered with obj(true) because readParseError rewinds the snapshot object to read
              // its fragment.
              1 -> currentSnapshot = ParseErrorAdapter.obj(true).fromJson(reader,
                  customScalarAdapters)
              else -> break
            }
          }
          // Both fields are required: if either was not read before the loop stopped, the !!
          // throws NullPointerException.
          return NoConnectionError(
                      slotClientId = slotClientId!!,
                      currentSnapshot = currentSnapshot!!)
          }

        /**
         * Writes both fields in a fixed order into the object opened by writeAuthFailureError's
         * caller.
         */
        fun writeNoConnectionError(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: NoConnectionError,
        ) {
          writer.name("slotClientId")
                    StringAdapter.toJson(writer, customScalarAdapters,
                      value.slotClientId)
          writer.name("currentSnapshot")
                    ParseErrorAdapter.obj(true).toJson(writer, customScalarAdapters,
                      value.currentSnapshot)
          }
    }

    object ServerErrorAdapter : Adapter<ServerError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError {
          return readServerError(reader, customScalarAdapters)
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: ServerError,
        ) {
          return writeServerError(writer, customScalarAdapters, value)
        }

        private val descriptionOptionNames: List<String> = listOf(
          "description",
        )

        /**
         * description is optional: an absent field and a JSON null both produce a ServerError
         * whose description is null, and neither case throws.
         */
        fun readServerError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ServerError {
          var description: String? = null
          while (true) {
            when (reader.selectName(descriptionOptionNames)) {
              0 -> description =
                  NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return ServerError(
                      description = description)
          }

        fun writeServerError(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: ServerError,
        ) {
          // The name is always written, with a null description written as JSON null.
          writer.name("description")
                    NullableStringAdapter.toJson(writer, customScalarAdapters,
                      value.description)
          }
    }

    /**
     * Unlike AuthFailureErrorAdapter, this adapter applies no type condition, so every snapshot
     * object goes through the same fragment read.
     */
    object ParseErrorAdapter : Adapter<ParseError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError {
          return readParseError(reader, customScalarAdapters)
        }

        override fun toJson(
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
         * Reads __typename first, then rewinds and stores whatever
         * removeIfExclusiveContext.NetworkError.NetworkError reads from the whole object as
         * logEvent, for any type name.
         */
        fun readParseError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ParseError {
          var __typename: String? = null
          while (true) {
            when (reader.selectName(typenameNames)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // A missing __typename throws IllegalStateException with this message before the
          // fragment is read.
          check(__typename != null) {
            "__typename was not found"
          }
          // The fragment is read from the start of the same object
          reader.rewind()
          val logEvent = removeIfExclusiveContext.NetworkError.NetworkError(reader, customScalarAdapters)
          return ParseError(
                      __typename = __typename,
                      logEvent = logEvent)
        }

        fun writeParseError(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: ParseError,
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          // The logEvent fields follow __typename on the same writer, inside the object opened by
          // ParseErrorAdapter's caller.
          removeIfExclusiveContext.NetworkError.ParseError(writer, customScalarAdapters, value.logEvent)
        }
    }
}

/*
 * Converts the JSON of a GraphQL response to and from the model classes JSONException,
 * AuthFailureError, ServerError, NoConnectionError, ResourceLocationType and ParseError, using
 * Apollo's Adapter interface. Reading starts at JSONExceptionAdapter, which hands the
 * ngpProgress_deleteSlot object to AuthFailureErrorAdapter. That adapter reads __typename, then
 * rewinds the reader so that each type-specific adapter whose type matches can read the same
 * object again from its start. A slot-conflict object nests a currentSnapshot object, which
 * ParseErrorAdapter reads the same way before handing it to removeIfExclusiveContext.NetworkError.
 * Rewinding needs a buffered reader, so both nested object reads are wrapped with obj(true).
 * Writing follows the same path, putting __typename first and then the fields of each non-null
 * type-specific part into the same JSON object.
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
import com.netflix.nfgsdk.internal.graphql.data.init.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.init.JSONException
import com.netflix.nfgsdk.internal.graphql.data.init.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.init.ParseError
import com.netflix.nfgsdk.internal.graphql.data.init.ResourceLocationType
import com.netflix.nfgsdk.internal.graphql.data.init.ServerError

/**
 * Holds the adapters only as nested objects; nothing here creates or uses an instance of the class
 * itself.
 */
class alertSender {

    /**
     * Reads and writes the currentSnapshot object; only __typename is handled here, and the rest
     * goes through removeIfExclusiveContext.NetworkError.
     */
    object ParseErrorAdapter : Adapter<ParseError> {
        private val fieldNames: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError {
            return readParseError(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParseError) {
            writeParseError(writer, customScalarAdapters, value)
        }

        /**
         * Expects a reader that can rewind, such as the buffered one that ServerErrorAdapter
         * provides through obj(true), because the object is read twice.
         */
        fun readParseError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError {
            var typeName:kotlin.String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A snapshot object without __typename fails here with an IllegalStateException
            // carrying this message.
            checkNotNull(typeName) {
                "__typename was not found"
            }

            // Goes back to the start of the object so the fragment reader below sees every field,
            // including the ones this loop passed over.
            reader.rewind()

            val event = removeIfExclusiveContext.NetworkError.NetworkError(reader, customScalarAdapters)
            return ParseError(
                    __typename = typeName,
                    snapshot = event
                    )
        }

        /**
         * Writes __typename before the fragment's fields, so both share one JSON object, just as
         * they were read from one.
         */
        fun writeParseError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ParseError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            removeIfExclusiveContext.NetworkError.ParseError(writer, customScalarAdapters, value.snapshot)
        }


    }
    /**
     * Adapter for the top-level result object, whose only field is ngpProgress_deleteSlot.
     */
    object JSONExceptionAdapter : Adapter<JSONException> {
        private val fieldNames : List<String> = listOf("ngpProgress_deleteSlot")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONException {
            return readJSONException(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JSONException) {
            writeJSONException(writer, customScalarAdapters, value)
        }

        /**
         * If the field is absent, the loop ends at once and the result holds a null
         * ngpProgress_deleteSlot.
         */
        fun readJSONException(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONException {
            var authFailureError: AuthFailureError? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    // obj(true) buffers the nested object so AuthFailureErrorAdapter can rewind
                    // within it, and nullable() lets a JSON null pass through as null.
                    0 -> authFailureError = AuthFailureErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return JSONException(ngpProgress_deleteSlot = authFailureError)
        }

        /**
         * Writes the field even when its value is null; nullable() then emits a JSON null.
         */
        fun writeJSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JSONException) {
            writer.name("ngpProgress_deleteSlot")
            AuthFailureErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpProgress_deleteSlot)
        }


    }


    /**
     * Reads an object whose concrete type is only known from __typename, keeping one optional part
     * per possible type.
     */
    object AuthFailureErrorAdapter : Adapter<AuthFailureError> {
        private val fieldNames : List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthFailureError {
            return readAuthFailureError(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthFailureError) {
            writeAuthFailureError(writer, customScalarAdapters, value)
        }

        /**
         * Needs a rewindable reader: __typename is read first, and then up to three adapters each
         * read the object again from its start.
         */
        fun readAuthFailureError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthFailureError {
            var typeName:kotlin.String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Fails with an IllegalStateException if the object has no __typename, because no type
            // part could be chosen without it.
            checkNotNull(typeName) {
                "__typename was not found"
            }

            // Each type check is preceded by a rewind, so each type-specific adapter starts at the
            // first field whatever the one before it consumed.
            reader.rewind()
            var serverError: ServerError? = null
            // possibleTypes(...).evaluate is true when typeName is the listed type. For example,
            // with __typename "NGPProgress_DeleteSlotSuccess" only the second check matches, so
            // serverError and resourceLocationType stay null and only noConnectionError is filled.
            if (possibleTypes("NGPProgress_SlotConflictError").evaluate(customScalarAdapters.variables(), typeName)) {
                serverError = ServerErrorAdapter.readServerError(reader, customScalarAdapters)
            }
            reader.rewind()
            var noConnectionError: NoConnectionError? = null
            if (possibleTypes("NGPProgress_DeleteSlotSuccess").evaluate(customScalarAdapters.variables(), typeName)) {
                noConnectionError = NoConnectionErrorAdapter.readNoConnectionError(reader, customScalarAdapters)
            }
            reader.rewind()
            var resourceLocationType: ResourceLocationType? = null
            if (possibleTypes("NGPProgress_ValidationError").evaluate(customScalarAdapters.variables(), typeName)) {
                resourceLocationType = ResourceLocationTypeAdapter.readResourceLocationType(reader, customScalarAdapters)
            }
            // At most one of the three parts is normally non-null, since a single __typename can
            // match only one of three distinct names; all three are null for any other type.
            return AuthFailureError(
                    __typename = typeName,
                    onNGPProgress_SlotConflictError = serverError,
                    onNGPProgress_DeleteSlotSuccess = noConnectionError,
                    onNGPProgress_ValidationError = resourceLocationType
                    )
        }

        /**
         * Writes the non-null parts one after another into the same object, so their fields appear
         * flat beside __typename rather than nested.
         */
        fun writeAuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthFailureError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.onNGPProgress_SlotConflictError?.let { ServerErrorAdapter.writeServerError(writer, customScalarAdapters, it) }
            value.onNGPProgress_DeleteSlotSuccess?.let { NoConnectionErrorAdapter.writeNoConnectionError(writer, customScalarAdapters, it) }
            value.onNGPProgress_ValidationError?.let { ResourceLocationTypeAdapter.writeResourceLocationType(writer, customScalarAdapters, it) }
        }


    }



    /**
     * Reads the fields of the delete-success case; both fields are required strings.
     */
    object NoConnectionErrorAdapter : Adapter<NoConnectionError> {
        private val fieldNames : List<String> = listOf("slotClientId", "lastSnapshotId")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError {
            return readNoConnectionError(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoConnectionError) {
            writeNoConnectionError(writer, customScalarAdapters, value)
        }

        /**
         * Fields not in fieldNames end the loop or are passed over by selectName; only
         * slotClientId and lastSnapshotId are kept.
         */
        fun readNoConnectionError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError {
            var slotClientId: kotlin.String? = null
            var lastSnapshotId: kotlin.String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> lastSnapshotId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing slotClientId or lastSnapshotId makes the non-null assertion throw a
            // NullPointerException instead of producing a partial object.
            return NoConnectionError(slotClientId = slotClientId!!, lastSnapshotId = lastSnapshotId!!)
        }

        fun writeNoConnectionError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoConnectionError) {
            writer.name("slotClientId")
            StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
            writer.name("lastSnapshotId")
            StringAdapter.toJson(writer, customScalarAdapters, value.lastSnapshotId)
        }


    }


    /**
     * Reads the slot-conflict case, which carries a nested currentSnapshot object.
     */
    object ServerErrorAdapter : Adapter<ServerError> {
        private val fieldNames : List<String> = listOf("currentSnapshot")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError {
            return readServerError(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServerError) {
            writeServerError(writer, customScalarAdapters, value)
        }

        /**
         * A missing currentSnapshot field leaves currentSnapshot null, as does an explicit JSON
         * null.
         */
        fun readServerError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError {
            var parseError: ParseError? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    // Buffering with obj(true) is what makes the reader.rewind call inside
                    // ParseErrorAdapter possible.
                    0 -> parseError = ParseErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ServerError(currentSnapshot = parseError)
        }

        /**
         * Always writes the currentSnapshot name; a null value becomes a JSON null.
         */
        fun writeServerError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServerError) {
            writer.name("currentSnapshot")
            ParseErrorAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentSnapshot)
        }


    }


    /**
     * Reads the validation case, whose single field may be null.
     */
    object ResourceLocationTypeAdapter : Adapter<ResourceLocationType> {
        private val fieldNames : List<String> = listOf("description")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType {
            return readResourceLocationType(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType) {
            writeResourceLocationType(writer, customScalarAdapters, value)
        }

        fun readResourceLocationType(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType {
            var description: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    // NullableStringAdapter accepts a JSON null here, unlike the StringAdapter
                    // used for the required fields elsewhere.
                    0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ResourceLocationType(description = description)
        }

        /**
         * Writes description even when it is null, so the name is always present in the output.
         */
        fun writeResourceLocationType(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceLocationType) {
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }


    }




}

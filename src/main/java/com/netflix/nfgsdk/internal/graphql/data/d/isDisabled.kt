/*
 * Reads and writes, through Apollo's JsonReader and JsonWriter, the JSON of a GraphQL response
 * that holds a list of public users, where each entry may be a user, a not-found error or a lookup
 * error. AuthFailureErrorAdapter is the entry point: it reads the ngpPublicUsers array and passes
 * each element to RequestAdapter. RequestAdapter reads __typename first, then rewinds and lets the
 * adapter for the matching type read the same object again. Those adapters nest
 * ServerErrorAdapter, ParseErrorAdapter and the two localized-description adapters. In every
 * fromJson, the order of the names list matches the when branches, and toJson writes the fields in
 * that same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent.Data as AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent.LocalizedDescription1 as JSONException
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent.LocalizedDescription as NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent.Handle as ParseError
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent.NgpPublicUser as Request
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent.OnNGPPublicUserLookupError as ResourceLocationType
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent.PublicIdentity as ServerError
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent.OnNGPPublicUserNotFoundError as valueOf
import com.netflix.nfgsdk.internal.graphql.data.logPriorityEvent.OnNGPPublicUser as values

/**
 * Serves only as a container for stateless singleton adapters; apart from each adapter's fixed
 * names list, nothing here holds state between calls.
 */
class isDisabled {
    /**
     * Maps the top-level response object; if ngpPublicUsers never appears, the result carries a
     * null list instead of failing.
     */
    object AuthFailureErrorAdapter : Adapter<AuthFailureError> {
        private val names: List<String> =
            listOf("ngpPublicUsers")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthFailureError {
            var ngpPublicUsers: List<Request>? = null
            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) buffers each array element into memory, which lets RequestAdapter
                    // call rewind and read the element more than once; list() reads the JSON
                    // array, and nullable() turns a JSON null into a null list.
                    0 -> ngpPublicUsers = RequestAdapter.obj(true).list().nullable().fromJson(reader,
                        customScalarAdapters)
                    else -> break
                }
            }
            return AuthFailureError(
                ngpPublicUsers,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AuthFailureError,
        ) {
            writer.name("ngpPublicUsers")
            // Uses the same adapter chain as reading, so a null list is written as JSON null
            // rather than as an empty array.
            RequestAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters,
                value.NetworkError())
        }
    }

    /**
     * Reads the handle object, whose single field fullHandle is optional and stays null when
     * absent or null in the JSON.
     */
    object ParseErrorAdapter : Adapter<ParseError> {
        private val names: List<String> = listOf("fullHandle")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ParseError {
            var fullHandle: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ParseError(
                fullHandle,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ParseError,
        ) {
            writer.name("fullHandle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
        }
    }

    /**
     * Maps an object with one optional "value" string; JSONExceptionAdapter below has the same
     * shape and differs only in the type it builds.
     */
    object NoConnectionErrorAdapter : Adapter<NoConnectionError> {
        private val names: List<String> = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError {
            var value: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return NoConnectionError(
                value,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NoConnectionError,
        ) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
        }
    }

    /**
     * Same layout as NoConnectionErrorAdapter, but used only for the lookup-error description in
     * ResourceLocationTypeAdapter.
     */
    object JSONExceptionAdapter : Adapter<JSONException> {
        private val names: List<String> = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONException {
            var value: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return JSONException(
                value,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JSONException) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
        }
    }

    object RequestAdapter : Adapter<Request> {
        /**
         * The first pass looks only for __typename; the type-specific fields are read later by the
         * fragment adapters after a rewind.
         */
        private val names: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Request {
            var __typename: String? = null
            var values: values? = null
            var valueOf: valueOf? = null
            var resourceLocationType: ResourceLocationType? = null
            while (true) {
                when (reader.selectName(names)) {
                    // Reaching any result other than index 0 ends the loop, so __typename stays
                    // null if it is never selected.
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename throws IllegalStateException with this message, because no
            // fragment can be chosen without it.
            val __typename_ = checkNotNull(__typename) { "__typename was not found" }
            // Each fragment is read from the start of the object, depending on the concrete type.
            reader.rewind()
            // Each check tests a single distinct type name, so at most one fragment is filled; for
            // example, __typename "NGPPublicUserNotFoundError" fails this check, passes the next,
            // and leaves only valueOf set.
            if (possibleTypes("NGPPublicUser").evaluate(customScalarAdapters.variables(), __typename_)) {
                values = ValuesAdapter.fromJson(reader, customScalarAdapters)
            }
            // Without this rewind, the next fragment adapter would begin where the previous one
            // stopped and miss fields earlier in the object.
            reader.rewind()
            if (possibleTypes("NGPPublicUserNotFoundError").evaluate(customScalarAdapters.variables(), __typename_)) {
                valueOf = ValueOfAdapter.fromJson(reader, customScalarAdapters)
            }
            reader.rewind()
            if (possibleTypes("NGPPublicUserLookupError").evaluate(customScalarAdapters.variables(), __typename_)) {
                resourceLocationType = ResourceLocationTypeAdapter.fromJson(reader, customScalarAdapters)
            }
            // Builds the entry from the type name and the three fragment slots; slots whose type
            // did not match stay null.
            return Request(
                __typename_,
                values,
                valueOf,
                resourceLocationType,
            )
        }

        /**
         * Writes __typename and then the fields of each non-null fragment into the same object;
         * this method does not open or close the object itself, because the obj wrapper in
         * AuthFailureErrorAdapter does that.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Request) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
            value.JSONException()?.let { values ->
                ValuesAdapter.toJson(writer, customScalarAdapters,
                    values)
            }
            value.ParseError()?.let { valueOf ->
                ValueOfAdapter.toJson(writer, customScalarAdapters,
                    valueOf)
            }
            value.NoConnectionError()?.let { resourceLocationType ->
                ResourceLocationTypeAdapter.toJson(writer, customScalarAdapters,
                    resourceLocationType)
            }
        }
    }

    /**
     * Reads the fields of a found user: a required id and an optional nested publicIdentity
     * object.
     */
    object ValuesAdapter : Adapter<values> {
        private val names: List<String> = listOf("id", "publicIdentity")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): values {
            var id: String? = null
            var publicIdentity: ServerError? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> publicIdentity = ServerErrorAdapter.obj().nullable().fromJson(reader,
                        customScalarAdapters)
                    else -> break
                }
            }
            // The !! throws NullPointerException when id was absent, since the user type cannot be
            // built without it.
            return values(
                id!!,
                publicIdentity,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: values) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
            writer.name("publicIdentity")
            // Writes publicIdentity through the same obj().nullable() chain, so a missing identity
            // appears as JSON null.
            ServerErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters,
                value.NoConnectionError())
        }
    }

    /**
     * Reads a lookup error; __typename and userId are required, while localizedDescription may be
     * null.
     */
    object ResourceLocationTypeAdapter : Adapter<ResourceLocationType> {
        private val names: List<String> = listOf("__typename", "userId", "localizedDescription")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceLocationType {
            var __typename: String? = null
            var userId: String? = null
            var localizedDescription: JSONException? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> localizedDescription = JSONExceptionAdapter.obj().nullable().fromJson(reader,
                        customScalarAdapters)
                    else -> break
                }
            }
            // Both !! operators throw NullPointerException if __typename or userId did not appear
            // in the object.
            return ResourceLocationType(
                __typename!!,
                userId!!,
                localizedDescription,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ResourceLocationType,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
            writer.name("localizedDescription")
            // The description is written through JSONExceptionAdapter, the same adapter fromJson
            // uses, so reading and writing stay symmetric.
            JSONExceptionAdapter.obj().nullable().toJson(writer, customScalarAdapters,
                value.NetworkError())
        }
    }

    /**
     * Has the same fields as ResourceLocationTypeAdapter but builds the not-found error type and
     * reads its description with NoConnectionErrorAdapter.
     */
    object ValueOfAdapter : Adapter<valueOf> {
        private val names: List<String> = listOf("__typename", "userId", "localizedDescription")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): valueOf {
            var __typename: String? = null
            var userId: String? = null
            var localizedDescription: NoConnectionError? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> localizedDescription = NoConnectionErrorAdapter.obj().nullable().fromJson(reader,
                        customScalarAdapters)
                    else -> break
                }
            }
            // Like the lookup error, this requires __typename and userId, and throws
            // NullPointerException when either is missing.
            return valueOf(
                __typename!!,
                userId!!,
                localizedDescription,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: valueOf) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
            writer.name("localizedDescription")
            NoConnectionErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters,
                value.JSONException())
        }
    }

    /**
     * Reads the public identity: a required __typename and an optional handle object that
     * ParseErrorAdapter decodes.
     */
    object ServerErrorAdapter : Adapter<ServerError> {
        private val names: List<String> = listOf("__typename", "handle")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServerError {
            var __typename: String? = null
            var handle: ParseError? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> handle = ParseErrorAdapter.obj().nullable().fromJson(reader,
                        customScalarAdapters)
                    else -> break
                }
            }
            // The !! fails with NullPointerException if the identity object has no __typename,
            // while a missing handle simply stays null.
            return ServerError(
                __typename!!,
                handle,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServerError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())
            writer.name("handle")
            // The handle is written via obj().nullable(), so a null handle becomes JSON null and a
            // present one becomes a nested object holding fullHandle.
            ParseErrorAdapter.obj().nullable().toJson(writer, customScalarAdapters,
                value.NoConnectionError())
        }
    }
}

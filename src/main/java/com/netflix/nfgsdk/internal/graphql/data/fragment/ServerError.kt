/*
 * Apollo adapters that convert an ErrorDetails object between JSON and Kotlin, along with its
 * nested Definition and Status objects. AuthFailureError reads the top-level fields and passes
 * each nested object to DefinitionAdapter or StatusAdapter, wrapped by obj(true) so that the
 * nested read works on a buffered object. Each nested adapter first scans for __typename, then
 * rewinds the reader and lets a fragment adapter parse the same object again, so the nested value
 * carries both the type name and the fragment data. Writing follows the same order: type name
 * first, then the fragment adapter's fields in the same JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class ServerError {
    object AuthFailureError : Adapter<ErrorDetails> {
        /**
         * The list order fixes the indices that selectName returns: 0 for name, 1 for definition
         * and 2 for status, so the when branches must stay in step with it.
         */
        private val RESPONSE_NAMES: List<String> = listOf("name", "definition", "status")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ErrorDetails = read(reader, adapters)

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ErrorDetails) = write(writer, adapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorDetails {
            var _name: String? = null
            var _definition: ErrorDetails.Definition? = null
            var _status: ErrorDetails.Status? = null
            // Fields may arrive in any order, and the loop stops at the first selectName result
            // outside 0 to 2.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    }
                    1 -> {
                        // nullable() accepts a JSON null, and obj(true) buffers the nested object
                        // so that DefinitionAdapter can rewind it.
                        _definition = DefinitionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    }
                    2 -> {
                        _status = StatusAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    }
                    else -> break
                }
            }
            // name and status are required, so a missing one makes !! throw NullPointerException,
            // while a missing definition simply stays null.
            return ErrorDetails( name = _name!!, definition = _definition, status = _status!!)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorDetails) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("definition")
            // definition is written even when it is null, so the output always carries all three
            // names.
            DefinitionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.definition)
            writer.name("status")
            StatusAdapter.obj(true).toJson(writer, customScalarAdapters, value.status)
        }
    }

    object DefinitionAdapter : Adapter<ErrorDetails.Definition> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ErrorDetails.Definition = read(reader, adapters)

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ErrorDetails.Definition) = write(writer, adapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorDetails.Definition {
            var typename: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    }
                    else -> break@loop
                }
            }
            // __typename is required here, and without it parsing fails before the fragment
            // adapter runs.
            if (typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // Read the same object again for the fragment fields
            reader.rewind()
            // The fully qualified name points at the top-level AuthFailureError fragment, because
            // inside this class the simple name would resolve to the nested AuthFailureError
            // object above.
            val definitionDetails = com.netflix.nfgsdk.internal.graphql.data.fragment.AuthFailureError.ParseErrorAdapter.fromJson(reader, customScalarAdapters)
            return ErrorDetails.Definition(typename, definitionDetails)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorDetails.Definition) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No nested object is opened, so the fragment adapter's fields follow __typename
            // inside the same JSON object.
            com.netflix.nfgsdk.internal.graphql.data.fragment.AuthFailureError.ParseErrorAdapter.toJson(writer, customScalarAdapters, value.definitionDetails)
        }
    }

    object StatusAdapter : Adapter<ErrorDetails.Status> {
        private val RESPONSE_NAMES: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ErrorDetails.Status = read(reader, adapters)

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: ErrorDetails.Status) = write(writer, adapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorDetails.Status {
            var typename: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> {
                        typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    }
                    else -> break@loop
                }
            }
            if (typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // Read the same object again for the fragment fields
            reader.rewind()
            // code is parsed from the same object after rewinding, so Status pairs the type name
            // with that parsed value.
            val code = AchievementStatusAdapters.AchievementStatusAdapter.fromJson(reader, customScalarAdapters)
            return ErrorDetails.Status(typename, code)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorDetails.Status) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            AchievementStatusAdapters.AchievementStatusAdapter.toJson(writer, customScalarAdapters, value.code)
        }
    }
}

/*
 * Converts the result of a stat-submission GraphQL operation between JSON and model objects with
 * Apollo adapters. DataAdapter reads or writes the "ngpStat_submitStatValues" field as a list, and
 * StatValueAdapter handles each element. For each element it captures "__typename" and then passes
 * the whole object to a fragment adapter. Reading needs buffered objects, because each element is
 * scanned twice.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.handleExclusiveSession as SubmitStatValues
import com.netflix.nfgsdk.internal.graphql.data.fragment.handleExclusiveSession as StatFragmentAdapters

class SubmitStatValuesAdapters {

    object StatValueAdapter : Adapter<SubmitStatValues.AuthFailureError> {
        private val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SubmitStatValues.AuthFailureError {
            var typename: String? = null

            // The loop stops at the first field other than "__typename", so that field must come
            // first or the check below throws IllegalStateException.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            check(typename != null) {
                "__typename was not found"
            }

            // The fragment adapter reads the same object again from its start.
            reader.rewind()
            val fragment = StatFragmentAdapters.StatValueResultAdapter.fromJson(
                reader,
                customScalarAdapters
            )
            return SubmitStatValues.AuthFailureError(typename, fragment)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SubmitStatValues.AuthFailureError
        ) {
            writer.name("__typename")
            // The string from ParseError() is written as the "__typename" value.
            StringAdapter.toJson(writer, customScalarAdapters, value.ParseError())

            // The fragment's fields are written into the same object with no name of their own, so
            // they sit beside "__typename".
            StatFragmentAdapters.StatValueResultAdapter.toJson(writer, customScalarAdapters, value.JSONException())
        }
    }

    object DataAdapter : Adapter<SubmitStatValues.ParseError> {
        private val RESPONSE_NAMES = listOf("ngpStat_submitStatValues")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SubmitStatValues.ParseError {
            var statValues: List<SubmitStatValues.AuthFailureError>? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                statValues =
                    StatValueAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
            }
            // Throws NullPointerException if the response has no "ngpStat_submitStatValues" field.
            return SubmitStatValues.ParseError(statValues!!)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SubmitStatValues.ParseError
        ) {
            writer.name("ngpStat_submitStatValues")
            // Uses the same buffered list adapter as the read side, so written output has the
            // shape that fromJson expects.
            StatValueAdapter.obj(true).list()
                .toJson(writer, customScalarAdapters, value.NoConnectionError())
        }
    }
}

/*
 * Converts a JSON object holding one createAutoLoginToken string into an
 * AuthFailureError.NoConnectionError and writes it back. The adapter reads and writes only the
 * field itself, so the caller, for example an obj() wrapper, must open and close the surrounding
 * object.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

class AuthFailureErrorDataAdapters {
    object NoConnectionError : Adapter<com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.NoConnectionError> {
        private val RESPONSE_NAMES = listOf("createAutoLoginToken")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.NoConnectionError {
            var createAutoLoginToken: String? = null
            while (true) {
                // Each pass reads one field: index 0 means createAutoLoginToken, and any other
                // result from selectName ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> createAutoLoginToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The token is required, so if the loop ended without reading it, the !! below throws
            // a NullPointerException instead of building a value.
            return com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.NoConnectionError(
                    createAutoLoginToken!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.AuthFailureError.NoConnectionError) {
            writer.name("createAutoLoginToken")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
        }
    }
}

/*
 * One Apollo adapter reads an object whose single createSSOToken string becomes
 * reinitForVppa.NoConnectionError, and writes it back under the same key.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.reinitForVppa

class endSession {
    object JSONException : Adapter<reinitForVppa.NoConnectionError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa.NoConnectionError {
            var createSSOToken: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> createSSOToken = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // createSSOToken!! throws NullPointerException when the field is absent or null, so a
            // returned value always holds a token string.
            return reinitForVppa.NoConnectionError(
                    createSSOToken!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: reinitForVppa.NoConnectionError) {
            writer.name("createSSOToken")
            // The token is written back as a plain string, so toJson output can be read again by
            // fromJson.
            StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
        }

        private val RESPONSE_NAMES = listOf("createSSOToken")
    }
}

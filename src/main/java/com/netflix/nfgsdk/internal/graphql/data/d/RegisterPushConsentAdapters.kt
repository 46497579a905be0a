/*
 * Converts the JSON of a registerPushConsent response into model objects and back, using Apollo's
 * Adapter interface. DataAdapter reads the required registerPushConsent object,
 * RegisterPushConsentAdapter reads its optional infos list, and InfoAdapter reads each list
 * element's nullable success flag. No type checks or rewinds are involved, so nested objects are
 * wrapped with obj() without buffering.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.shouldSample

class RegisterPushConsentAdapters {
    object DataAdapter : Adapter<shouldSample.NoConnectionError> {
        private val RESPONSE_NAMES = listOf(
            "registerPushConsent"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): shouldSample.NoConnectionError {
            var registerPushConsent: shouldSample.NetworkError? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() without buffering is enough because RegisterPushConsentAdapter reads
                    // its object in a single pass.
                    0 -> registerPushConsent = RegisterPushConsentAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // registerPushConsent is required; if the response omits it, the !! throws
            // NullPointerException.
            return shouldSample.NoConnectionError(registerPushConsent!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: shouldSample.NoConnectionError) {
            writer.name("registerPushConsent")
            RegisterPushConsentAdapter.obj().toJson(writer, customScalarAdapters, value.registerPushConsent)
        }
    }
    object InfoAdapter : Adapter<shouldSample.JSONException> {
        private val RESPONSE_NAMES = listOf(
            "success"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): shouldSample.JSONException {
            var success: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A missing or JSON null success leaves the field null rather than false.
                    0 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return shouldSample.JSONException(success)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: shouldSample.JSONException) {
            writer.name("success")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        }
    }
    object RegisterPushConsentAdapter : Adapter<shouldSample.NetworkError> {
        private val RESPONSE_NAMES = listOf(
            "infos"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): shouldSample.NetworkError {
            var infos: List<shouldSample.JSONException?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Read from the inside out: each element may be null, the list itself may be
                    // null. For example, [{"success":true},null] yields a list of one info with
                    // success true followed by null.
                    0 -> infos = InfoAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return shouldSample.NetworkError(infos)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: shouldSample.NetworkError) {
            writer.name("infos")
            InfoAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.infos)
        }
    }
}

/*
 * Converts nested GraphQL data between JSON and the NetworkError, JSONException and
 * AuthFailureError types. DataAdapter reads the top-level object and passes its ngpSdkConfig value
 * to NgpSdkConfigAdapter, which passes androidSdkConfig on to AndroidSdkConfigAdapter. Each
 * fromJson loops over the keys of one object, and each toJson writes its keys in a fixed order.
 * The obj() wrapper around the nested adapters opens and closes the surrounding JSON object, so
 * the adapters handle only field names and values.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.startSession.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.startSession.JSONException
import com.netflix.nfgsdk.internal.graphql.data.startSession.NetworkError

/**
 * Groups the three adapters and holds no state of its own.
 */
class StartSessionAdapters {

    /**
     * Reads and writes the object under ngpSdkConfig as a JSONException built from
     * androidSdkConfig and isRemoteDebugLoggerEnabled.
     */
    object NgpSdkConfigAdapter : Adapter<JSONException> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters)
                : JSONException {
            var androidSdkConfig: AuthFailureError? = null
            var isRemoteDebugLoggerEnabled: Boolean? = null
            while (true) {
                // selectName returns the index of the next key found in selectNames and skips keys
                // that are not listed; it returns -1 once the object has no more keys, so the
                // indices in this when must follow the order of selectNames. Example: for
                // {"isRemoteDebugLoggerEnabled":true} the first call returns 1, the second returns
                // -1, and the else branch builds the result.
                when (reader.selectName(selectNames)) {
                    // nullable() lets a JSON null here leave the field null instead of reaching
                    // the object reader.
                    0 -> androidSdkConfig = AndroidSdkConfigAdapter.obj().nullable()
                            .fromJson(reader, customScalarAdapters)
                    1 -> isRemoteDebugLoggerEnabled =
                            NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        // Keys that are absent stay null, so an empty object gives
                        // JSONException(null, null).
                        return JSONException(androidSdkConfig, isRemoteDebugLoggerEnabled)
                    }
                }
            }
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: JSONException
        ) {
            // Both keys are written every time, as JSON null when a value is null, in the same
            // order as selectNames.
            writer.name("androidSdkConfig")
            AndroidSdkConfigAdapter.obj().nullable()
                    .toJson(writer, customScalarAdapters, value.NetworkError())
            writer.name("isRemoteDebugLoggerEnabled")
            NullableBooleanAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.AuthFailureError()
            )
        }

        private val selectNames = listOf("androidSdkConfig", "isRemoteDebugLoggerEnabled")
    }

    object DataAdapter : Adapter<NetworkError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters)
                : NetworkError {
            var ngpSdkConfig: JSONException? = null
            while (true) {
                when (reader.selectName(selectNames)) {
                    0 -> ngpSdkConfig =
                            NgpSdkConfigAdapter.obj().fromJson(
                                reader,
                                    customScalarAdapters
                            )
                    else -> {
                        // The !! throws a NullPointerException when the object had no ngpSdkConfig
                        // key, so that key is required while the fields below it may be null.
                        return NetworkError(
                            ngpSdkConfig!!
                        )
                    }
                }
            }
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: NetworkError
        ) {
            writer.name("ngpSdkConfig")
            NgpSdkConfigAdapter.obj().
                    toJson(writer, customScalarAdapters, value.JSONException())
        }

        private val selectNames = listOf("ngpSdkConfig")
    }

    object AndroidSdkConfigAdapter : Adapter<AuthFailureError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters)
                : AuthFailureError {
            var isDeviceIdTokenDisabled: Boolean? = null
            var isSharedLogoutDisabled: Boolean? = null
            var isSsoDisabled: Boolean? = null
            // Both the list and each of its entries may be null, which matches
            // NullableStringAdapter.list().nullable() below.
            var ssoRevokedAppPackages: List<String?>? = null
            while (true) {
                when (reader.selectName(selectNames)) {
                    0 -> isDeviceIdTokenDisabled =
                            NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> isSharedLogoutDisabled =
                            NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> isSsoDisabled =
                            NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> ssoRevokedAppPackages = NullableStringAdapter.list().nullable()
                            .fromJson(reader, customScalarAdapters)
                    else -> {
                        // The four values are passed by position, so their order must match the
                        // AuthFailureError constructor parameters.
                        return AuthFailureError(
                                isDeviceIdTokenDisabled,
                                isSharedLogoutDisabled, isSsoDisabled, ssoRevokedAppPackages
                        )
                    }
                }
            }
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: AuthFailureError
        ) {
            // Each key is paired with one accessor on value: JSONException() is written under
            // isDeviceIdTokenDisabled, NetworkError() under isSharedLogoutDisabled,
            // AuthFailureError() under isSsoDisabled and NoConnectionError() under
            // ssoRevokedAppPackages.
            writer.name("isDeviceIdTokenDisabled")
            NullableBooleanAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.JSONException()
            )
            writer.name("isSharedLogoutDisabled")
            NullableBooleanAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.NetworkError()
            )
            writer.name("isSsoDisabled")
            NullableBooleanAdapter.toJson(
                    writer,
                    customScalarAdapters, value.AuthFailureError()
            )
            writer.name("ssoRevokedAppPackages")
            NullableStringAdapter.list().nullable()
                    .toJson(writer, customScalarAdapters, value.NoConnectionError())
        }

        /**
         * Each name's position is the index handled in fromJson's when, from 0 for
         * isDeviceIdTokenDisabled to 3 for ssoRevokedAppPackages. Reordering this list without
         * changing the branches would store values in the wrong fields.
         */
        private val selectNames =
                listOf(
                        "isDeviceIdTokenDisabled",
                        "isSharedLogoutDisabled", "isSsoDisabled", "ssoRevokedAppPackages"
                )
    }

}

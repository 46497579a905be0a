/*
 * Writes the pushDeviceToken and appVersion fields of a shouldSample value as two name/value pairs
 * into a JSON object that the caller has already opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.shouldSample

/**
 * Serializes the variables of the NgpRegisterPushConsent mutation.
 */
object NgpRegisterPushConsentMutation_VariablesAdapter {
    /**
     * Opens and closes no object itself. Both values go through StringAdapter, so both must be
     * non-null strings.
     */
    fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: shouldSample
    ) {
        writer.name("pushDeviceToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.pushDeviceToken)
        writer.name("appVersion")
        StringAdapter.toJson(writer, customScalarAdapters, value.appVersion)
    }
}

/*
 * Lays out the SDK configuration query: ngpSdkConfig is required, keyed by the params variable,
 * and returns an optional androidSdkConfig block and a top-level isRemoteDebugLoggerEnabled field.
 * No fragments or __typename appear, and each field is read directly without branching on type.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.Values
import com.netflix.nfgsdk.internal.graphql.data.b.NetworkConnection

// Compiled selection sets of the ngpSdkConfig query.
object dumpExlusiveSessions {
    /**
     * Three fields share one type and none is notNull, so each may come back null.
     * ssoRevokedAppPackages is a list that, like its elements, is not wrapped in notNull.
     */
    private val androidSdkConfigSelections = listOf(
        CompiledField.Builder(
            name = "isDeviceIdTokenDisabled",
            type = com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent.JSONException.AuthFailureError()
        ).build(),
        CompiledField.Builder(
            name = "isSharedLogoutDisabled",
            type = com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent.JSONException.AuthFailureError()
        ).build(),
        CompiledField.Builder(
            name = "isSsoDisabled",
            type = com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent.JSONException.AuthFailureError()
        ).build(),
        CompiledField.Builder(
            name = "ssoRevokedAppPackages",
            type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().list()
        ).build()
    )

    /**
     * androidSdkConfig is not wrapped in notNull, so the whole block may be null.
     */
    private val ngpSdkConfigSelections = listOf(
        CompiledField.Builder(
            name = "androidSdkConfig",
            type = Values.type()
        ).selections(androidSdkConfigSelections).build(),
        CompiledField.Builder(
            name = "isRemoteDebugLoggerEnabled",
            type = com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent.JSONException.AuthFailureError()
        ).build()
    )

    /**
     * ngpSdkConfig is wrapped in notNull, so a response must carry it, unlike androidSdkConfig and
     * isRemoteDebugLoggerEnabled.
     */
    private val ngpSdkConfigField = listOf(
        CompiledField.Builder(
            name = "ngpSdkConfig",
            type = NetworkConnection.JSONException.JSONException().notNull()
        ).arguments(listOf(
            CompiledArgument(
                name = "params",
                value = CompiledVariable("params")
            )
        )).selections(ngpSdkConfigSelections).build()
    )

    val ngpSdkConfig: List<CompiledSelection>
        get() = ngpSdkConfigField

    /**
     * Returns the same list as the ngpSdkConfig property.
     */
    fun AuthFailureError(): List<CompiledSelection> = ngpSdkConfigField
}

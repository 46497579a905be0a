/*
 * Builds a crash-reporter configuration once in initialize and then replaces it whenever the
 * player id or foreground state changes, while handled exceptions and breadcrumbs are only logged.
 * initialize must run first: config is lateinit, so calling getConfig, updateConfig or either
 * foreground callback before it throws UninitializedPropertyAccessException.
 */
package com.netflix.mediaclient.service.c

import android.content.Context

import com.netflix.android.api.common.CrashReporterConfig
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.deviceauth.esn.ParseError
import com.netflix.mediaclient.util.NetworkError

object JSONException : com.netflix.mediaclient.android.app.AuthFailureError.ParseError, NoConnectionError {

    private const val TAG = "nf_UnityBacktraceCrashReporter"

    private lateinit var config: CrashReporterConfig

    override fun initialize(context: Context, crashReporterId: String) {

        config = createConfig(context, crashReporterId)
    }

    override fun setVisibilityProvider(applicationVisibilityProvider: com.netflix.mediaclient.android.app.AuthFailureError) {

        // Seeds the foreground flag from the provider's current ParseError() result (true sets
        // isForeground true, false sets it false) before this object is passed to the provider's
        // NetworkError.
        if (applicationVisibilityProvider.ParseError()) {
            AuthFailureError(applicationVisibilityProvider)
        } else {
            JSONException(applicationVisibilityProvider)
        }
        applicationVisibilityProvider.NetworkError(this)
    }

    override fun getConfig(context: Context): CrashReporterConfig {

        return config
    }

    override fun logHandledException(throwable: Throwable) {
        Log.JSONException(TAG, "NoOP: logHandledException")
    }

    override fun leaveBreadcrumb(breadcrumb: String) {
        Log.JSONException(TAG, "NoOP: leaveBreadcrumb")
    }

    override fun updateConfig(playerId: String?) {
        Log.JSONException(TAG, "updateConfig playerId=$playerId")
        // copy builds a new config that differs only in playerId, so foreground state and other
        // fields are kept; a null id is stored as null.
        config = config.copy(playerId = playerId)
    }

    override fun AuthFailureError(applicationVisibilityProvider: com.netflix.mediaclient.android.app.AuthFailureError?) {
        Log.JSONException(TAG, "onForeground true")
        config = config.copy(isForeground = true)
    }

    override fun JSONException(applicationVisibilityProvider: com.netflix.mediaclient.android.app.AuthFailureError?) {
        Log.JSONException(TAG, "onForeground false")
        config = config.copy(isForeground = false)
    }

    /**
     * The arguments are positional, so reordering them would silently assign values to the wrong
     * fields.
     */
    private fun createConfig(context: Context, crashReporterId: String) = CrashReporterConfig(
        crashReporterId,
        null,
        context.packageName,
        NetworkError.NoConnectionError(context),
        NetworkError.AuthFailureError(context),
        ParseError.AuthFailureError(),
        com.netflix.mediaclient.util.AuthFailureError.AuthFailureError(),
        null,
        false,
    )
}

package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

/**
 * The login configuration (countries, reCAPTCHA site key): fetched once it is asked for, or ahead
 * of time, and kept once received. The request goes through the GraphQL client the agent reaches.
 */
class NgpLoginConfigurator(
    private val context: Context,
    private val agent: com.netflix.mediaclient.service.ParseError
) {
    private var configuration: NgpLoginConfigurationQuery.Data? = null
    private var fetching = false
    private val waiting = ArrayList<UserAgent.NgpLoginConfigCallback>()

    /**
     * Fetches the configuration ahead of time.
     */
    fun JSONException() {
        fetch()
    }

    /**
     * Hands the configuration to the callback, fetching it first when it is not there yet.
     */
    fun NoConnectionError(callback: UserAgent.NgpLoginConfigCallback) {
        val data = synchronized(this) {
            configuration ?: run {
                waiting.add(callback)
                null
            }
        }
        if (data != null) {
            callback.onLoginConfigSuccess(data)
        } else {
            fetch()
        }
    }

    private fun fetch() {
        synchronized(this) {
            if (fetching || configuration != null) {
                return
            }
            fetching = true
        }
        com.netflix.mediaclient.service.user.a.AuthFailureError(
            context,
            agent.ParseError(),
            object : com.netflix.mediaclient.service.user.a.AuthFailureError.ParseError {
                override fun NetworkError(status: Status) {
                    Log.NetworkError(TAG, "login configuration failed: $status")
                    for (callback in done(null)) {
                        callback.onLoginConfigFail(status)
                    }
                }

                override fun NoConnectionError(data: NgpLoginConfigurationQuery.Data) {
                    for (callback in done(data)) {
                        callback.onLoginConfigSuccess(data)
                    }
                }
            }
        ).NetworkError()
    }

    private fun done(data: NgpLoginConfigurationQuery.Data?): List<UserAgent.NgpLoginConfigCallback> =
        synchronized(this) {
            fetching = false
            configuration = data
            val callbacks = ArrayList(waiting)
            waiting.clear()
            callbacks
        }

    companion object {
        private const val TAG = "nf_loginConfig"
    }
}

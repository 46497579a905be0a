package com.netflix.mediaclient.service

import android.os.HandlerThread
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * The agent repository as the agents use it: agents by class, the shared worker thread, the app
 * and Netflix-UI lifecycle sources and the cross-app store.
 */
interface JSONException {
    fun AuthFailureError(): HandlerThread

    fun ParseError(): com.netflix.mediaclient.android.app.AuthFailureError

    fun NetworkError(): com.netflix.nfgsdk.a.AuthFailureError

    fun <T : Agent> NoConnectionError(agentClazz: Class<T>): T?

    /**
     * The agent of that name.
     */
    fun JSONException(agentName: String): Agent?

    fun NoConnectionError(): NgpStoreApi
}

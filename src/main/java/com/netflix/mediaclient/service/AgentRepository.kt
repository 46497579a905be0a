/*
 * Adds named members to the agents' view JSONException. It gives every JSONException method a
 * default body that forwards to its named counterpart, so an implementation only supplies the
 * named members.
 */
package com.netflix.mediaclient.service

import android.os.HandlerThread
import com.netflix.mediaclient.android.app.AppLifecycleListener
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.lifecycle.NfgLifecycleListener

/**
 * Holds the platform's agents by name and by class.
 */
interface AgentRepository : JSONException {
    val lifecycleListener: AppLifecycleListener

    val agentStore: NgpStoreApi

    val nfgListener: NfgLifecycleListener

    fun workerThread(): HandlerThread

    fun agentByName(agentName: String): Agent?

    fun <T : Agent> agentOf(agentClazz: Class<T>): T?

    fun <T : Agent> registerAgentReadyListener(clazz: Class<T>, listener: AgentReadyListener<in T>)

    override fun AuthFailureError(): HandlerThread = workerThread()

    /**
     * lifecycleListener is returned as the agents' lifecycle type, so AppLifecycleListener has to
     * be a subtype of it.
     */
    override fun ParseError(): com.netflix.mediaclient.android.app.AuthFailureError = lifecycleListener

    override fun NetworkError(): com.netflix.nfgsdk.a.AuthFailureError = nfgListener

    override fun <T : Agent> NoConnectionError(agentClazz: Class<T>): T? = agentOf(agentClazz)

    override fun JSONException(agentName: String): Agent? = agentByName(agentName)

    override fun NoConnectionError(): NgpStoreApi = agentStore
}

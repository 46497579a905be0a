/*
 * Keeps the agents passed in at construction, indexed by the name each agent reports, and finds
 * them by name or by class. One ActivityLifecycleTracker serves as both the app lifecycle listener
 * and the NFG lifecycle listener. Construction starts a HandlerThread and registers the tracker
 * for activity callbacks on the Application. This requires the context's applicationContext to be
 * an Application.
 */
package com.netflix.mediaclient.service

import android.app.Application
import android.os.HandlerThread
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.ActivityLifecycleTracker
import com.netflix.mediaclient.android.app.AppLifecycleListener
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.lifecycle.NfgLifecycleListener

class AgentRepositoryImpl(
    gameContext: PlatformClientContext,
    serviceAgents: List<Agent>
) : AgentRepository {

    /**
     * associateBy keeps insertion order, and when two agents report the same name, only the later
     * one stays in the map.
     */
    private val agentsByName: MutableMap<String, Agent> =
        serviceAgents.associateBy { it.agentName() }.toMutableMap()

    /**
     * This is a getter, so it reads lifecycleCallbacks on each access and returns the same tracker
     * object as nfgListener.
     */
    override val lifecycleListener: AppLifecycleListener
        get() = lifecycleCallbacks

    private val lifecycleCallbacks = ActivityLifecycleTracker(
        gameContext
    )

    /**
     * Initializers run in declaration order, so workerThread is not yet assigned when this call
     * receives this.
     */
    override val agentStore: NgpStoreApi = NgpStoreApi.createNgpStoreApi(
        gameContext,
        this
    )

    private val workerThread: HandlerThread

    override val nfgListener: NfgLifecycleListener
        get() = lifecycleCallbacks

    init {
        workerThread = HandlerThread("nfagent")
        workerThread.start()

        (gameContext.applicationContext as Application)
            .registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    override fun workerThread(): HandlerThread {
        return workerThread
    }

    override fun agentByName(agentName: String): Agent? {
        return agentsByName[agentName]
    }

    /**
     * This returns the first agent, in the order of the original list, that is an instance of
     * agentClazz or a subclass of it, and null when there is none.
     */
    override fun <T : Agent> agentOf(agentClazz: Class<T>): T? {
        val agent = agentsByName.values.firstOrNull { agentClazz.isInstance(it) }

        return agent as? T
    }

    override fun <T : Agent> registerAgentReadyListener(
        clazz: Class<T>,
        listener: AgentReadyListener<in T>
    ) {
        // A class with no matching agent is an error here, not a null result.
        val agent = agentOf(
            agentClazz = clazz
        ) ?: throw IllegalStateException("Agent is not supported: " + clazz.simpleName)

        Log.i(
            TAG,
            "Adding listener " + listener + " to agent " + agent.agentName()
        )

        agent.addReadyListener(listener)
    }

    private companion object {
        private const val TAG = "nf_AgentRepositoryImpl"
    }
}

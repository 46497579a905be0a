package com.netflix.mediaclient.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base of the platform's agents. [initialize] starts the agent's own initialization ([EventSender])
 * once every agent it depends on is initialized; the agent reports the end of it with
 * [ParseError]. Results reach the platform and the ready listeners on the main thread.
 */
abstract class ParseError(
    private val clientContext: PlatformClientContext,
    private val dependencies: List<String>
) : AgentImpl {

    private var repository: JSONException? = null
    private var agentListener: AgentListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val readyListeners = CopyOnWriteArrayList<AgentReadyListener<*>>()
    private var started = false

    @Volatile
    private var initStatus: Status? = null

    /**
     * The agent's own initialization; it ends with a call to [ParseError].
     */
    abstract fun EventSender()

    /**
     * The agent's name, which other agents name as their dependency.
     */
    abstract fun AuthFailureError(): String

    override fun agentName(): String = AuthFailureError()

    override fun isInitialized(): Boolean = initStatus?.isSuccess == true

    override fun dependsOn(agentName: String): Boolean = dependencies.contains(agentName)

    override fun setRepository(repository: AgentRepository) {
        JSONException(repository)
    }

    open fun JSONException(agentRepository: JSONException) {
        repository = agentRepository
    }

    open fun a_(): JSONException = repository!!

    /**
     * A handler on the main thread.
     */
    fun b_(): Handler = mainHandler

    fun c_(): Context = clientContext.applicationContext

    fun JSONException(): PlatformClientContext = clientContext

    /**
     * The app's package name.
     */
    fun d_(): String = clientContext.packageName

    /**
     * The GraphQL client of the network agent.
     */
    open fun ParseError(): com.netflix.nfgsdk.internal.graphql.e.NoConnectionError =
        a_().NoConnectionError(com.netflix.mediaclient.service.d.NetworkError::class.java)!!.ParseError()

    /**
     * The game-play session id, for the agents that keep one.
     */
    open fun sendPriority(): String? = null

    @Synchronized
    override fun initialize(agentListener: AgentListener) {
        this.agentListener = agentListener
        if (started) {
            return
        }
        val repo = repository as? AgentRepository
        if (dependencies.any { repo?.agentByName(it)?.isInitialized() != true }) {
            Log.JSONException(TAG, "${agentName()} waits for $dependencies")
            return
        }
        started = true
        try {
            EventSender()
        } catch (e: Exception) {
            Log.ParseError(TAG, e, "${agentName()} failed to initialize")
            ParseError(NetflixStatus(StatusCode.NGP_SDK_INIT_FAILED))
        }
    }

    /**
     * Ends the initialization with [status]; only the first report counts.
     */
    fun ParseError(status: Status) {
        synchronized(this) {
            if (initStatus != null) {
                return
            }
            initStatus = status
        }
        mainHandler.post {
            agentListener?.onAgentInitResult(this, status)
            readyListeners.forEach { notifyReady(it, status) }
            readyListeners.clear()
        }
    }

    @Synchronized
    override fun addReadyListener(listener: AgentReadyListener<*>) {
        val status = initStatus
        if (status == null) {
            readyListeners.add(listener)
        } else {
            mainHandler.post { notifyReady(listener, status) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun notifyReady(listener: AgentReadyListener<*>, status: Status) {
        if (status.isSuccess) {
            (listener as AgentReadyListener<Agent>).onReady(this)
        } else {
            listener.onFailed()
        }
    }

    private companion object {
        private const val TAG = "nf_agent"
    }
}

/*
 * Drives start-up of the agents and reports one overall result. The constructor runs on the main
 * thread. It builds the repository, hands it to the agents in both lists and prepares an
 * AgentInitializer. init() arms a timeout and starts the first agents. Each agent's result comes
 * back to agentReadyListener, which either fails start-up or starts the agents that depend on the
 * finished one. completeInit records the result and takes effect once. It answers the
 * InitCallbacks that registerCallback queued. After a successful start, connectivity broadcasts
 * are debounced on the main handler and lead to a flush of the logging agent.
 */
package com.netflix.mediaclient.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.ApiStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.ContextUtils
import com.netflix.mediaclient.util.NetworkUtil
import com.netflix.mediaclient.util.ThreadUtils
import com.netflix.mediaclient.util.startup.StartupTracker
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.concurrent.atomic.AtomicBoolean

class NetflixPlatformImpl(
    private val clientContext: PlatformClientContext,
    agents: List<Agent>,
    agentToInitializeOnError: List<Agent>
) : NetflixPlatform {

    private val repository: AgentRepository

    private lateinit var agentInitializer: AgentInitializer

    init {
        ThreadUtils.assertOnMain()
        // The repository indexes only the agents list, so error-batch agents get it through
        // attachRepository but can be found by lookups only if they are also in agents.
        repository = AgentRepositoryImpl(gameContext = clientContext, serviceAgents = agents)
        // setRepository goes through a cast, so any agent that is not an AgentImpl throws
        // ClassCastException here.
        attachRepository(agents = agents)
        attachRepository(agents = agentToInitializeOnError)

        agentInitializer = AgentInitializer(
            agents,
            agentToInitializeOnError
        )

        // completeInit and onNetworkChange later read this context back with !!, so both depend on
        // this call having run.
        InitResult.setClientContext(clientContext)

        ContextUtils.setApplicationContext(clientContext.applicationContext)
    }

    override fun agentRepository(): AgentRepository {
        return repository
    }

    private fun attachRepository(agents: List<Agent>) {
        agents.forEach {
            (it as AgentImpl).setRepository(repository)
        }
    }

    /**
     * initializing is true from init() until completeInit, and initialized flips to true once and
     * never resets.
     */
    private val initializing = AtomicBoolean(false)
    private val initialized = AtomicBoolean(false)
    /**
     * This CLIENT_ERROR placeholder is replaced in completeInit, and registerCallback reads it
     * only after initialized is true.
     */
    private var initResult = InitResult(
        ApiStatus.CLIENT_ERROR,
        null
    )

    /**
     * Because this is a set, registering an equal listener twice queues it once.
     */
    private val initCallbacks = HashSet<InitCallback>()

    @Synchronized
    private fun completeInit(
        status: Status,
        reason: String,
        failedAgent: Agent?
    ) {
        ThreadUtils.assertOnMain()

        initializing.set(false)

        // If a second completion arrives, it only logs. For example, a timeout arriving after an
        // agent failure has already been reported is ignored.
        val oldValue = initialized.getAndSet(true)

        if (oldValue) {
            Log.e(TAG, "We already reported initialization status for service provider!")

            return
        }

        // The connectivity receiver is registered only when start-up succeeds.
        if (status.isSuccess) {
            // Listen for connectivity changes once the service is up.
            InitResult.clientContext()!!
                .applicationContext
                .registerReceiver(
                    networkChangeReceiver,
                    IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                )
        }

        initResult = InitResult(
            status,
            failedAgent
        )

        // Cancelling the pending timeout stops it from firing after a result has been recorded.
        mainHandler.removeCallbacks(initTimeoutRunnable)

        notifyCallbacks(status)

        if (status.isError) {
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.drm,
                    ErrorDetails(
                        status.statusCode.code.toString(),
                        status.statusCode.name,
                        null,
                        Log.getStackTraceString(null),
                        null
                    ),
                    NetflixPlatformProvider.getGamePlaySessionId()
                )
            )
        }

        AppStatus.sendUpdate(clientContext.applicationContext, status)

        StartupTracker.onInitComplete()
    }

    private fun notifyCallbacks(
        status: Status
    ) {
        Log.i(
            TAG,
            "Invoking InitCallbacks..."
        )

        // The UserAgent lookup can give null if no UserAgent is in the repository.
        initCallbacks.forEach {
            if (status.isSuccess) {
                it.onSuccess(
                    userAgent = repository.agentOf(agentClazz = UserAgent::class.java)
                )
            } else {
                it.onFailed(status = status)
            }
        }
        // Clearing the set means each queued callback is called at most once, and later callers
        // are answered directly by registerCallback.
        initCallbacks.clear()
    }

    @Synchronized
    override fun registerCallback(listener: InitCallback) {
        Log.v(TAG, "registerCallback, client: " + listener.hashCode())

        if (initialized.get()) { // If we are already initialized, invoke the callback immediately
            if (initResult.status.isSuccess) {
                listener.onSuccess(
                    userAgent = repository.agentOf(agentClazz = UserAgent::class.java)
                )
            } else {
                listener.onFailed(status = initResult.status)
            }
        } else { // Add the callback to the list and notify when the init completes
            initCallbacks.add(listener)
        }
    }

    fun <T : Agent> registerAgentReadyListener(
        clazz: Class<T>,
        listener: AgentReadyListener<in T>
    ) {
        ThreadUtils.assertOnMain()

        // This throws IllegalStateException when no agent of the class is in the repository.
        repository.registerAgentReadyListener<T>(clazz, listener)
    }

    @Synchronized
    override fun init() {
        // A repeated call while start-up is running returns here, and a call after completion
        // returns at the initialized check.
        if (initializing.getAndSet(true)) {
            Log.v(TAG, "init already in progress")

            return
        }

        if (initialized.get()) {
            Log.e(TAG, "init already done.")

            return
        }

        agentInitializer.prepare()

        agentInitializer.startAll()

        // The timeout is armed before any initialize call, so an agent that never reports still
        // ends start-up with INIT_SERVICE_TIMEOUT after 90000 ms.
        mainHandler.postDelayed(initTimeoutRunnable, INIT_TIMEOUT_MILLIS)

        // Invoke initialize for all services to start the init process
        agentInitializer.agents().forEach { agent ->
            (agent as AgentImpl).initialize(
                agentListener = agentReadyListener
            )
        }

        // With INIT_TIMEOUT_MILLIS at 90000, the log shows 90 seconds.
        Log.v(
            TAG,
            "Service has " + INIT_TIMEOUT_MILLIS / 1000 + " seconds to init or else we fail..."
        )
    }

    /**
     * This runs through mainHandler on the main thread, which satisfies the main-thread assertion
     * in completeInit.
     */
    private fun onInitTimeout() {
        Log.i(TAG, "Service init has timed out")

        completeInit(status = ApiStatus.INIT_SERVICE_TIMEOUT, reason = "timeout", failedAgent = null)
    }

    private fun onNetworkChange() {
        Log.v(TAG, "onNetworkChange")

        val networkInfo = NetworkUtil.getActiveNetworkInfo(InitResult.clientContext()!!.applicationContext)

        val networkType = if (networkInfo != null) {
            when (networkInfo.type) {
                ConnectivityManager.TYPE_WIFI -> NetworkUtil.NetworkType.wifi
                ConnectivityManager.TYPE_ETHERNET -> NetworkUtil.NetworkType.wired
                else -> NetworkUtil.NetworkType.mobile
            }
        } else {
            null
        }

        // This throws if no LoggingAgent is in the repository, and it flushes only when the agent
        // is enabled.
        repository.agentOf(agentClazz = LoggingAgent::class.java)!!
            .takeIf { it.isEnabled }
            ?.flush()
    }

    /**
     * Runnables posted here run on the main thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private val initTimeoutRunnable: Runnable = Runnable {
        onInitTimeout()
    }

    private val networkChangeRunnable = Runnable {
        onNetworkChange()
    }

    /** Listens to changes in network connectivity. */
    private val networkChangeReceiver = object: BroadcastReceiver() {
        // Earlier pending work is removed before a new post, so three broadcasts within 300 ms
        // produce one onNetworkChange, 1000 ms after the last one.
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            Log.v(TAG, "mNetworkChangeReceiver onReceive")

            mainHandler.removeCallbacks(networkChangeRunnable)
            mainHandler.postDelayed(networkChangeRunnable, NETWORK_CHANGE_DELAY)
        }
    }

    /**
     * On an error status, this starts each error-batch agent not yet initialized and records the
     * failure. It returns true so the caller stops. Those agents report through the same listener,
     * so any error they report later reaches completeInit and is ignored.
     */
    private fun handleAgentError(
        serviceAgent: Agent,
        status: Status,
        agentListener: AgentListener
    ): Boolean {
        if (status.isError) {
            Log.w(
                TAG,
                "Service provider init failed with ServiceAgent " + serviceAgent.agentName() + ", statusCode= " + status.statusCode
            )

            // Still initialize the agents that are needed on error
            agentInitializer.agentsToInitOnError.forEach { offlineAgent ->
                if (!offlineAgent.isInitialized()) {
                    (offlineAgent as AgentImpl).initialize(
                        agentListener = agentListener
                    )
                } else {
                    Log.e(
                        TAG,
                        "Agent " + offlineAgent.agentName() + " from error batch already initialized!"
                    )
                }
            }

            completeInit(
                status = status,
                reason = "failedAgent=" + serviceAgent.agentName(),
                failedAgent = serviceAgent
            )

            return true
        }

        return false
    }

    /**
     * After a success, the agents that depend on the finished one are started. Only a finished
     * agent with no dependents triggers the check for overall completion.
     */
    private val agentReadyListener = object : AgentListener {
        override fun onAgentInitResult(
            agent: Agent,
            res: Status
        ) {
            ThreadUtils.assertOnMain()

            if (handleAgentError(serviceAgent = agent, status = res, agentListener = this)) {
                return
            }

            Log.i(TAG, "Service agent successfully initiated: " + agent.agentName())

            // Here we check if we have other service agents that depends on the agent that has been initialized
            // and call initialize on those that depend on it.
            val dependents =
                agentInitializer.getServicesToInitOnSuccess(agent.agentName())

            if (dependents.isEmpty()) {
                Log.i(
                    TAG,
                    "No dependencies on service " + agent.agentName() + ", check if we are done."
                )

                checkAllInitialized()

                return
            }

            Log.i(
                TAG,
                "Service " + agent.agentName() + " has " + dependents.size + " services that depended on it."
            )

            // The dependents list is filtered again by dependsOn, so only agents that name this
            // one as a dependency are started.
            dependents.forEach { declaringAgent ->
                if (declaringAgent.dependsOn(agent.agentName())) {
                    Log.i(
                        TAG,
                        "Service agent initialization started: " + declaringAgent.agentName()
                    )

                    (declaringAgent as AgentImpl).initialize(
                        agentListener = this
                    )
                }
            }
        }
    }

    private fun checkAllInitialized() {
        // Start-up completes with OK only when the initializer reports every agent as initialized.
        if (agentInitializer.allInitialized()) {
            Log.i(
                TAG,
                "All service agents are initialized, report"
            )

            completeInit(
                status = ApiStatus.OK,
                reason = "",
                failedAgent = null
            )
        }
    }

    companion object {
        internal const val TAG = "nf_NetflixPlatformImpl"

        internal const val INIT_TIMEOUT_MILLIS = 90000L
        /**
         * This is the delay, in milliseconds, that connectivity broadcasts wait before they lead
         * to onNetworkChange.
         */
        private const val NETWORK_CHANGE_DELAY = 1000L
    }
}

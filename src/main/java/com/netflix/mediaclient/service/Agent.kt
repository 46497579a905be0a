package com.netflix.mediaclient.service

/**
 * A service agent of the platform: it has a name, may depend on other agents by name, and reports
 * when its initialization is done.
 */
interface Agent {
    fun agentName(): String

    fun isInitialized(): Boolean

    fun dependsOn(agentName: String): Boolean

    /**
     * The listener is told once the agent has initialized, or failed to; an agent that is already
     * done answers at once.
     */
    fun addReadyListener(listener: AgentReadyListener<*>)
}

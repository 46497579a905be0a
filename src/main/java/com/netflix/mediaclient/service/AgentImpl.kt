package com.netflix.mediaclient.service

/**
 * What the platform needs of every agent it starts: the repository it lives in, and the start of
 * its initialization.
 */
interface AgentImpl : Agent {
    fun setRepository(repository: AgentRepository)

    fun initialize(agentListener: AgentListener)
}

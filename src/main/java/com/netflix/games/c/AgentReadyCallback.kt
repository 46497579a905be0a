/*
 * Adapts an agent-ready listener to a coroutine continuation, so a suspended caller gets the
 * agent's ParseError() data on success or a RuntimeException on failure.
 */
package com.netflix.games.c

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import kotlin.coroutines.Continuation

class AgentReadyCallback internal constructor(
    private val continuation: Continuation<com.netflix.nfgsdk.internal.graphql.e.NoConnectionError>
) : AgentReadyListener<Agent> {
    override fun onReady(agent: Agent) {
        // Any agent that is not of the msl JSONException type makes this cast throw
        // ClassCastException.
        onMslAgentReady(agent as com.netflix.mediaclient.service.msl.JSONException)
    }

    fun onMslAgentReady(agent: com.netflix.mediaclient.service.msl.JSONException) {
        val data = agent.ParseError()
        this.continuation.resumeWith(Result.success(data))
    }

    override fun onFailed() {
        this.continuation.resumeWith(Result.failure(RuntimeException("MslAgent failed to initialize.")))
    }
}

package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status

/**
 * Told by each agent when its initialization has ended, on the main thread.
 */
interface AgentListener {
    fun onAgentInitResult(agent: Agent, res: Status)
}

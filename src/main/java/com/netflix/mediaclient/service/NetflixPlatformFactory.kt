/*
 * Builds the platform from eight agents, each given the names it waits for. Logging, device auth
 * and the agent holding a new network manager wait for none. MSL waits for device auth, config for
 * network and device auth, and the user agent for network, MSL and device auth. The last two wait
 * for user, and one of them also waits for network.
 */
package com.netflix.mediaclient.service

import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * Builds the platform with its agents and the names each agent waits for.
 */
object NetflixPlatformFactory {
    /**
     * A name here counts only if some agent's agentName() returns it; otherwise the waiting
     * agent's initialize keeps returning early.
     */
    private const val NETWORK = "network"
    private const val MSL = com.netflix.mediaclient.service.msl.JSONException.NAME
    private const val USER = "user"

    fun createNetflixPlatform(clientContext: PlatformClientContext): NetflixPlatformImpl {
        val agents = listOf<Agent>(
            LoggingAgent(clientContext, emptyList()),
            DeviceAuthAgent(clientContext, emptyList()),
            com.netflix.mediaclient.service.msl.JSONException(clientContext, listOf(DeviceAuthAgent.NAME)),
            com.netflix.mediaclient.service.d.JSONException(
                clientContext, emptyList(), com.netflix.mediaclient.net.NoConnectionError()
            ),
            com.netflix.mediaclient.service.b.ConfigAgent(clientContext, listOf(NETWORK, DeviceAuthAgent.NAME)),
            UserAgentImpl(clientContext, listOf(NETWORK, MSL, DeviceAuthAgent.NAME)),
            com.netflix.nfgsdk.internal.g.ParseError(clientContext, listOf(USER)),
            valueOf(clientContext, listOf(USER, NETWORK)),
        )
        return NetflixPlatformImpl(clientContext, agents, emptyList())
    }
}

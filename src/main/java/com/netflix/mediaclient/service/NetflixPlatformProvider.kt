package com.netflix.mediaclient.service

import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.gameplay.GamePlaySessionAgent

/**
 * Holds the current NetflixPlatformImpl for the whole process. createNetflixPlatform builds it
 * through the factory and replaces any earlier instance. The other members read it, giving null,
 * or failing the listener, while none exists.
 */
object NetflixPlatformProvider {

    /**
     * The private setter means only createNetflixPlatform assigns this.
     */
    var netflixPlatform: NetflixPlatformImpl? = null
        @JvmName("netflixPlatform") get
        private set

    fun getNetflixPlatform(): NetflixPlatformImpl? = netflixPlatform

    /**
     * The same as [getGamePlaySessionId], for Kotlin callers that read it as a property.
     */
    val gamePlaySessionId: String?
        @JvmName("gamePlaySessionId") get() = getGamePlaySessionId()

    @Synchronized
    fun createNetflixPlatform(clientContext: PlatformClientContext): NetflixPlatform {
        netflixPlatform = NetflixPlatformFactory.createNetflixPlatform(
            clientContext = clientContext
        )

        return netflixPlatform as NetflixPlatform
    }

    @Synchronized
    fun <T : Agent> registerAgentReadyListener(
        clazz: Class<T>,
        listener: AgentReadyListener<in T>
    ) {
        // With no platform, the listener fails at once. This check and creation are synchronized
        // together.
        if (netflixPlatform == null) {
            listener.onFailed()

            return
        }

        netflixPlatform!!.registerAgentReadyListener(clazz, listener)
    }

    /**
     * This gives null when there is no platform or no GamePlaySessionAgent in its repository.
     */
    fun getGamePlaySessionId(): String? {
        return netflixPlatform
            ?.agentRepository()
            ?.agentOf(agentClazz = GamePlaySessionAgent::class.java)
            ?.gamePlaySessionId
    }
}

package com.netflix.mediaclient.service

/**
 * The SDK's platform: it starts the agents and tells listeners how their initialization ended.
 */
interface NetflixPlatform {
    fun agentRepository(): AgentRepository

    fun registerCallback(listener: InitCallback)

    fun init()

    fun ParseError(): JSONException = agentRepository()

    fun JSONException(listener: Request) {
        registerCallback(listener)
    }
}

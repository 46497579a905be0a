package com.netflix.mediaclient.ui.impl

/**
 * The client-logging events of the games-menu access button.
 */
interface SdkUICL {
    fun logShowNetflixAccessButtonApi()

    fun logNetflixAccessButtonPresented()

    fun logNetflixAccessButtonApiError(message: String, gamePlaySessionId: String?)

    fun logHideNetflixAccessButtonApi()
}

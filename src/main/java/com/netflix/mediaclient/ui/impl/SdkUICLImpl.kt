/*
 * Turns the SDK's access-button UI actions into analytics events and sends them through the shared
 * Logger singleton. Show and hide requests are logged as NetflixAccessButtonRequest events that
 * carry the command and the game play session id read at call time. Presentation is logged as a
 * Presented event on the access-button view, and failures as ErrorOccurred events of the
 * access-button API error type. The object holds no state of its own.
 */
package com.netflix.mediaclient.ui.impl

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.NetflixAccessButtonRequest
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.service.NetflixPlatformProvider

object SdkUICLImpl : SdkUICL {

    override fun logShowNetflixAccessButtonApi() {
        val event = NetflixAccessButtonRequest(
            CommandValue.ShowCommand,
            NetflixPlatformProvider.getGamePlaySessionId()
        )
        Logger.INSTANCE.logEvent(event)
    }

    override fun logNetflixAccessButtonPresented() {
        Logger.INSTANCE.logEvent(Presented(AppView.gameNetflixAccessButton, false, null))
    }

    /**
     * The session id comes from the caller here, whereas the show and hide events read it from
     * NetflixPlatformProvider themselves.
     */
    override fun logNetflixAccessButtonApiError(message: String, gamePlaySessionId: String?) {
        val errorEvent = ErrorOccurred(
            null,
            ErrorType.netflixAccessButtonApi,
            ErrorDetails(message, null, false, null, null),
            gamePlaySessionId
        )
        Logger.INSTANCE.logEvent(errorEvent)
    }

    override fun logHideNetflixAccessButtonApi() {
        val event = NetflixAccessButtonRequest(
            CommandValue.HideCommand,
            NetflixPlatformProvider.getGamePlaySessionId()
        )
        Logger.INSTANCE.logEvent(event)
    }

}

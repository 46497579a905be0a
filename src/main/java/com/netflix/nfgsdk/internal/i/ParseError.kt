/*
 * Implements NetflixMessaging by forwarding push tokens and messaging events to messagingClient
 * and deep links to the logging context. Construction hands platformListener to netflixPlatform.
 * Once that listener's ParseError callback receives a UserAgent, a ProfileChangeListener is
 * attached and the stored token is sent. From then on, each successful profile change resends the
 * stored token and each logout calls messagingClient.AuthFailureError. Profile events that happen
 * before the platform callback are not seen, because the profile listener does not exist yet.
 */
package com.netflix.nfgsdk.internal.i

import android.content.Context
import com.netflix.android.api.msg.NetflixMessaging
import com.netflix.android.api.msg.NetflixMessaging.MessagingEventType
import com.netflix.cl.Logger
import com.netflix.cl.model.context.DeepLinkInput
import com.netflix.games.c.AuthFailureError as MessagingEvent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.util.eventAdded
import com.netflix.mediaclient.util.removeExclusiveContext
import com.netflix.nfgsdk.internal.Request
import com.netflix.nfgsdk.internal.graphql.data.d.AuthFailureError

class ParseError(
    netflixSdk: Request,
    private val messagingClient: com.netflix.games.c.NoConnectionError,
    pushMessageLogger: AuthFailureError
) : NetflixMessaging {

    private val netflixPlatform: NetflixPlatform = netflixSdk.AuthFailureError()
    private val appContext: Context = netflixSdk.NoConnectionError().JSONException()

    companion object {
        // A null agent attaches nothing, so later profile changes never trigger a resend.
        private fun registerProfileListener(e: ParseError, agent: UserAgent?) {
            agent?.addListener(ProfileChangeListener(e))

        }

        // Passes the value that eventAdded.AuthFailureError returns for "nf_push_token" to the
        // same messagingClient call that onPushToken uses. A null result sends nothing.
        private fun sendStoredToken(e: ParseError) {
            Log.JSONException("nf_NetflixMessagingImpl", "send stored token")
            val pushToken = eventAdded.AuthFailureError(e.appContext, "nf_push_token", null)
            pushToken?.let { e.messagingClient.JSONException(it) }
        }
    }

    private val platformListener = object : com.netflix.mediaclient.service.Request {
        override fun ParseError(userAgent: UserAgent) {
            Log.ParseError("nf_NetflixMessagingImpl", "NetflixPlatformListener onInitialized")
            registerProfileListener(this@ParseError, userAgent)
            sendStoredToken(this@ParseError)
        }

        override fun NetworkError(status: Status) {
        }
    }

    init {
        netflixPlatform.JSONException(platformListener)
    }

    override fun onPushToken(pushDeviceToken: String) {
        messagingClient.JSONException(pushDeviceToken)
    }

    override fun onMessagingEvent(eventType: MessagingEventType, jsonData: String) {
        // The when has no else branch, so every MessagingEventType value must be mapped here or
        // the code will not compile.
        val messageEvent = when (eventType) {
            MessagingEventType.PushNotificationReceived -> MessagingEvent.RECEIVED
            MessagingEventType.PushNotificationPresented -> MessagingEvent.PRESENTED
            MessagingEventType.PushNotificationAcknowledged -> MessagingEvent.ACKNOWLEDGED
            MessagingEventType.PushNotificationDismissed -> MessagingEvent.DISMISSED
            MessagingEventType.PushNotificationIgnored -> MessagingEvent.IGNORED
            MessagingEventType.LocalNotificationScheduled -> MessagingEvent.SCHEDULED
        }
        messagingClient.NoConnectionError(messageEvent, jsonData)
    }

    override fun onDeeplinkReceived(deepLinkURL: String, processedByGame: Boolean) {
        Log.ParseError("nf_NetflixMessagingImpl", "onDeeplinkReceived(deepLinkURL=$deepLinkURL, processedByGame=$processedByGame)")
        // Only deep links for which removeExclusiveContext.NoConnectionError returns false are
        // tagged and added to the logging context. Others are just logged above.
        if (!removeExclusiveContext.NoConnectionError(deepLinkURL)) {
            // Tag the deep link with whether the game handled it before logging it
            val uri = StringBuilder(deepLinkURL)
            // Picks the separator by whether a query already exists. A URL without "?" gains
            // "?processedByGame=true", and one that already has a query gains
            // "&processedByGame=true".
            with(uri) { if (contains("?")) append("&") else append("?") }.append("processedByGame=$processedByGame")
            Logger.addContext(DeepLinkInput(false, uri.toString(), 1.0))
        }
    }

    /**
     * Holds the outer instance so that it can reach messagingClient and sendStoredToken. onLogin
     * does nothing.
     */
    private class ProfileChangeListener(private val parseError: ParseError) : UserStatusListener {
        override fun onLogin() {
        }

        override fun onLogout(logoutReason: UserAgent.LogoutReason) {
            parseError.messagingClient.AuthFailureError()
        }

        override fun onProfileChange(success: Boolean) {
            // A failed profile change resends nothing.
            if (success) {
                Log.JSONException("nf_NetflixMessagingImpl", "UserStatusListener onProfileChange")
                sendStoredToken(parseError)
            }
        }
    }
}

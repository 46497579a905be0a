package com.netflix.games.c

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The messaging client: a valid push token is written to the token store, then registered through
 * the messaging service on this client's scope; events go straight to the service. Failures come
 * back as values and are only logged.
 */
class MessagingClientImpl private constructor(
    private val service: ParseError,
    private val store: ResourceLocationType,
    private val logger: com.netflix.games.f.ParseError,
    private val tag: String,
    override val coroutineContext: CoroutineContext,
) : NoConnectionError, com.netflix.games.f.AuthFailureError, CoroutineScope {

    /**
     * Uses the log tag "MessagingClientImpl" and runs registrations on Dispatchers.IO; one failed
     * registration does not cancel the others.
     */
    constructor(
        service: ParseError,
        store: ResourceLocationType,
        logger: com.netflix.games.f.ParseError,
    ) : this(service, store, logger, "MessagingClientImpl", Dispatchers.IO + SupervisorJob())

    override fun JSONException(): com.netflix.games.f.ParseError = logger

    override fun ParseError(): String = tag

    override fun JSONException(token: String) {
        AuthFailureError("onPushToken(token=" + MessagingToken.ParseError(token) + ")")
        // A blank token is logged and dropped: nothing is stored or sent.
        val messagingToken = com.netflix.games.JSONException(NoConnectionError(MessagingToken.NetworkError(token))) ?: return
        val stored = store.ParseError(messagingToken)
        if (stored is com.netflix.games.AuthFailureError.NetworkError<*>) {
            JSONException().ParseError(ParseError(), "writeMessagingToken failed: ${stored.AuthFailureError()}")
        }
        launch {
            NoConnectionError(service.requestJson(messagingToken.value))
        }
    }

    override fun NoConnectionError(event: AuthFailureError, jsonData: String) {
        val result = service.reportNetwork(event, jsonData)
        if (result is com.netflix.games.AuthFailureError.NetworkError<*>) {
            JSONException().ParseError(ParseError(), "notifyMessagingEvent($event) failed: ${result.AuthFailureError()}")
        }
    }

    override fun AuthFailureError() {
        AuthFailureError("revokePushToken()")
        val stored = store.NetworkError() as? com.netflix.games.AuthFailureError.AuthFailureError_2<*> ?: return
        val messagingToken = stored.ParseError() as MessagingToken
        launch {
            NoConnectionError(service.requestAuth(messagingToken.value))
        }
    }
}

/*
 * Carries out push-messaging token registration and revocation, and reports messaging events to
 * the CL logger. Each token call first suspends until the agent repository reports the MSL agent
 * ready, then suspends again on a token request whose callback resumes the coroutine, and one
 * timeout bounds the whole sequence. Outcomes come back as result values rather than exceptions,
 * except for coroutine cancellation. Logging goes through the injected logger under the tag field,
 * which the logger interface reads through JSONException() and ParseError().
 */
package com.netflix.games.c

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.LocalNotificationScheduled
import com.netflix.cl.model.event.discrete.PushNotificationAcknowledged
import com.netflix.cl.model.event.discrete.PushNotificationDismissed
import com.netflix.cl.model.event.discrete.PushNotificationPresented
import com.netflix.cl.model.event.discrete.PushNotificationReceived
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration

class Request private constructor(
    private val context: Context,
    private val agentRepository: com.netflix.mediaclient.service.AgentRepository,
    private val clLogger: Logger,
    private val logger: com.netflix.games.f.ParseError,
    private val tag: String,
    private val timeout: Duration
) : com.netflix.games.c.ParseError, com.netflix.games.f.AuthFailureError {

    /**
     * Public constructor that fills in the fixed tag MessagingServiceImpl and the default timeout
     * from NoConnectionError().
     */
    constructor(
        context: Context,
        agentRepository: com.netflix.mediaclient.service.AgentRepository,
        clLogger: Logger,
        logger: com.netflix.games.f.ParseError
    ) : this(
        context,
        agentRepository,
        clLogger,
        logger,
        "MessagingServiceImpl",
        com.netflix.games.NoConnectionError.NoConnectionError()
    )

    override fun <A, X : Any> NoConnectionError(
        e: com.netflix.games.AuthFailureError<A, X>,
        function: Function1<X, String>
    ): com.netflix.games.AuthFailureError<A, X> {
        // Only delegates to the interface's default implementation.
        return super.NoConnectionError(e, function)
    }

    fun ParseError(s: String) {
        // Writes s through the injected logger under this instance's tag; the push callbacks log
        // through this method too.
        JSONException().ParseError(ParseError(), s)
    }

    override fun JSONException(): com.netflix.games.f.ParseError {
        return this.logger
    }

    override fun ParseError(): String {
        return this.tag
    }

    // A call that does not finish within the timeout is reported as a timeout error.
    override suspend fun requestJson(
        messagingToken: String
    ): com.netflix.games.AuthFailureError<Unit, com.netflix.games.c.ParseError.NetworkError> {
        // withTimeoutOrNull yields null only on timeout, because registerMessagingToken always
        // returns a non-null value; the elvis then turns that null into the JSONException timeout
        // error.
        return withTimeoutOrNull(this.timeout) {
            registerMessagingToken(messagingToken)
        } ?: com.netflix.games.AuthFailureError.NetworkError(
            com.netflix.games.c.ParseError.NetworkError.JSONException
        )
    }

    override suspend fun requestAuth(
        messagingToken: String
    ): com.netflix.games.AuthFailureError<Unit, com.netflix.games.c.ParseError.JSONException> {
        // Same timeout shape as requestJson, but a timeout maps to JSONException.AuthFailureError.
        return withTimeoutOrNull(this.timeout) {
            revokeMessagingToken(messagingToken)
        } ?: com.netflix.games.AuthFailureError.NetworkError(
            com.netflix.games.c.ParseError.JSONException.AuthFailureError
        )
    }

    override fun reportNetwork(messagingEvent: com.netflix.games.c.AuthFailureError, jsonData: String): Any {
        ParseError("notifyMessagingEvent(messagingEvent=$messagingEvent, jsonData=$jsonData)")
        // Every Throwable raised while building or logging the event, including a failed cast or a
        // failed parse of jsonData, is returned as a SystemError value instead of being thrown.
        return try {
            val userValue = com.netflix.mediaclient.service.user.NetworkError.now()
            val trackingInfo = com.netflix.nfgsdk.internal.i.NoConnectionError(jsonData)
            // This when has no else branch, so these six constants cover every value of the event
            // type.
            val tracked = when (messagingEvent) {
                com.netflix.games.c.AuthFailureError.RECEIVED -> PushNotificationReceived(0L, userValue, (trackingInfo as TrackingInfo))
                com.netflix.games.c.AuthFailureError.PRESENTED -> PushNotificationPresented(userValue, (trackingInfo as TrackingInfo))
                com.netflix.games.c.AuthFailureError.ACKNOWLEDGED -> PushNotificationAcknowledged(userValue, (trackingInfo as TrackingInfo))
                com.netflix.games.c.AuthFailureError.DISMISSED -> PushNotificationDismissed(userValue, (trackingInfo as TrackingInfo))
                // IGNORED is recorded as a dismissed notification, the same event as DISMISSED.
                com.netflix.games.c.AuthFailureError.IGNORED -> PushNotificationDismissed(userValue, (trackingInfo as TrackingInfo))
                com.netflix.games.c.AuthFailureError.SCHEDULED -> {
                    // For scheduled notifications jsonData is parsed a second time to get the
                    // payload and duration.
                    val request = com.netflix.msl.client.Request(jsonData)
                    LocalNotificationScheduled(request.payload, request.duration, userValue, (trackingInfo as TrackingInfo))
                }
            }
            this.clLogger.logEvent((tracked as DiscreteEvent))
            com.netflix.games.AuthFailureError.AuthFailureError_2(Unit)
        } catch (th: Throwable) {
            com.netflix.games.AuthFailureError.NetworkError(com.netflix.games.c.ParseError.SystemError.NetworkError(th))
        }
    }

    private suspend fun registerMessagingToken(messagingToken: String): com.netflix.games.AuthFailureError<Unit, com.netflix.games.c.ParseError.NetworkError> {
        // The token reaches the log only after passing through MessagingToken.ParseError.
        ParseError("registerMessagingToken(messagingToken=" + MessagingToken.ParseError(messagingToken) + ")")
        val mslData = try {
            awaitMslAgentData()
        } catch (e: CancellationException) {
            throw e
        } catch (th: Throwable) {
            return com.netflix.games.AuthFailureError.NetworkError(com.netflix.games.c.ParseError.NetworkError.AuthFailureError(th))
        }
        // If the timeout cancels this suspension first, a later resume from the callback is
        // ignored by the cancellable continuation.
        return suspendCancellableCoroutine { continuation ->
            com.netflix.mediaclient.service.msg.ParseError(messagingToken, this.context, mslData, RegisterPushCallback(this, continuation)).registerToken()
        }
    }

    private suspend fun revokeMessagingToken(messagingToken: String): com.netflix.games.AuthFailureError<Unit, com.netflix.games.c.ParseError.JSONException> {
        ParseError("revokeMessagingToken(messagingToken=" + MessagingToken.ParseError(messagingToken) + ")")
        val mslData = try {
            awaitMslAgentData()
        } catch (e: CancellationException) {
            throw e
        } catch (th: Throwable) {
            return com.netflix.games.AuthFailureError.NetworkError(com.netflix.games.c.ParseError.JSONException.NoConnectionError(th))
        }
        return suspendCancellableCoroutine { continuation ->
            com.netflix.mediaclient.service.msg.NetworkError(messagingToken, mslData, RevokePushCallback(this, continuation)).revokeToken()
        }
    }

    // Waits until the MSL agent is ready and hands back its data.
    private suspend fun awaitMslAgentData(): com.netflix.nfgsdk.internal.graphql.e.NoConnectionError {
        // Resumes through AgentReadyCallback, which yields the agent's data or throws the
        // RuntimeException from onFailed into the caller.
        return suspendCancellableCoroutine { continuation ->
            this.agentRepository.registerAgentReadyListener(
                com.netflix.mediaclient.service.msl.JSONException::class.java,
                AgentReadyCallback(continuation)
            )
        }
    }
}

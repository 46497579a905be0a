package com.netflix.mediaclient.service.user.b

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.SsoTokenManager
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.user.UserStore

/**
 * One step of the user agent's init workflow. [ParseError] (with the owner) runs the step; the
 * step ends the workflow with [ParseError] (success) or with the companion's [NetworkError].
 */
abstract class AuthFailureError(private val repository: com.netflix.mediaclient.service.JSONException) {

    private var owner: ParseError? = null

    /**
     * The step's work.
     */
    abstract fun NoConnectionError()

    /**
     * Runs the step for the owner.
     */
    fun ParseError(owner: ParseError) {
        this.owner = owner
        running = owner
        NoConnectionError()
    }

    /**
     * What the steps read: the stored restore data and the GraphQL client.
     */
    fun NetworkError(): NetworkError = com.netflix.mediaclient.service.user.b.NetworkError(repository)

    /**
     * The user agent the workflow runs for.
     */
    fun JSONException(): Agent = Agent(repository.NoConnectionError(UserAgentImpl::class.java)!!)

    /**
     * Ends the workflow with success.
     */
    fun ParseError() {
        finish(owner, com.netflix.mediaclient.android.app.JSONException.AuthFailureError)
    }

    /**
     * The user agent as the steps use it.
     */
    class Agent(private val userAgent: UserAgentImpl) {
        fun sendPriority(): UserStore = userAgent.userManager

        fun TimeoutError() {
            userAgent.TimeoutError()
        }

        fun send(): SsoTokenManager? = userAgent.ssoTokenManager
    }

    companion object {
        /**
         * The owner of the workflow that runs now.
         */
        @Volatile
        private var running: ParseError? = null

        /**
         * Ends the running workflow with status.
         */
        fun NetworkError(status: Status) {
            finish(running, status)
        }

        private fun finish(owner: ParseError?, status: Status) {
            if (running === owner) {
                running = null
            }
            owner?.NetworkError(status)
        }
    }
}

package com.netflix.mediaclient.service.user.b

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.RefreshAccountWorkflow
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.user.UserStore

/**
 * What the init steps read: the data kept to sign the last user in again, and the GraphQL
 * client.
 */
class NetworkError(private val repository: com.netflix.mediaclient.service.JSONException) {

    /**
     * Restore data for a user: the user id (profile GUID) and the two credentials the message-security
     * layer signs in again with.
     */
    class RestoreData(val ParseError: String, val AuthFailureError: String?, val NetworkError: String?)

    /**
     * The restore data kept for the last user. The message-security agent here keeps no
     * re-authorization credentials, so there is none.
     */
    fun send(): RestoreData? = null

    fun ParseError(): com.netflix.nfgsdk.internal.graphql.e.NoConnectionError =
        repository.NoConnectionError(com.netflix.mediaclient.service.d.NetworkError::class.java)!!.ParseError()

    companion object {
        private const val TAG = "nf_userAgent_init"

        /**
         * The first step for the restored state: no stored profile leaves the user signed out; a
         * stored profile the message-security layer knows stays signed in (its profiles are
         * refreshed in the background, as on a cold start); any other goes to the step for a
         * last user not known to it.
         */
        fun NoConnectionError(
            repository: com.netflix.mediaclient.service.JSONException,
            userManager: UserStore
        ): AuthFailureError {
            val profileId = userManager.getCurrentProfileId()
            val msl = repository.NoConnectionError(com.netflix.mediaclient.service.msl.JSONException::class.java)!!
            return when {
                profileId.isNullOrEmpty() -> object : AuthFailureError(repository) {
                    override fun NoConnectionError() {
                        Log.JSONException(TAG, "No stored user, user stays signed out")
                        ParseError()
                    }
                }
                msl.ParseError(profileId) -> object : AuthFailureError(repository) {
                    override fun NoConnectionError() {
                        Log.JSONException(TAG, "Stored user is known to MSL, user stays signed in")
                        ParseError()
                        repository.NoConnectionError(UserAgentImpl::class.java)?.let {
                            if (it.getCurrentProfile() != null) {
                                RefreshAccountWorkflow(it).refreshProfiles(null, true)
                            }
                        }
                    }
                }
                else -> JSONException(repository, profileId)
            }
        }
    }
}

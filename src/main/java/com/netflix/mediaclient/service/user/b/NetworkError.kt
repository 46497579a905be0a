package com.netflix.mediaclient.service.user.b

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.RefreshAccountWorkflow
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.service.user.UserStore
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.GsonProvider
import com.netflix.mediaclient.util.eventAdded

/**
 * What the init steps read: the data kept to sign the last user in again, and the GraphQL
 * client.
 */
class NetworkError(private val repository: com.netflix.mediaclient.service.JSONException) {

    /**
     * Restore data for a user: the user id (profile GUID) and the two credentials the message-security
     * layer signs in again with (the profile's gamer profile id and gamer access token).
     */
    class RestoreData(val ParseError: String, val AuthFailureError: String?, val NetworkError: String?)

    /**
     * The restore data kept for the last user, null when there is none.
     */
    fun send(): RestoreData? =
        eventAdded.AuthFailureError(context(), KEY, null)?.let { GsonProvider.getGson().fromJson(it, RestoreData::class.java) }

    /**
     * Keeps the restore data of the profile that a sign-in or profile switch made current.
     */
    fun JSONException(profile: UserProfile) {
        val data = RestoreData(profile.profileGuid, profile.gamerProfileId, profile.gamerAccessToken)
        eventAdded.NetworkError(context(), KEY, GsonProvider.getGson().toJson(data))
    }

    private fun context() = repository.NoConnectionError(UserAgentImpl::class.java)!!.c_()

    fun ParseError(): com.netflix.nfgsdk.internal.graphql.e.NoConnectionError =
        repository.NoConnectionError(com.netflix.mediaclient.service.d.NetworkError::class.java)!!.ParseError()

    companion object {
        private const val TAG = "nf_userAgent_init"
        private const val KEY = "useragent_restore_data"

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

/*
 * Refreshes the profile list from newly fetched account data and reports the outcome through a
 * caller-supplied callback. Each refreshProfiles call starts its own IO coroutine, updates the
 * user manager, then switches to the main thread for the callback.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RefreshAccountWorkflow(
    private val userAgent: UserAgentImpl,
) {

    // Fetches account data on the IO dispatcher, updates the profile list and
    // reports the result to the callback on the main thread.
    fun refreshProfiles(callback: RefreshAccountCallback?, fetchProfilesIfNeeded: Boolean) {
        userAgent.c_().applicationContext
        val hostingAppName: String = userAgent.userManager.getPackageName()
        Log.JSONException(TAG, "$hostingAppName refreshProfileList:: initialize user agent on response")
        // A new refresher is built on each call.
        val accountFetcher = com.netflix.mediaclient.service.user.a.AccountRefresher(userAgent.ParseError())
        // No Job is kept, so this method returns before the fetch finishes and cannot cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            val e = accountFetcher.refreshAccount()
            if (e.statusCode == StatusCode.OK) {
                Log.JSONException(TAG, "Account data fetched for profile list refresh: ${e.accountData}")
                // On OK the !! assumes accountData is present; a null would throw inside the
                // coroutine.
                userAgent.userManager
                    .onProfilesRefreshed(e.accountData!!.userProfiles, fetchProfilesIfNeeded)
                Log.NoConnectionError(TAG, "%s Profile list refreshed...", hostingAppName)
            } else {
                Log.ParseError(TAG, "%s Profile list refreshed failed...", hostingAppName)
                // On failure the profile list stays unchanged and only the PIN-lock check runs.
                userAgent.userManager
                    .checkPinLockOnColdStart(fetchProfilesIfNeeded)
            }
            // Runs after either branch, so a non-null callback always hears back unless the !!
            // threw.
            withContext(Dispatchers.Main) {
                callback?.ParseError(e.accountData, NetflixStatus(e.statusCode))
            }
        }
    }

    companion object NetworkError {
        private const val TAG = "nf_userAgent_FlowRefreshProfiles"
    }

    interface RefreshAccountCallback {
        fun ParseError(response: com.netflix.mediaclient.service.webclient.model.leafs.AuthFailureError?, status: Status)
    }
}

/*
 * Recovers a user from stored restore data when the known user cannot be used. If restore data
 * exists and belongs to this userId, it refreshes the account on an IO coroutine and then, on the
 * main thread, either reactivates the user's profile or takes the logged-out path. Without
 * matching data it takes that same fallback at once.
 */
package com.netflix.mediaclient.service.user.b

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.user.sendPriority
import com.netflix.msl.g.Request
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JSONException(repository: com.netflix.mediaclient.service.JSONException, private val userId: String) :
        AuthFailureError(repository) {

    override fun NoConnectionError() {
        // If account has restore data, then we can try to re-authorize
        Log.JSONException(TAG, "User is NOT know to MSL, check if re-authorization data exist!")
        val data = NetworkError().send()
        // Recovery runs only when restore data exists and its ParseError equals this userId. Data
        // for any other user is treated as if none existed.
        if (data != null && userId == data.ParseError) {
            Log.JSONException(TAG, "recoverUserWithMslAuthData:: recover user state with msl auth data")
            // The refresh runs on Dispatchers.IO in a new scope that is not tied to any lifecycle,
            // so NoConnectionError returns before recovery finishes.
            CoroutineScope(Dispatchers.IO).launch {

                // The Request is built before the refresh, and its class name appears in both
                // outcome log messages.
                val restoreResult = Request(data.AuthFailureError, data.NetworkError)
                val result = com.netflix.mediaclient.service.user.a.AccountRefresher(NetworkError().ParseError()).refreshAccount()
                // Results are applied on Dispatchers.Main. The profile is activated only when
                // getUserProfiles() is non-null.
                withContext(Dispatchers.Main) {
                    val userAgent = JSONException().sendPriority()
                    if (result.statusCode == StatusCode.OK) {
                        Log.JSONException(TAG, "User recovery success using ${restoreResult.javaClass.simpleName}")
                        userAgent.getRequestHelper().JSONException(data.ParseError)
                        if (userAgent.getUserProfiles() != null) {
                            userAgent.activateProfile(userId, sendPriority.restoreProfile)
                        }

                        JSONException().send()!!.ParseError()
                        ParseError()
                    } else {
                        // A failed refresh ends with the same two calls as the no-data branch
                        // below.
                        Log.NetworkError(TAG, "Failed to refresh credentials using ${restoreResult.javaClass.simpleName}")
                        JSONException().TimeoutError()
                        AuthFailureError.NetworkError(com.netflix.mediaclient.android.app.JSONException.AuthFailureError)
                    }
                }
            }
        } else {
            Log.JSONException(TAG, "Restore data not found for %s, leave user in logout state", userId)
            JSONException().TimeoutError()
            AuthFailureError.NetworkError(com.netflix.mediaclient.android.app.JSONException.AuthFailureError)
        }
    }

    companion object {
        private const val TAG = "nf_userAgent_init_LastKnownUserIsNoyValid"
    }
}

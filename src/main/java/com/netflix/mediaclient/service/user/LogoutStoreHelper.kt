package com.netflix.mediaclient.service.user

import android.content.Context
import android.os.Handler
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.JSONException
import com.netflix.mediaclient.servicemgr.interface_.user.User
import com.netflix.mediaclient.util.eventAdded
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * Shared sign-out between the apps of one account, and the hand-over of sign-in results.
 */
object LogoutStoreHelper {
    private const val TAG = "nf_logoutStoreHelper"

    /**
     * True when another app signed out after this app's last sign-in (or sign-in attempt), whose
     * time is kept under pref_ngp_logout_serviced_time.
     */
    fun NoConnectionError(context: Context, logoutStore: NgpStoreApi.LogoutStoreBlob?): Boolean {
        if (logoutStore == null) {
            return false
        }
        val servicedTime = eventAdded.JSONException(context, "pref_ngp_logout_serviced_time", 0L)
        Log.JSONException(TAG, "shared sign-out at ${logoutStore.sharedSignOutTime}, serviced at $servicedTime")
        return logoutStore.sharedSignOutTime > servicedTime
    }

    fun ParseError(handler: Handler, shouldLogout: Boolean, callback: UserAgent.SharedLogoutCheckCallback) {
        handler.post { callback.onSharedLogoutCheckDone(shouldLogout) }
    }

    /**
     * Hands the sign-in result to the callback on the handler's thread, with the signed-in user.
     */
    fun NoConnectionError(handler: Handler, status: Status, user: User?, callback: UserAgentCallback?) {
        if (callback == null) {
            return
        }
        val userId = if (status.NoConnectionError()) user?.getUserGuid() else null
        val name = if (status.NoConnectionError()) (user as? JSONException)?.getUserName() else null
        handler.post { callback.onLoginComplete(status, userId, name) }
    }
}

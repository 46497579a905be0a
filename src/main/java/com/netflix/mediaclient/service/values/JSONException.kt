package com.netflix.mediaclient.service.values

import com.netflix.mediaclient.Log

/**
 * Records why the user is being signed out.
 */
class JSONException(reason: String) {
    init {
        Log.AuthFailureError(TAG, "sign-out, reason: $reason")
    }

    companion object {
        private const val TAG = "nf_logout"
    }
}

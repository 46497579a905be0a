package com.netflix.mediaclient.service.user

import android.content.Context

/**
 * Small store of values kept per profile (UserStore: the info saved for a PIN-locked profile),
 * and the clock the session timers read.
 */
class NetworkError(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Stores value under key; a null value removes the key.
     */
    fun JSONException(key: String?, value: String?) {
        if (key == null) {
            return
        }
        if (value == null) {
            preferences.edit().remove(key).apply()
        } else {
            preferences.edit().putString(key, value).apply()
        }
    }

    /**
     * The value stored under key, or null.
     */
    fun JSONException(key: String?): String? {
        if (key == null) {
            return null
        }
        return preferences.getString(key, null)
    }

    companion object {
        private const val PREFERENCES_NAME = "nf_user_network_info"

        /**
         * Current wall-clock time in milliseconds.
         */
        @JvmStatic
        fun now(): Long = System.currentTimeMillis()
    }
}

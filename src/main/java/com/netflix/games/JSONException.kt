package com.netflix.games

import android.content.Context
import com.netflix.mediaclient.Log

/**
 * Application-wide switch of the games module that the achievements service turns on once the
 * current profile has achievements. Its one caller tells nothing of a further duty, so turning it
 * on is only recorded in the log, once per process.
 */
class JSONException private constructor(private val appContext: Context) {
    @Volatile
    private var enabled = false

    fun NoConnectionError() {
        if (!enabled) {
            enabled = true
            Log.NoConnectionError(TAG, "achievements enabled for ${appContext.packageName}")
        }
    }

    companion object JSONException_3 {
        private const val TAG = "nf_games"

        @Volatile
        private var instance: JSONException? = null

        /**
         * The one instance of the application that context belongs to.
         */
        @JvmStatic
        fun ParseError(context: Context): JSONException =
            instance ?: synchronized(this) {
                instance ?: JSONException(context.applicationContext).also { instance = it }
            }
    }
}

package com.netflix.mediaclient.net.a

import android.content.Context
import com.netflix.mediaclient.util.eventAdded

/**
 * Network speed control: keeps the speed profile chosen in the debug settings, which the network
 * agent applies when it starts.
 */
class JSONException private constructor() {
    companion object NetworkError {
        private const val SPEED_KEY = "debug_network_speed_key"

        /**
         * Stores the index of the chosen speed profile ([NoConnectionError.ParseError]).
         */
        @JvmStatic
        fun AuthFailureError(context: Context, index: Int) {
            eventAdded.putIntPreference(context, SPEED_KEY, index)
        }
    }
}

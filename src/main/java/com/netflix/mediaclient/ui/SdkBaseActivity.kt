package com.netflix.mediaclient.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * Base of the SDK's screens: while started, a change of connectivity is passed to
 * [onNetworkChange], which the screens override to refresh what depends on the network.
 */
abstract class SdkBaseActivity : NetflixActivity() {

    private val networkChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The sticky broadcast delivered on registration is the current state, not a change.
            if (!isInitialStickyBroadcast) {
                onNetworkChange()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        @Suppress("DEPRECATION")
        registerReceiver(
            networkChangeReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    override fun onStop() {
        unregisterReceiver(networkChangeReceiver)
        super.onStop()
    }

    /**
     * Connectivity changed while this screen was started.
     */
    open fun onNetworkChange() {
    }
}

/*
 * Turns two broadcast actions into calls on the achievement service it is given. An unlock action
 * with a "name" extra unlocks that achievement and logs the result's status and achievement. A
 * panel action opens the achievements tray. Each call runs in a new coroutine on the IO
 * dispatcher, so onReceive returns without waiting for the suspend calls to finish.
 */
package com.netflix.games.achievements

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.netflix.mediaclient.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HeadlessReceiver(private val service: JSONException) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.netflixgames.HEADLESS_UNLOCK" -> {
                // An unlock broadcast without a "name" extra is dropped here, before any coroutine
                // is launched.
                val name = intent.getStringExtra("name") ?: return
                CoroutineScope(Dispatchers.IO).launch {
                    Log.JSONException(
                        "nf_achievementServiceImpl",
                        "debug: trying to unlock $name"
                    )
                    val result = service.unlockAchievement(name)
                    Log.JSONException(
                        "nf_achievementServiceImpl",
                        "debug: unlock result ${result.status}, ${result.achievement}"
                    )
                }
            }

            "com.netflixgames.HEADLESS_SHOW_PANEL" -> {
                CoroutineScope(Dispatchers.IO).launch {
                    val tag = "nf_achievementServiceImpl"
                    Log.JSONException(tag, "debug: tying to show Achievement Panel")
                    service.showTray()
                }
            }
        }
    }
}

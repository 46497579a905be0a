/*
 * Relays the refresh status from GameUserManager to a Kotlin function, calling the base
 * NoConnectionError handler before the caller's callback.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.GameUserManager

class RefreshProfilesStatusCallback(
    private val callback: (Status) -> Unit
) : GameUserManager.NoConnectionError() {

    override fun onRefreshProfilesComplete(status: Status) {
        super.onRefreshProfilesComplete(status)
        callback.invoke(status)
    }
}

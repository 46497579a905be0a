/*
 * Forwards the logout result from GameUserManager to a Kotlin function, running the base
 * NoConnectionError onLogoutComplete first.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.GameUserManager

class LogoutStatusCallback(
    private val callback: (Status, String?) -> Unit
) : GameUserManager.NoConnectionError() {

    override fun onLogoutComplete(status: Status, message: String?) {
        super.onLogoutComplete(status, message)
        callback.invoke(status, message)
    }
}

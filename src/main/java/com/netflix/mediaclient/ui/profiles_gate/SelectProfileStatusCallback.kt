/*
 * Turns GameUserManager's profile-change completion into the caller's callback, supplying the
 * manager's currentProfile at that moment instead of the userId and name the event carries.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class SelectProfileStatusCallback(
    private val callback: (Status, UserProfile?, String?) -> Unit,
    private val manager: GameUserManager
) : GameUserManager.NoConnectionError() {

    override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, newMessage: String?) {
        super.onProfileChangeComplete(status, userId, name, newMessage)
        // The event's userId and name are dropped here.
        callback.invoke(status, manager.currentProfile, newMessage)
    }
}

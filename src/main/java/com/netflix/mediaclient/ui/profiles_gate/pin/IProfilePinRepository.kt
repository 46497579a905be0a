/*
 * The PIN dialog's profile switch. Its result comes back through onResponse as a Status and a
 * profile that may be null.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * Switches to a PIN-locked profile.
 */
interface IProfilePinRepository {
    fun selectProfile(profileId: String, pin: String, onResponse: (Status, UserProfile?) -> Unit)
}

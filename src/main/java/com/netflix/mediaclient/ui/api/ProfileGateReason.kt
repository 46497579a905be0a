package com.netflix.mediaclient.ui.api

/**
 * Why the profiles gate is shown over the game. Passed to the gate by name (valueOf).
 */
enum class ProfileGateReason {
    // the current profile was deleted on another device
    currentProfileDeletedElsewhere,

    // the current profile is locked with a PIN
    currentProfilePinLocked,

    // the player signed in with a single-sign-on token and picks a profile
    ssoTokenSignIn,
}

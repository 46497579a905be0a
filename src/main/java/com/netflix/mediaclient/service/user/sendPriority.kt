package com.netflix.mediaclient.service.user

/**
 * Why a profile is activated (UserStore.activateProfile).
 */
enum class sendPriority {
    restoreProfile,
    switchProfile,
    currentProfileDeleted
}

// Stand-in for the maker's client-logging (CL) library: the enums of com.netflix.cl.model.game,
// with the constants this project uses.
package com.netflix.cl.model.game

enum class AchievementActionType {
    achievementUnlock,
    achievementReadReceipt,
    listAchievements,
    showAchievementsPanel,
    showAchievementNotification,
}

enum class AppStateType {
    foregrounded,
    backgrounded,
    none,
}

enum class CloudSaveReadType {
    getIds,
    readId,
}

enum class CloudSaveWriteType {
    saveSlot,
    deleteSlot,
    resolveSlotLocal,
    resolveSlotRemote,
}

enum class CloudSaveRequestStatus {
    sent,
    received,
}

enum class EngagementType {
    active,
    inactive,
}

/** The service an ErrorOccurred event is about. */
enum class ErrorType {
    achievementsApi,
    cloudSave,
    config,
    drm,
    identity,
    leaderboardApi,
    netflixAccessButtonApi,
    network,
    notification,
    profile,
}

enum class LeaderboardService {
    fetchInfo,
    fetchTop,
    fetchMore,
    fetchUser,
    fetchAroundUser,
}

enum class NotificationSource {
    sdk,
}

enum class PlayerIdentityServiceStatus {
    ok,
    errorUnknown,
    errorLimitExceeded,
    errorNetwork,
    errorPlatformNotInitialized,
}

enum class PlayerStatus {
    ok,
    notFound,
    unavailable,
}

enum class SlotStatus {
    local,
    remote,
    conflict,
}

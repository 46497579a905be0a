package com.netflix.games.achievements.db

/**
 * state is held by its own code, which differs from its ordinal. achievementType is an AchievementType,
 * which Converters maps by ordinal, so reordering AchievementType values changes how stored types
 * are read.
 */
data class AchievementEntry(
    // profile ID, in the form of a GUID
    val profileGuid: String,
    // name of the achievement -- not to be confused with title
    val name: String,
    // human readable title for the achievement
    val title: String?,
    // locked and unlocked description, icon URLs
    val lockedDescription: String?,
    val unlockedDescription: String?,
    val lockedIconUrl: String?,
    val unlockedIconUrl: String?,

    // timestamp the achievement was unlocked
    val unlockTimestamp: Long?,

    // timestamp of the unlock notification
    val notificationTimestamp: Long?,

    // timestamp the achievement was created remotely, if available
    val remoteCreateTimestamp: Long?,

    // achievement type
    val achievementType: AchievementType,

    // name of the stat to compare the threshold value with
    val statName: String?,

    // threshold value to compare to stat value with
    val statThresholdValue: Long,

    // State of achievement. See [AchievementState] for its values
    val state: AchievementState,

    // how many times unlock retries
    val unlockRetryCount: Int,

    // how many times notify retries
    val notifyRetryCount: Int,
)

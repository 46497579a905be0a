package com.netflix.games.achievements.db

import androidx.room.RoomDatabase

/**
 * AchievementDatabase_Impl is the concrete subclass, including this DAO accessor.
 */
abstract class AchievementDatabase : RoomDatabase() {
    abstract fun achievementDao(): AchievementDao
}

package com.netflix.games.achievements.db

import androidx.room.RoomDatabase

/**
 * Room generates the concrete subclass, including this DAO accessor.
 */
abstract class AchievementDatabase : RoomDatabase() {
    abstract fun achievementDao(): NoConnectionError
}

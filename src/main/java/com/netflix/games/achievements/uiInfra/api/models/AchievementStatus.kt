package com.netflix.games.achievements.uiInfra.api.models

import java.util.Date

/**
 * Wraps the state of an achievement for the user. Yet to be achieved achievements
 * could be displayed or hidden.
 */
sealed interface AchievementStatus : Comparable<AchievementStatus> {

    /**
     * User has yet to unlock the achievement. Hidden ones are sorted after visible ones.
     */
    class Locked(private val type: LockType = LockType.Default, val hidden: Boolean = false) : AchievementStatus {

        override fun compareTo(other: AchievementStatus) = compareStatus(other)

        /**
         * Written out because this is a plain class; equality covers type and hidden, matching
         * hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Locked) return false
            if (type != other.type) return false
            if (hidden != other.hidden) return false
            return true
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + if (hidden) 1 else 0
            return result
        }

        override fun toString(): String {
            return "Locked(type=$type, hidden=$hidden)"
        }
    }

    /**
     * User has earned the achievement. Unlocks without a date are sorted after dated ones.
     */
    class Unlocked(
        /** Date/time of unlock, may or may not be available */
        val unlockedDate: Date?,
        /** Whether the user has been notified of the unlock */
        private val isNotified: Boolean,
    ) : AchievementStatus {

        override fun compareTo(other: AchievementStatus) = compareStatus(other)

        /**
         * Equal only when both date and notification flag match, so a notification change alters
         * equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Unlocked) return false
            if (unlockedDate != other.unlockedDate) return false
            if (isNotified != other.isNotified) return false

            return true
        }

        override fun hashCode(): Int {
            // A null unlockedDate hashes to 0 via Kotlin's nullable hashCode.
            var result = unlockedDate.hashCode()
            result = 31 * result + if (isNotified) 1 else 0
            return result
        }

        override fun toString(): String {
            return "Unlocked(unlockedDate=$unlockedDate, isNotified=$isNotified)"
        }
    }

    /** Orders statuses so that achievements sort properly */
    fun compareStatus(other: AchievementStatus): Int =
        when {
            // Any unlocked status sorts before any locked one, whatever its date or hidden flag.
            this is Unlocked && other is Locked -> -1
            this is Locked && other is Unlocked -> 1
            this is Unlocked && other is Unlocked -> {
                // Newest unlocks first, undated unlocks last
                when {
                    // Two undated unlocks compare equal, so Achievement falls back to the title to
                    // order them.
                    unlockedDate == null && other.unlockedDate == null -> 0
                    unlockedDate == null -> 1
                    other.unlockedDate == null -> -1
                    else -> -unlockedDate.compareTo(other.unlockedDate)
                }
            }
            this is Locked && other is Locked -> {
                // When they could be equal we will leave them equal
                when {
                    // Lock type is not compared here, so locks differing only in type order as
                    // equal.
                    hidden == other.hidden -> 0
                    hidden -> 1
                    else -> -1
                }
            }
            else -> 0
        }
}

package com.netflix.games.achievements.db

/**
 *
 * Note the integer values here are persisted in the database,
 * so if you make any changes, you will need to change your database version, and
 * write migrations.
 *
 */
enum class AchievementState(val code: Int) {

    // locked, and should be hidden from the user
    LOCKED_HIDDEN(0),

    // locked, shown to the user
    LOCKED(2),

    // locked and waiting for server to unlock
    LOCKED_AWAIT_SERVER_UNLOCK(3),

    // achievement was unlocked for user just now, and needs to be notified
    UNLOCKED_NOTIFY_USER(4),

    // unlocked, and waiting for the server to be notified
    UNLOCKED_AWAIT_SERVER_NOTIFY(5),

    // achievement has been notified to user
    UNLOCKED_NOTIFIED(6);

    companion object ParseError {

        fun codeMap(): Map<Int, AchievementState> {
            return codeMap
        }

        fun hiddenCodes(): List<Int> {
            return hiddenCodes
        }

        fun lockedCodes(): List<Int> {
            return lockedCodes
        }

        fun lockedAndHiddenCodes(): List<Int> {
            return lockedAndHiddenCodes
        }

        fun unlockedCodes(): List<Int> {
            return unlockedCodes
        }

        /**
         * Precedence is hidden, then notified, then locked. So (false, true, true) gives
         * UNLOCKED_NOTIFIED, and all false gives UNLOCKED_NOTIFY_USER. The two await-server states
         * are never returned.
         */
        fun fromFlags(hidden: Boolean, locked: Boolean, notified: Boolean): AchievementState {
            return when {
                hidden -> LOCKED_HIDDEN
                notified -> UNLOCKED_NOTIFIED
                locked -> LOCKED
                else -> UNLOCKED_NOTIFY_USER
            }
        }

        /**
         * Unlike isInLockedAndHidden, this excludes LOCKED_AWAIT_SERVER_UNLOCK.
         */
        fun isHiddenOrLocked(inState: AchievementState): Boolean {
            return hiddenOrLockedCodes.contains(inState.code)
        }

        fun isInLockedAndHidden(inState: AchievementState): Boolean {
            return lockedAndHiddenCodes.contains(inState.code)
        }

        fun isHidden(inState: AchievementState): Boolean {
            return hiddenCodes.contains(inState.code)
        }

        fun isUnlocked(inState: AchievementState): Boolean {
            return unlockedCodes.contains(inState.code)
        }

        fun isUnlockedNotified(inState: AchievementState): Boolean {
            return inState.code == UNLOCKED_NOTIFIED.code
        }

        fun isLockedAwaitingServer(inState: AchievementState): Boolean {
            return inState.code == LOCKED_AWAIT_SERVER_UNLOCK.code
        }

        fun isUnlockedAwaitingServerNotify(inState: AchievementState): Boolean {
            return inState.code == UNLOCKED_AWAIT_SERVER_NOTIFY.code
        }

        fun isUnlockedNotifyUser(inState: AchievementState): Boolean {
            return inState.code == UNLOCKED_NOTIFY_USER.code
        }

        /**
         * Codes must stay unique. associateBy keeps the last entry for a repeated code, which
         * would hide the earlier state. Code 1 is unused, so it has no entry.
         */
        private val codeMap =
            values().associateBy { it.code }

        private val hiddenCodes = listOf(LOCKED_HIDDEN.code)
        private val lockedCodes = listOf(LOCKED.code, LOCKED_AWAIT_SERVER_UNLOCK.code)
        private val lockedAndHiddenCodes =
            listOf(LOCKED_HIDDEN.code, LOCKED.code, LOCKED_AWAIT_SERVER_UNLOCK.code)
        private val unlockedCodes = listOf(
            UNLOCKED_NOTIFY_USER.code,
            UNLOCKED_AWAIT_SERVER_NOTIFY.code,
            UNLOCKED_NOTIFIED.code
        )
        /**
         * Only LOCKED_HIDDEN and LOCKED count here. LOCKED_AWAIT_SERVER_UNLOCK makes
         * isHiddenOrLocked return false.
         */
        private val hiddenOrLockedCodes = listOf(LOCKED_HIDDEN.code, LOCKED.code)
    }
}

/*
 * Converts achievement states and types to stored integers and back: states by their code, types
 * by enum ordinal.
 */
package com.netflix.games.achievements.db

class Converters {

    fun fromState(state: AchievementState): Int {
        return state.code
    }

    fun fromRequest(state: AchievementType): Int {
        return state.ordinal
    }

    /**
     * Null when codeMap has no entry for index.
     */
    fun toState(index: Int): AchievementState? {
        return AchievementState.codeMap()[index]
    }

    /**
     * An index outside AchievementType's values throws ArrayIndexOutOfBoundsException.
     */
    fun toRequest(index: Int): AchievementType {
        return AchievementType.values()[index]
    }
}

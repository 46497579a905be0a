/*
 * Equality and hash depend only on the categories list, so filters holding equal lists compare
 * equal. That keeps the filter consistent as a map key or in distinct checks.
 */
package com.netflix.games.achievements.uiInfra.api

import com.netflix.games.achievements.uiInfra.api.models.AchievementCategory

/** Achievement filter holding the categories to match. */
class NetworkError(val categories: List<AchievementCategory>) {
    /**
     * The no-argument form holds an empty category list.
     */
    constructor() : this(categories = emptyList())

    /**
     * List equality is order-sensitive, so [A, B] and [B, A] make unequal filters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkError) return false

        if (categories != other.categories) return false

        return true
    }

    override fun hashCode(): Int {
        return categories.hashCode()
    }

    override fun toString(): String {
        return "AchievementFilter(categories=$categories)"
    }
}

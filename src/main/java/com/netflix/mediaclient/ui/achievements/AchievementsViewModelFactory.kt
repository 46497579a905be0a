/*
 * Builds AchievementsViewModel with the given repo for a ViewModelProvider, and throws
 * IllegalArgumentException for any other requested class.
 */
package com.netflix.mediaclient.ui.achievements

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo

class AchievementsViewModelFactory(
    private val achievementsRepo: AchievementsRepo
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AchievementsViewModel::class.java)) {
            // The cast holds because the check above confirms that T is AchievementsViewModel or
            // one of its supertypes.
            @Suppress("UNCHECKED_CAST")
            return AchievementsViewModel(achievementsRepo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

/*
 * Creates the menu's view model for a ViewModelProvider. Each call builds a new
 * MenuSettingsRepository, and every view model it makes gets the one achievements repository
 * passed to this factory.
 */
package com.netflix.mediaclient.ui.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo

/**
 * Makes the menu's [MenuSettingsViewModel] with a [MenuSettingsRepository] and the given
 * achievements repository.
 */
class MenuSettingsViewModelFactory(
    private val achievementsRepo: AchievementsRepo
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of MenuSettingsViewModel. Any other class
        // reaches the throw below.
        if (modelClass.isAssignableFrom(MenuSettingsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return MenuSettingsViewModel(MenuSettingsRepository(), achievementsRepo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

package com.netflix.mediaclient.ui.menu

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventStart
import com.netflix.cl.model.game.AchievementActionType

/**
 * The menu's client logging, tagged with the game play session the menu was opened in.
 */
class MenuCL(private val gamePlaySessionId: String?) {
    /**
     * The achievements card was tapped: the achievements panel is opened from the menu.
     */
    fun logAchievementsTapped() {
        Logger.logEvent(
            AchievementEventStart(
                emptyArray<String>(),
                AchievementActionType.showAchievementsPanel,
                null,
                null,
                gamePlaySessionId
            )
        )
    }
}

/*
 * Implements Achievements by running each AchievementService call in coroutines on its own scope,
 * whose context defaults to Dispatchers.IO. Unlock and fetch suspend on that context, log the
 * outcome, and then launch a child on the main dispatcher to hand the result to the callback.
 * Showing the panel logs first on the caller's thread and then runs the tray call on the main
 * dispatcher.
 */
package com.netflix.games.achievements

import com.netflix.games.f.ParseError
import com.netflix.games.util.Callback
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AchievementClientImpl private constructor(
    private val achievementService: AchievementService,
    val logger: ParseError,
    override val coroutineContext: CoroutineContext,
) : Achievements, CoroutineScope {

    constructor(achievementService: AchievementService, logger: ParseError) : this(achievementService, logger, Dispatchers.IO)

    override fun unlockAchievement(achievementName: String, callback: Callback<UnlockAchievementResult>) {
        launch {
            val unlockAchievementNow = achievementService.unlockAchievement(achievementName)
            logger.AuthFailureError(TAG, "unlockAchievement(unlockAchievementNow=${unlockAchievementNow.status}, callback=${unlockAchievementNow.achievement}")

            // This child coroutine moves delivery to the main thread, so the callback runs only
            // after the IO work and the logging are done.
            launch(Dispatchers.Main) {
                callback.onResult(unlockAchievementNow)
            }
        }
    }

    override fun getAchievements(callback: Callback<AchievementsResult>) {
        launch {
            val achievementResult = achievementService.fetchAchievements()
            logger.AuthFailureError(TAG, "getAchievements(callback=${achievementResult.status}, ${achievementResult.achievements?.size})")

            launch(Dispatchers.Main) {
                callback.onResult(achievementResult)
            }
        }
    }

    override fun showAchievementsPanel() {
        logger.AuthFailureError(TAG, "showAchievementTray()")
        // No IO work comes before this call; the tray call itself is launched straight onto the
        // main dispatcher.
        launch(Dispatchers.Main) {
            achievementService.showTray()
        }
    }

    companion object {
        private const val TAG = "nf_achievementClientImpl"
    }
}

/*
 * Maps an achievement status to the SublistType that SublistTitlesController uses as the key for
 * its titles.
 */
@file:JvmName("SublistTitlesControllerKt")

package com.netflix.mediaclient.ui.achievements

import com.netflix.games.achievements.uiInfra.api.models.AchievementStatus
import kotlin.NoWhenBranchMatchedException

/**
 * Locked maps to LOCKED and Unlocked to UNLOCKED; any other subtype throws
 * NoWhenBranchMatchedException.
 */
val AchievementStatus.sublistType: SublistTitlesController.SublistType
    get() = when (this) {
        is AchievementStatus.Locked -> SublistTitlesController.SublistType.LOCKED
        is AchievementStatus.Unlocked -> SublistTitlesController.SublistType.UNLOCKED
        else -> throw NoWhenBranchMatchedException()
    }

package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.TypedEpoxyController
import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.games.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.nfgsdk.R
import java.text.DateFormat

/**
 * Builds one card per achievement of the state: unlocked first (newest first), then locked.
 * Cards of recentIds glow; offline, every card is dimmed. In landscape all achievements are one
 * list, and the width of each sublist (unlocked, locked) is kept for the floating titles.
 */
class AchievementsEpoxyController(
    private val context: Context,
    private val recentIds: Set<String>? = null,
    private val landscape: Boolean = false,
) : TypedEpoxyController<AchievementsState>(), SublistTitlesController.SublistWidthProvider {

    override var sublistTypeWidthMap: Map<SublistTitlesController.SublistType, Int>? = null

    private val fallbackImage = ContextCompat.getDrawable(context, R.drawable.ic_achievement_placeholder)

    private val offlineAlpha: Float by lazy {
        val outValue = TypedValue()
        context.resources.getValue(R.integer.achievement_card_offline_opacity, outValue, true)
        outValue.float
    }

    /** The width one card takes in a list: the card, its padding and its margins. */
    private val itemWidth: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.achievement_card_width) +
            2 * context.resources.getDimensionPixelSize(R.dimen.achievement_card_padding) +
            2 * context.resources.getDimensionPixelSize(R.dimen.achievement_card_margin)
    }

    override fun buildModels(data: AchievementsState) {
        val achievements = data.achievements.sorted()
        val counts = achievements.groupingBy { it.status.sublistType }.eachCount()
        if (landscape) {
            sublistTypeWidthMap = counts.mapValues { (_, count) -> count * itemWidth }
        }
        val positions = mutableMapOf<SublistTitlesController.SublistType, Int>()
        achievements.forEach { achievement ->
            val type = achievement.status.sublistType
            val posInSublist = positions.getOrDefault(type, 0)
            positions[type] = posInSublist + 1
            AchievementCardModel_()
                .id(achievement.achievementId)
                .achievementImageUrl(achievement.imageUrl)
                .fallbackImage(fallbackImage)
                .title(achievement.localizedTitle)
                .description(achievement.localizedDescription)
                .statusText(statusText(achievement.status))
                .sublistType(type)
                .posInSublist(posInSublist)
                .highlight(recentIds?.contains(achievement.achievementId) == true)
                .opacity(if (data.offline) offlineAlpha else 1f)
                .addTo(this)
        }
    }

    /** The unlock date of an unlocked achievement (shown, spoken); none for a locked one. */
    private fun statusText(status: AchievementStatus): Pair<String, String>? =
        (status as? AchievementStatus.Unlocked)?.unlockedDate?.let { date ->
            val text = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
            Pair(
                context.getString(R.string.achievement_status_unlocked_on, text),
                context.getString(R.string.achievement_status_unlocked_on_a11y, text),
            )
        }
}

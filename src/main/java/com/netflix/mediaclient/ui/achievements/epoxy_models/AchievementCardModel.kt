/*
 * Epoxy model that fills a recycled achievement card with an image, title, description, optional
 * status line, background and stroke colour. bind copies the model's attributes into the Holder's
 * views, creating the Assets cache on first use from the bound view's context. Before text is set,
 * bind resets auto-sizing on the title and description, then applies their min/max size ranges.
 * unbind releases the image view. Holder looks up its views by id in the layout that
 * getDefaultLayout returns.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.netflix.mediaclient.ui.achievements.SublistTitlesController
import com.netflix.mediaclient.ui.epoxy_models.api.KotlinEpoxyHolder
import com.netflix.mediaclient.ui.epoxy_models.api.bindRequiredView
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R

abstract class AchievementCardModel : EpoxyModelWithHolder<AchievementCardModel.Holder>() {

    @EpoxyAttribute var achievementImageUrl: String? = null

    @EpoxyAttribute var fallbackImage: Drawable? = null

    @EpoxyAttribute var title: String? = null

    // Status text and accessibility status
    @EpoxyAttribute var statusText: Pair<String, String>? = null

    @EpoxyAttribute var description: String? = null

    @EpoxyAttribute var background: Drawable? = null

    @EpoxyAttribute var sublistType: SublistTitlesController.SublistType? = null

    /**
     * Applied as the alpha of the whole item view, so 1f is fully opaque and 0f is invisible.
     */
    @EpoxyAttribute var opacity: Float = 1f

    /**
     * Chooses between the glow stroke colour (true) and the normal stroke colour (false).
     */
    @EpoxyAttribute var highlight: Boolean = false

    @EpoxyAttribute var posInSublist: Int = 0

    /**
     * Built once per model instance from the first bound holder's context, then reused by later
     * binds.
     */
    private var assets: Assets? = null

    override fun bind(holder: Holder) {
        super.bind(holder)
        if (assets == null) {
            val ctx = holder.itemView.context
            assets = Assets(ctx)
        }

        // Load Image
        val safeAssets = assets!!
        with(holder) {
            imageView.showImage(achievementImageUrl, fallbackImage, fallbackImage)

            // Reset auto-sizing and clear the text before reapplying the size range, then request a layout
            (titleView as TextView).run {
                val minSize = safeAssets.titleAutoSizeMinTextSize
                val maxSize = safeAssets.titleAutoSizeMaxTextSize
                // Type 0 is AUTO_SIZE_TEXT_TYPE_NONE, which drops the size computed for the item
                // previously shown in this recycled view.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(this, 0)
                text = ""
                // The step granularity is 1 and the unit is 0, which is
                // TypedValue.COMPLEX_UNIT_PX. Pixels match the getDimensionPixelSize values held
                // in Assets.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    this,
                    minSize,
                    maxSize,
                    1,
                    0
                )
                // Posting defers the layout request until after the current bind, so the view is
                // measured again with the new size range.
                post { this.requestLayout() }
            }
            (descriptionView as TextView).run {
                val minSize = safeAssets.descAutoSizeMinTextSize
                val maxSize = safeAssets.descAutoSizeMaxTextSize
                TextViewCompat.setAutoSizeTextTypeWithDefaults(this, 0)
                text = ""
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    this,
                    minSize,
                    maxSize,
                    1,
                    0
                )
                post { this.requestLayout() }
            }

            // Set after the auto-size configuration, so the new range decides the size of these
            // strings.
            titleView.text = title
            descriptionView.text = description
            statusTextView.visibility = if (statusText == null) View.GONE else View.VISIBLE
            statusTextView.text = statusText?.first
            statusTextView.contentDescription = statusText?.second
            backgroundView.background = background
            // Takes a colour resource id, which is resolved by the view.
            backgroundView.setStrokeColorResource(
                if (highlight) safeAssets.strokeColorHighlightRes else safeAssets.strokeColorNormalRes
            )
        }

        holder.itemView.alpha = opacity
    }

    override fun unbind(holder: Holder) {
        // Releases the image before the base unbind.
        holder.imageView.onViewRecycled()
        super.unbind(holder)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.achievement_card
    }

    class Holder : KotlinEpoxyHolder() {
        val card by bindRequiredView<MaterialCardView>(R.id.achievement_card, true)
        val backgroundView by bindRequiredView<ShapeableImageView>(R.id.background, true)
        val group by bindRequiredView<View>(R.id.group, true)
        val imageView by bindRequiredView<NetflixImageView>(R.id.image, true)
        val titleView by bindRequiredView<NetflixTextView>(R.id.body, true)
        val descriptionView by bindRequiredView<NetflixTextView>(R.id.description, true)
        val statusTextView by bindRequiredView<NetflixTextView>(R.id.statusText, true)
    }

    private class Assets(context: Context) {
        /**
         * Each size is a whole pixel count resolved from a dimension resource.
         */
        val titleAutoSizeMinTextSize = context.resources.getDimensionPixelSize(R.dimen.achievement_card_title_min_text_size)
        val titleAutoSizeMaxTextSize = context.resources.getDimensionPixelSize(R.dimen.achievement_card_title_max_text_size)
        val descAutoSizeMinTextSize = context.resources.getDimensionPixelSize(R.dimen.achievement_card_description_min_text_size)
        val descAutoSizeMaxTextSize = context.resources.getDimensionPixelSize(R.dimen.achievement_card_description_max_text_size)
        val strokeColorHighlightRes = R.color.achievement_card_glow_stroke
        val strokeColorNormalRes = R.color.achievement_card_stroke
    }
}

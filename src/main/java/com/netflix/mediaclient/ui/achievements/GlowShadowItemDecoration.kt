/*
 * Draws a blurred glow behind highlighted achievement cards in an Epoxy-backed RecyclerView.
 * onDraw paints before the children are drawn, so each card covers its rounded rect and only the
 * outer blur shows. For each attached child it looks up the Epoxy model; for a highlighted
 * AchievementCardModel_ it takes the bound holder's card view and paints over the card's bounds in
 * RecyclerView coordinates. The one shared Paint has its alpha reset for each card.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.content.res.Resources
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.netflix.mediaclient.NetworkError
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.nfgsdk.R

class GlowShadowItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    companion object : NetworkError("GrowShadowItemDecoration")

    /**
     * OUTER blur paints only outside the shape's edge. The 10dp radius uses the system display
     * metrics and is truncated to whole pixels, so density 2.0 gives 20px.
     */
    private val glowPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.achievement_card_glow_shadow)
        maskFilter = BlurMaskFilter(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                Resources.getSystem().displayMetrics
            ).toInt().toFloat(),
            BlurMaskFilter.Blur.OUTER
        )
    }

    /**
     * The card's corner radius is widened by 2dp so the glow follows the curve just outside the
     * card; a 16px dimension at density 2.0 gives 20px.
     */
    private val cornerRadius = (context.resources.getDimensionPixelSize(R.dimen.achievement_card_corner_radius) +
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f,
            Resources.getSystem().displayMetrics
        ).toInt()).toFloat()


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // With any other adapter no glow is drawn at all.
        val adapter = parent.adapter as? EpoxyControllerAdapter ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildLayoutPosition(child)
            // Skipping here passes over this child only, so the remaining children still get their glow.
            if (position == RecyclerView.NO_POSITION) continue
            val model = adapter.getModelAtPosition(position)
            if (model is AchievementCardModel_) {
                if (model.highlight) {
                    // The alpha is set for each card because the Paint is shared; an opacity of
                    // 0.5 gives 127.
                    glowPaint.alpha = (255 * model.opacity()).toInt()
                    val holder =
                        adapter.boundViewHolders.getHolderForModel(model)?.holder as? AchievementCardModel.Holder
                    holder?.card?.let {
                        // The card's bounds are relative to its item view, so adding the child's
                        // offsets moves them into the parent's canvas coordinates.
                        val left = (it.left + child.left).toFloat()
                        val top = (it.top + child.top).toFloat()
                        val right = (it.right + child.left).toFloat()
                        val bottom = (it.bottom + child.top).toFloat()
                        c.drawRoundRect(
                            left,
                            top,
                            right,
                            bottom,
                            cornerRadius,
                            cornerRadius,
                            glowPaint
                        )
                    }
                }
            }
        }
    }
}

/*
 * Base notification card: the constructor themes the context with MaterialComponents, pins the
 * card to the top end of its parent with margins, and paints a rounded, tinted, outlined shape
 * that draws its own shadow. Subclasses add the content, and callers then use animationIn to slide
 * the card from a start offset back to its laid-out spot.
 */
package com.netflix.nfgsdk.internal.e.e.a.e

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.netflix.nfgsdk.R

/**
 * The super constructor gets the themed wrapper, but inside init the name context means the
 * constructor parameter, so the colors and corner radius below come from the caller's context.
 */
internal abstract class AuthFailureError @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(
    ContextThemeWrapper(
        context, R.style.Theme_MaterialComponents_NoActionBar
    ), attrs, defStyleAttr
) {

    init {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.END or Gravity.TOP
            // Each margin is 20dp converted with the system display metrics, not the context's,
            // and truncated by toInt(); at density 2.75 that is 55px per side.
            setMargins(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
                ).toInt(),
            )
        }

        val shapeAppearanceModel = ShapeAppearanceModel()
            .toBuilder()
            .setAllCorners(
                CornerFamily.ROUNDED,
                context.resources.getDimension(R.dimen.achievement_notification_corner_radius)
            )
            .build()
        // Inside this apply, elevation is the drawable's own property, not the view's, and sizes
        // the shadow it draws under SHADOW_COMPAT_MODE_ALWAYS.
        background = MaterialShapeDrawable(shapeAppearanceModel).apply {
            setTint(
                ContextCompat.getColor(
                    context, R.color.hawkins_surface_background_color_dark_darktheme
                )
            )
            setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
            // The Int round trip drops fractional pixels: 4dp at density 2.625 is 10.5, stored as
            // 10f.
            elevation = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics
            ).toInt().toFloat()
            // The 1dp stroke is truncated the same way; FILL_AND_STROKE below draws both the tint
            // and this outline.
            setStroke(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics
                ).toInt().toFloat(),
                context.resources.getColor(
                    R.color.achievement_notification_stroke,
                    context.theme,
                )
            )
            setPaintStyle(Paint.Style.FILL_AND_STROKE)
        }
    }

    /**
     * With a null offset the view starts from whatever translation it already has; the target is
     * always 0 on both axes.
     */
    fun animationIn(
        duration: Long = 300,
        translationX: Int? = null,
        translationY: Int? = null,
        onEnd: (() -> Unit)? = null
    ) {
        translationX?.let { x -> setTranslationX(x.toFloat()) }
        translationY?.let { y -> setTranslationY(y.toFloat()) }
        visibility = VISIBLE
        animate().cancel()
        animate().apply {
            translationX(0f)
            translationY(0f)
            interpolator = AccelerateDecelerateInterpolator()
            setDuration(duration)
            // Attached only when onEnd is given; it removes itself first so a later animate() on
            // this view does not fire it again.
            onEnd?.let { end ->
                setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        setListener(null)
                        end()
                    }
                })
            }
        }.start()
    }
}

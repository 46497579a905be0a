/*
 * Draws one Drawable for an owning View as a layer, and passes the view's tint, state, hotspot and
 * layout direction on to it. The drawable is placed by gravity within the view's area. Changes to
 * the drawable or a new measure set an invalidated flag. Draw recomputes the bounds only while
 * that flag is set, so the bounds stay cached between layouts.
 */
package com.netflix.mediaclient.ui.widget

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import com.netflix.mediaclient.NetworkError

class DrawableLayer(private val view: View, private val insidePadding: Boolean = true) :
    NetflixImageView.Layer {
    var drawable: Drawable? = null
        set(value) {
            if (field != value) {
                // Clearing the callback and unscheduling the old drawable stops it from
                // invalidating the view or running scheduled frames after it is replaced.
                field?.let {
                    it.callback = null
                    view.unscheduleDrawable(it)
                }
                field = value
                // A new drawable takes on the tint list and mode already stored, so tint can be
                // set before or after the drawable.
                field?.setTintList(tintList)
                field?.setTintMode(tintMode)
                field?.callback = view
                if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
                    field?.setLayoutDirection(view.layoutDirection)
                }
                drawableStateChanged()
                invalidated = true
                view.requestLayout()
            }
        }

    var tintList: ColorStateList? = null
        set(value) {
            if (field != value) {
                field = value
                drawable?.setTintList(value);
            }
        }

    var tintMode: PorterDuff.Mode  = PorterDuff.Mode.SRC_IN
        set(value) {
            if (field != value) {
                field = value

                drawable?.setTintMode(value);
            }
        }
    var gravity: Int = Gravity.FILL
        set(value) {
            if (field != value) {
                // Default to start/top when no horizontal/vertical gravity is given
                var validValue = value
                // For example, Gravity.CENTER_VERTICAL has no horizontal bits, so it becomes
                // CENTER_VERTICAL or START.
                if ((validValue and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
                    == 0) {
                    validValue = validValue or Gravity.START;
                }

                if ((validValue and Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                    validValue = validValue or Gravity.TOP;
                }

                field = validValue
                if (drawable != null) {
                    view.requestLayout()
                }
            }
        }

    override var layoutDirection: Int
        get() {
            if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION &&
                drawable != null
            ) {
                return drawable!!.layoutDirection
            } else {
                return view.layoutDirection
            }
        }
        set(value) {
            if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
                drawable?.let {
                    it.setLayoutDirection(value)
                }
            }
        }

    override fun onMeasured(measuredWidth: Int, measuredHeight: Int) {
        invalidated = true
    }

    private val ownerBounds: Rect = Rect()
    private val drawableBounds: Rect = Rect()
    private var invalidated = true

    override fun draw(canvas: Canvas) {
        drawable?.let {
            if (invalidated) {
                invalidated = false

                // With insidePadding true, the drawable is laid out against the whole view.
                // Otherwise padding is removed from each edge: a 100x100 view with padding 10
                // gives 10,10,90,90.
                if (insidePadding) {
                    ownerBounds.set(0, 0, view.width, view.height);
                } else {
                    ownerBounds.set(
                        view.paddingLeft, view.paddingTop,
                        view.width - view.paddingRight,
                        view.height - view.paddingBottom
                    )
                }

                // Gravity.apply places a box of the drawable's intrinsic size inside ownerBounds.
                // It stretches only the axes where gravity asks to fill, so the default FILL takes
                // all of ownerBounds.
                Gravity.apply(
                    gravity,
                    it.intrinsicWidth,
                    it.intrinsicHeight,
                    ownerBounds,
                    drawableBounds,
                    view.layoutDirection
                )

                it.bounds = drawableBounds
            }

            it.draw(canvas)
        }
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        drawable?.setHotspot(x, y)
    }

    override fun jumpDrawablesToCurrentState() {
        drawable?.jumpToCurrentState()
    }

    override fun drawableStateChanged() {
        drawable?.let {
            if (it.isStateful) {
                it.setState(view.drawableState)
            }
        }
    }

    /**
     * True only for the drawable this layer holds now, so a drawable that was replaced is not
     * matched.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return who == drawable
    }

    companion object : NetworkError("DrawableLayer")
}

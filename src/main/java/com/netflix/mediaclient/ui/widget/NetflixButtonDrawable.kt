/*
 * Builds a ripple button drawable from one attributes object: the companion helpers supply the
 * ripple color, a filled rounded background and a matching rounded mask as the three
 * RippleDrawable constructor arguments. When borderlessRipple is set, content and mask are both
 * null, so the ripple draws unbounded with no background.
 */
package com.netflix.mediaclient.ui.widget

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import com.netflix.mediaclient.NetworkError

internal class NetflixButtonDrawable constructor(
    attributes: NetflixButtonAttributes
) : RippleDrawable(
    createRippleColor(attributes), // ColorStateList color
    createContent(attributes), // Drawable content
    createMask(attributes) // Drawable mask
) {

    companion object : NetworkError("NetflixButtonDrawable") {

        private fun createRippleColor(attributes: NetflixButtonAttributes): ColorStateList =
            ColorStateList.valueOf(attributes.rippleColor)

        private fun createContent(attributes: NetflixButtonAttributes): Drawable? =
            if (attributes.borderlessRipple) {
                null
            } else {
                GradientDrawable().apply {
                    // A border is drawn only when the width is positive; zero or negative widths
                    // leave the background unstroked.
                    if (attributes.strokeWidth > 0) {
                        setStroke(attributes.strokeWidth, attributes.strokeColor)
                    }
                    setColor(attributes.buttonColor)
                    cornerRadius = attributes.cornerRadius
                }
            }

        private fun createMask(attributes: NetflixButtonAttributes): Drawable? =
            if (attributes.borderlessRipple) {
                null
            } else {
                ShapeDrawable().apply {
                    val cornerRadius = attributes.cornerRadius
                    // The eight values give each of the four corners an x and y radius of
                    // cornerRadius, matching the background's corners. The null inset and inner
                    // radii keep the mask solid.
                    shape = RoundRectShape(
                        floatArrayOf(
                            cornerRadius, cornerRadius,
                            cornerRadius, cornerRadius,
                            cornerRadius, cornerRadius,
                            cornerRadius, cornerRadius
                        ),
                        null,
                        null
                    )
                }
            }
    }
}

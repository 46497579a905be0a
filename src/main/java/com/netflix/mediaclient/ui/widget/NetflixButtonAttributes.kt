package com.netflix.mediaclient.ui.widget

import androidx.annotation.ColorInt
import androidx.annotation.Px

/**
 * How a [NetflixButtonDrawable] looks: its ripple, fill, stroke and corners. A borderless ripple
 * draws the ripple alone, with no fill and no mask.
 */
internal data class NetflixButtonAttributes(
    @ColorInt val rippleColor: Int,
    val borderlessRipple: Boolean,
    @Px val strokeWidth: Int,
    @ColorInt val strokeColor: Int,
    @ColorInt val buttonColor: Int,
    @Px val cornerRadius: Float,
)

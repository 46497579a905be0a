/*
 * Keeps a view at a width-to-height ratio by rewriting one of two measure specs. If the layout
 * height is wrap_content or 0, the height is derived from the width spec; otherwise, if the width
 * is wrap_content or 0, the width is derived from the height. Callers fill a Spec, call
 * updateMeasureSpec, then read both values back.
 */
package com.netflix.mediaclient.ui.widget

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup

object AspectRatioMeasure {
    fun updateMeasureSpec(
        spec: AspectRatioMeasure.Spec,
        aspectRatio: Float?,
        layoutParams: ViewGroup.LayoutParams?,
        widthPadding: Int,
        heightPadding: Int,
    ) {
        // A null or non-positive ratio leaves the spec untouched, which also avoids dividing by
        // zero.
        if (aspectRatio == null || aspectRatio <= 0f) {
            return
        }

        if (layoutParams == null) {
            return
        }

        when (layoutParams.height) {
            ViewGroup.LayoutParams.WRAP_CONTENT, 0 -> {
                val specWidth = MeasureSpec.getSize(spec.width) - widthPadding
                // Example: width size 420, widthPadding 20, ratio 2.0 and heightPadding 10 give
                // 400 / 2 + 10 = 210, which resolveSize then fits to the old height spec.
                val height = (specWidth / aspectRatio + heightPadding).toInt()

                spec.height = MeasureSpec.makeMeasureSpec(
                    View.resolveSize(height, spec.height),
                    MeasureSpec.EXACTLY,
                )
            }

            else -> when (layoutParams.width) {
                ViewGroup.LayoutParams.WRAP_CONTENT, 0 -> {
                    val specHeight = MeasureSpec.getSize(spec.height) - heightPadding
                    val width = (specHeight * aspectRatio + widthPadding).toInt()

                    spec.width = MeasureSpec.makeMeasureSpec(
                        View.resolveSize(width, spec.width),
                        MeasureSpec.EXACTLY,
                    )
                }
            }
        }
    }

    class Spec {
        var width = 0
        var height = 0
    }
}

/*
 * Plain frame that turns off child and padding clipping, so its children can draw outside its
 * bounds.
 */
package com.netflix.nfgsdk.internal.e.e.a.e

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

internal class NetworkError @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        clipChildren = false
        clipToPadding = false
    }
}

package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * The image view of the SDK's screens. It loads images from a url ([showImage]) and draws any
 * [Layer]s added to it over its image.
 */
open class NetflixImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Something drawn over the image (for example a [DrawableLayer]). The view hands it its
     * measured size, its drawing, its drawable state and its layout direction.
     */
    interface Layer {
        var layoutDirection: Int
        fun onMeasured(measuredWidth: Int, measuredHeight: Int)
        fun draw(canvas: Canvas)
        fun drawableHotspotChanged(x: Float, y: Float)
        fun jumpDrawablesToCurrentState()
        fun drawableStateChanged()
        fun verifyDrawable(who: Drawable): Boolean
    }

    private val layers = mutableListOf<Layer>()

    fun addLayer(layer: Layer) {
        layers.add(layer)
        layer.layoutDirection = layoutDirection
        requestLayout()
        invalidate()
    }

    fun removeLayer(layer: Layer) {
        if (layers.remove(layer)) {
            invalidate()
        }
    }

    /**
     * Loads url into this view. While it loads the placeholder shows; a null or blank url, or a
     * failed load, shows the fallback.
     */
    @JvmOverloads
    fun showImage(url: String?, fallback: Drawable? = null, placeholder: Drawable? = null) {
        if (url.isNullOrBlank()) {
            clearImage()
            setImageDrawable(fallback)
            return
        }
        Glide.with(this)
            .load(url)
            .placeholder(placeholder)
            .error(fallback)
            .fallback(fallback)
            .into(this)
    }

    /** Stops any load into this view and shows nothing. */
    fun clearImage() {
        Glide.with(this).clear(this)
        setImageDrawable(null)
    }

    /** Called when a list recycles this view: the image it showed is released. */
    fun onViewRecycled() {
        clearImage()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        layers.forEach { it.onMeasured(measuredWidth, measuredHeight) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        layers.forEach { it.draw(canvas) }
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        layers.forEach { it.drawableHotspotChanged(x, y) }
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        // Called from the View constructor, before this class's fields exist.
        @Suppress("SENSELESS_COMPARISON")
        if (layers != null) layers.forEach { it.jumpDrawablesToCurrentState() }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        @Suppress("SENSELESS_COMPARISON")
        if (layers != null) layers.forEach { it.drawableStateChanged() }
    }

    override fun verifyDrawable(dr: Drawable): Boolean {
        @Suppress("SENSELESS_COMPARISON")
        return super.verifyDrawable(dr) || (layers != null && layers.any { it.verifyDrawable(dr) })
    }

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        @Suppress("SENSELESS_COMPARISON")
        if (layers != null) layers.forEach { it.layoutDirection = layoutDirection }
    }

    companion object {
        /** Drawable.setLayoutDirection works from API 23 on. */
        @JvmField
        val SUPPORT_DRAWABLE_LAYOUT_DIRECTION: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }
}

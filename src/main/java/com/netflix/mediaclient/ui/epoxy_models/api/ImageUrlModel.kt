/*
 * Epoxy model that binds a NetflixImageView to a url, an optional background colour, and an
 * optional accessibility label with a click handler. Holders are recycled between models, so bind
 * rewrites the image and accessibility state on each call. unbind clears the listener and
 * background and calls onViewRecycled, so the next model starts from a clean view.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.nfgsdk.R

/**
 * Epoxy model which displays an image from given url
 */

abstract class ImageUrlModel : EpoxyModelWithHolder<ImageUrlModel.Holder>() {

    @EpoxyAttribute
    var url: String? = null

    @EpoxyAttribute
    var contentDescription: CharSequence? = null

    @EpoxyAttribute
    @ColorInt
    var backgroundColor: Int? = null

    /**
     * DoNotHash keeps the listener out of the model's equality, so a new lambda instance by itself
     * does not mark the model as changed.
     */
    @EpoxyAttribute(DoNotHash)
    var onClick: View.OnClickListener? = null

    @LayoutRes
    override fun getDefaultLayout(): Int = R.layout.epoxy_image_url_model

    override fun bind(holder: Holder) {
        super.bind(holder)
        when {
            // A null, empty or whitespace-only url clears the image, and the background is not
            // touched in this branch.
            url.isNullOrBlank() -> {
                holder.imageView.clearImage()
            }
            else -> {
                holder.imageView.showImage(url)
                // A null backgroundColor sets background to null, removing a colour left from an
                // earlier bind.
                holder.imageView.background = backgroundColor?.let { ColorDrawable(it) }
            }
        }

        // The listener is set only along with a description; without one the view is not announced
        // and no listener is attached here.
        if (contentDescription != null) {
            holder.imageView.contentDescription = contentDescription
            holder.imageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            holder.imageView.setOnClickListener(onClick)
        } else {
            holder.imageView.contentDescription = null
            holder.imageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    override fun unbind(holder: Holder) {
        holder.imageView.setOnClickListener(null)
        holder.imageView.background = null
        holder.imageView.onViewRecycled()
        super.unbind(holder)
    }

    class Holder : KotlinEpoxyHolder() {
        val imageView by bindRequiredView<NetflixImageView>(R.id.image, true)
    }
}

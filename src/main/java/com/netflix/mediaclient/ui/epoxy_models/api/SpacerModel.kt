package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import android.view.ViewParent
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.nfgsdk.R

/**
 * An epoxy model that displays nothing and allows you to specify a size for spacing.
 * Optionally, make it clickable and change the visibility.
 *
 */
abstract class SpacerModel : EpoxyModelWithHolder<KotlinEpoxyHolder>() {

    /**
     * Set on the item view as its [R.id.opt_in_row_config_measuring] tag when bound.
     */
    @EpoxyAttribute
    var optInMeasuring: Boolean = false

    /**
     * Not hashed, so changing only visibility or the click listener does not mark the model
     * changed.
     */
    @EpoxyAttribute(hash = false)
    var visibility: Int = View.VISIBLE

    @EpoxyAttribute(hash = false)
    var clickListener: View.OnClickListener? = null

    @EpoxyAttribute
    var width: Int? = null

    @EpoxyAttribute
    var height: Int? = null

    @LayoutRes
    override fun getDefaultLayout(): Int = R.layout.epoxy_basic_view

    override fun createNewHolder(parent: ViewParent): KotlinEpoxyHolder = object : KotlinEpoxyHolder() {}

    override fun bind(holder: KotlinEpoxyHolder) {
        holder.itemView.setTag(R.id.opt_in_row_config_measuring, optInMeasuring)
        holder.itemView.visibility = visibility

        // Null keeps the layout's own size. Values are raw layout-param values, pixels or
        // MATCH_PARENT/WRAP_CONTENT.
        width?.let { holder.itemView.layoutParams.width = it }
        height?.let { holder.itemView.layoutParams.height = it }
        // The layout params are changed in place, which takes effect only after a new layout pass.
        holder.itemView.requestLayout()

        holder.itemView.setOnClickListener(clickListener)
    }
}

/*
 * Epoxy model that shows one piece of text in a NetflixTextView, taken from either a string
 * resource or a raw CharSequence. Callers set the public fields before binding, and bind copies
 * them onto the view that Holder finds. unbind clears the click listener so a recycled view keeps
 * no stale handler.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.text.method.LinkMovementMethod
import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R

abstract class TextModel : EpoxyModelWithHolder<TextModel.Holder>(), StickyHeader {

    var stringId: Int = -1
    var text: CharSequence? = null
    var linksClickable: Boolean = false
    var onClick: View.OnClickListener? = null
    override var isSticky: Boolean = false

    override fun getDefaultLayout(): Int = R.layout.epoxy_text_model

    override fun bind(holder: Holder) {
        // A positive stringId wins over text. The default -1 falls through to text, which may be
        // null.
        holder.textView.text = if (stringId > 0) {
            holder.textView.resources.getString(stringId)
        } else text
        holder.textView.setOnClickListener(onClick)
        holder.textView.isFocusable = true
        holder.textView.movementMethod = if (linksClickable) {
            LinkMovementMethod.getInstance()
        } else null
    }

    override fun unbind(holder: Holder) {
        holder.textView.setOnClickListener(null)
        super.unbind(holder)
    }

    class Holder : KotlinEpoxyHolder() {
        lateinit var textView: NetflixTextView
            private set

        // Falls back to the item view itself when it has no child with the text id
        override fun onViewBound(itemView: View) {
            textView = itemView.findViewById(R.id.text) ?: itemView as NetflixTextView
        }
    }
}

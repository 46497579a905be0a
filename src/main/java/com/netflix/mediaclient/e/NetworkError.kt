package com.netflix.mediaclient.e

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.netflix.mediaclient.Log

/**
 * Links in text: the links of a Spannable open in the browser when tapped.
 */
object NetworkError {
    private const val TAG = "nf_links"

    /**
     * Shows the text in the view with each of its links opening its URL in an app that can show
     * it; a link nothing can open does nothing.
     */
    @JvmStatic
    fun JSONException(textView: TextView, text: Spannable) {
        for (urlSpan in text.getSpans(0, text.length, URLSpan::class.java)) {
            val start = text.getSpanStart(urlSpan)
            val end = text.getSpanEnd(urlSpan)
            val flags = text.getSpanFlags(urlSpan)
            val url = urlSpan.url
            text.removeSpan(urlSpan)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        widget.context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Log.NetworkError(TAG, "no app opens $url")
                    }
                }
            }, start, end, flags)
        }
        textView.text = text
    }
}

/*
 * Notification card that inflates its title and body views into itself and starts INVISIBLE, so
 * nothing shows until animationIn makes it visible.
 */
package com.netflix.nfgsdk.internal.e.e.a.e

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

internal class JSONException @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AuthFailureError(context, attrs, defStyleAttr) {

    private val binding = com.netflix.nfgsdk.databinding.AchievementNotificationsBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        visibility = INVISIBLE
    }

    /**
     * A null value hides the text view with GONE so it takes no space; any non-null value, even an
     * empty one, is shown.
     */
    fun setBody(value: String?) {
        value?.let {
            binding.bodyText.apply {
                text = it
                visibility = VISIBLE
            }
        } ?: run {
            binding.bodyText.visibility = GONE
        }
    }

    fun setTitle(value: String?) {
        value?.let {
            binding.titleText.apply {
                text = it
                visibility = VISIBLE
            }
        } ?: run {
            binding.titleText.visibility = GONE
        }
    }
}

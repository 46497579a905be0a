/*
 * ConstraintLayout that shows the current profile's avatar and a welcome header. It slides down
 * from 100dp above its resting place when expanded and slides up out of view when collapsed.
 * Setting userAgent fills the view through updateView. Each time the window becomes visible, the
 * view removes itself if the user has logged out, or refreshes and re-expands with the welcome
 * message if the profile guid has changed.
 */
package com.netflix.mediaclient.ui.game

import android.content.Context
import android.content.res.Resources
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.ServerError
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.l10n.JSONException
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.GamesMenuLayoutBinding

class GamesMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = GamesMenuLayoutBinding.inflate(
        LayoutInflater.from(context)
    )

    var avatar = binding.profileIconImageView
    private val menuLayout = binding.contentLayout
    private val messageHeader = binding.messageHeader

    /**
     * The guid of the profile last shown; onWindowVisibilityChanged compares against it.
     */
    private var currentProfileGuid: String? = null
    private val hiddenTranslationY: Float

    var userAgent: UserAgent? = null
        set(value) {
            field = value
            value?.let {
                if (it.isUserLoggedIn) {
                    // Only a logged-in user's guid is recorded, but the view is filled whenever
                    // currentProfile is non-null.
                    currentProfileGuid = it.currentProfileGuid
                }

                it.currentProfile?.let { profile ->
                    updateView(profile)
                }
            }

        }

    init {
        id = R.id.netflix_menu_view
        avatar.clipToOutline = true
        translationZ = Resources.getSystem().displayMetrics.let {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, it).toInt()
        }.toFloat()
        visibility = View.GONE
        // Starting offset for expand, truncated to whole pixels; at density 2.0 it is -200f.
        hiddenTranslationY = -(Resources.getSystem().displayMetrics.let {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, it).toInt()
        }.toFloat())


        addView(binding.root)
    }

    fun expand(showWelcomeMessage: Boolean = false, animate: Boolean = true) {
        // The current translation is taken as the target, so this should run while the view is at
        // rest; a collapse in progress would leave a partial offset as the target.
        val finalTranslationY = translationY
        // Translate view's viewport so it's not visible
        translationY = hiddenTranslationY
        visibility = View.VISIBLE
        avatar.visibility = View.VISIBLE

        if (showWelcomeMessage) {
            messageHeader.visibility = View.VISIBLE
            // The header hides 3000 ms after it is shown.
            postDelayed({
                hideMessageHeader()
            }, ANIMATE_COLLAPSE_TIME_MS)
        } else {
            messageHeader.visibility = View.GONE
        }

        // Cancelling stops a running expand or collapse; a cancelled collapse does not run its end
        // action, so visibility and the callback are left untouched. With animate false the
        // duration is 0 and the view jumps into place.
        animate().cancel()
        animate()
            .translationY(finalTranslationY)
            .setInterpolator(OvershootInterpolator(INTERPOLATOR_ANIMATION_TENSION))
            .setDuration(if (animate) 300L else 0L)
            .start()
    }

    fun collapse(onAnimationEnd: () -> Unit) {
        // Translate view's viewport so it's not visible
        animate().cancel()
        // Slides up to translationY = -height; only when this ends is the view set to GONE and the
        // caller's callback run.
        animate()
            .translationY(height * -1f)
            .setInterpolator(AnticipateInterpolator(2f))
            .setDuration(300L)
            .withEndAction {
                finishCollapse(onAnimationEnd)
            }
            .start()
    }

    private fun finishCollapse(onAnimationEnd: () -> Unit) {
        visibility = View.GONE
        onAnimationEnd.invoke()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        Log.d(TAG, "onWindowVisibilityChanged: $visibility ${visibility == View.VISIBLE}")
        if (visibility == View.VISIBLE) {
            userAgent?.let { userAgent ->
                if (!userAgent.isUserLoggedIn) {
                    (parent as? ViewGroup)?.removeView(this)
                    return
                }

                // A changed guid triggers a refresh; the stored guid is updated only when a
                // profile is available, so the check repeats on the next visible event.
                if (userAgent.currentProfileGuid != currentProfileGuid) {
                    userAgent.currentProfile?.let {
                        currentProfileGuid = userAgent.currentProfileGuid
                        updateView(it)
                        expand(true)
                    }
                }
            }
        }
    }

    private fun updateView(profile: UserProfile) {
        try {
            // Glide rejects a destroyed activity, so the update is skipped; any other exception is
            // logged and swallowed.
            if (ServerError.isActivityFinishingOrDestroyed(context)) {
                Log.i(TAG, "updateView: activity finishing or destroyed")
                return
            }

            context?.let {
                Glide.with(it)
                    .load(profile.avatarUrl)
                    .into(avatar)
                // A null or blank fullHandle falls back to profileName.
                val displayName = profile.fullHandle.takeUnless { it.isNullOrBlank() }
                    ?: profile.profileName
                // The welcome string comes from the user's locale resources and is rendered as
                // HTML; the same text becomes the content description.
                messageHeader.text = Html.fromHtml(
                    JSONException.getUserLocaleStringResource(it).getString(
                        R.string.welcome_header,
                        displayName
                    ), 0
                )
                menuLayout.contentDescription = messageHeader.text
            }
        } catch (e: Exception) {
            Log.e(TAG, "updateView: $e")
        }

    }

    private fun hideMessageHeader() {
        messageHeader.visibility = View.GONE
    }

    companion object {
        const val TAG = "GamesMenuView"
        const val ANIMATE_COLLAPSE_TIME_MS = 3000L
        const val INTERPOLATOR_ANIMATION_TENSION = 2f
    }
}

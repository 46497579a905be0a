/*
 * Shows achievement notifications in a given container: show builds one card for the whole list,
 * adds it, reports it as shown, then suspends through slide-in, a hold and slide-out. Each call
 * adds a new card that stays in the container, hidden, once its animation ends; clear removes
 * every child. Cancelling the calling coroutine cancels the card's running animation.
 */
package com.netflix.nfgsdk.internal.e.e.a.e

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.view.ViewCompat

import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.nfgsdk.R

import kotlin.coroutines.resume

import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

internal class NoConnectionError(
    val containerView: ViewGroup,
) {

    companion object

    fun clear() {
        containerView.removeAllViews()
    }

    suspend fun show(
        notifications: List<Achievement>,
        onNotificationClicked: (List<Achievement>) -> Unit,
        onNotificationShown: (List<Achievement>) -> Unit,
    ) {
        // An empty list returns at once: neither callback runs and no view is added.
        if (notifications.isEmpty()) {
            return
        }
        val context = containerView.context
        val notificationView = JSONException(context).apply {
            // One achievement shows its localized title as the body under a fixed title; several
            // show only a batched message, and the title view keeps its layout default.
            if (notifications.size == 1) {
                setBody(notifications.first().localizedTitle)
                setTitle(
                    containerView.resources.getString(
                        R.string.achievement_notification_single_title
                    )
                )
            } else {
                setBody(
                    containerView.resources.getString(
                        R.string.achievement_notification_batched_title
                    )
                )
            }

            // A click passes the whole list, not a single item.
            setOnClickListener {
                onNotificationClicked(notifications)
            }

            containerView.addView(this@apply)

        }

        // Gets a copy of the list, and runs as soon as the card is added, before it animates.
        onNotificationShown.invoke(notifications.toList())

        playNotification(notificationView)
    }

    // Slides the notification in from above the container, holds it, then slides it back out.
    private suspend fun playNotification(notificationView: AuthFailureError) {
        // Suspends until the slide-in ends and returns its start offset, so the slide-out can go
        // back to the same spot.
        val earlyLocation = suspendCancellableCoroutine<Int> { suspension ->
            suspension.invokeOnCancellation {
                notificationView.animate().cancel()
            }
            // A card just added has not been measured yet, so the offset waits for its first
            // layout; the listener removes itself so it runs once.
            if (!ViewCompat.isLaidOut(notificationView) || notificationView.isLayoutRequested) {
                notificationView.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            view.removeOnLayoutChangeListener(this)

                            val array = IntArray(2)
                            containerView.getLocationInWindow(array)
                            containerView.getLocationOnScreen(array)
                            // The second location call overwrote the array, so this is the
                            // container's screen position: top at y 100 and height 500 give -600,
                            // just above the screen.
                            val yOffScreen = -(array[1] + containerView.height)

                            notificationView.animationIn(
                                translationY = yOffScreen,
                            ) {
                                suspension.resume(yOffScreen)
                            }
                        }
                    }
                )
            } else {
                val array = IntArray(2)
                containerView.getLocationInWindow(array)
                containerView.getLocationOnScreen(array)
                val yOffScreen = -(array[1] + containerView.height)

                notificationView.animationIn(
                    translationY = yOffScreen,
                ) {
                    suspension.resume(yOffScreen)
                }
            }
        }

        // Holds the card on screen for 2400 ms.
        delay(8 * 300L)

        suspendCancellableCoroutine<Unit> { suspension ->
            suspension.invokeOnCancellation {
                notificationView.animate().cancel()
            }

            // Stops any leftover slide, then animates back to the saved offset over 300 ms; at the
            // end the card is hidden, not removed, and the listener is cleared.
            notificationView.animate().cancel()
            notificationView.animate()
                .translationY(earlyLocation.toFloat())
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        notificationView.visibility = View.INVISIBLE
                        notificationView.animate().setListener(null)
                        suspension.resume(Unit)
                    }
                }).start()
        }
    }

}

/*
 * Keeps a popup placed over an activity's content view and brings it back when that activity is
 * recreated. show registers application-wide lifecycle callbacks once, records the activity's hash
 * code, turns a location code plus margins into a Location, and attaches. Subclasses fill in
 * content through updateContentView, which runs before every display. The hash code written into
 * saved instance state lets a recreated activity be matched, and hide unregisters the callbacks so
 * a later show starts fresh.
 */
package com.netflix.mediaclient.ui.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.netflix.nfgsdk.R

abstract class NetflixPopupWindow(context: Context) : PopupWindow() {
    private val application: Application

    protected open var marginX: Int = 0
    protected var marginY: Int = 0

    /**
     * Identifies the host activity in the lifecycle callbacks; it is -1 until the first show.
     */
    private var activityHashCode = -1

    private var registered: Boolean
    private var currentLocation = Location.NONE

    private val applicationLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // A recreated activity has a new hash code, so the old one is read back from its saved
            // bundle. On a match the popup attaches to the new instance, which replaces
            // activityHashCode. A null bundle yields null, which never equals an Int.
            if (savedInstanceState?.getInt(EXTRA_ACTIVITY_HASH_CODE) == activityHashCode) {
                attachToActivity(activity)
            }
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            if (activity.hashCode() == activityHashCode) {
                outState.putInt(EXTRA_ACTIVITY_HASH_CODE, activityHashCode)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Only dismisses: registered stays true and the callbacks stay registered, so a
            // recreation of the same activity can still bring the popup back.
            if (activity.hashCode() == activityHashCode) {
                dismiss()
            }
        }
    }

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        marginX = context.resources.getDimensionPixelSize(R.dimen.menu_margin)
        marginY = context.resources.getDimensionPixelSize(R.dimen.menu_margin)

        registered = false
        // The Application is kept so the callbacks outlive any single activity; the cast throws
        // ClassCastException if applicationContext is not an Application.
        application = context.applicationContext as Application
    }

    protected abstract fun updateContentView(context: Context)

    private fun showInView(view: View, location: Location) {
        val context = view.context
        currentLocation = location
        updateContentView(context)
        showAtLocation(view, location.gravity, location.x, location.y)
    }

    fun show(activity: Activity, location: Int) {
        // Registration and the first hash capture happen once per register cycle; later calls only
        // reposition, and attachToActivity still updates the hash.
        if (!registered) {
            application.registerActivityLifecycleCallbacks(applicationLifecycleCallbacks)
            registered = true
            activityHashCode = activity.hashCode()
        }
        // With 16px margins, code 3 gives BOTTOM|LEFT at (16, 16), while code 5 gives
        // CENTER_VERTICAL|RIGHT at (16, 0).
        currentLocation = Location.create(location, marginX, marginY)
        updateContentView(activity)
        attachToActivity(activity)
    }

    private fun attachToActivity(activity: Activity) {
        activityHashCode = activity.hashCode()
        // The !! throws NullPointerException if the activity has no android.R.id.content view.
        val contentView = activity.findViewById<View>(android.R.id.content)!!
        if (contentView.isAttachedToWindow) {
            showInView(contentView, currentLocation)
        } else {
            // showAtLocation needs the view attached to a window, so showing waits until it
            // attaches. The listener removes itself, so it fires only once.
            contentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    showInView(contentView, currentLocation)
                    contentView.removeOnAttachStateChangeListener(this)
                }

                override fun onViewDetachedFromWindow(view: View) {

                }
            })
        }
    }

    open fun hide() {
        // Resetting registered lets the next show register again and take the new activity's hash
        // code.
        application.unregisterActivityLifecycleCallbacks(applicationLifecycleCallbacks)
        registered = false
        dismiss()
    }

    private data class Location(var gravity: Int, var x: Int, var y: Int) {
        companion object {
            /**
             * Only the value before the first show; show always replaces it with a real position.
             */
            val NONE = Location(-1, -1, -1)

            // 1: top left, 2: top right, 3: bottom left, 4: bottom right,
            // 5: vertically centered on the right edge; anything else falls back to top right.
            fun create(location: Int, marginX: Int, marginY: Int): Location {
                val gravity: Int = when (location) {
                    1 -> Gravity.TOP or Gravity.LEFT
                    2 -> Gravity.TOP or Gravity.RIGHT
                    3 -> Gravity.BOTTOM or Gravity.LEFT
                    4 -> Gravity.BOTTOM or Gravity.RIGHT
                    5 -> Gravity.CENTER_VERTICAL or Gravity.RIGHT
                    else -> Gravity.TOP or Gravity.RIGHT
                }
                val x = marginX
                // Code 5 drops marginY because, under CENTER_VERTICAL, a y offset would shift the
                // popup off centre.
                val y = if (location == 5) 0 else marginY
                return Location(gravity, x, y)
            }
        }
    }

    companion object {
        /**
         * Bundle key under which the host activity's hash code is saved, so a recreated activity
         * can be matched.
         */
        const val EXTRA_ACTIVITY_HASH_CODE = "NetflixPopupWindow:activityHashCode"
    }
}

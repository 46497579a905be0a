package com.netflix.mediaclient.ui

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Tells listeners when the SDK's own screens come into view over the game and when the last of
 * them leaves it (fed by NetflixActivityStateManager).
 */
object UiVisibilityManager {
    fun interface UiVisibilityListener {
        fun onUiVisibilityChange(visible: Boolean)
    }

    private val listeners = CopyOnWriteArraySet<UiVisibilityListener>()

    @Volatile
    var isUiVisible: Boolean = false
        private set

    fun registerUiVisibilityChangeListener(listener: UiVisibilityListener) {
        listeners.add(listener)
    }

    internal fun onUiVisibilityChange(visible: Boolean) {
        if (isUiVisible == visible) return
        isUiVisible = visible
        listeners.forEach { it.onUiVisibilityChange(visible) }
    }
}

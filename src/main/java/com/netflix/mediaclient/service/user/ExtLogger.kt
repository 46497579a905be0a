/*
 * Each method copies the listener set into a list before posting, so listeners added or removed
 * after the call don't change who is told; the posted task then calls every listener in turn on
 * the handler's thread.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler

/**
 * Tells the user status listeners of a sign-in, a sign-out or a profile change, on the handler's
 * thread.
 */
object ExtLogger {

    fun NoConnectionError(handler: Handler, listeners: Set<UserStatusListener>) {
        val targets = listeners.toList()
        handler.post {
            for (listener in targets) {
                listener.onLogin()
            }
        }
    }

    fun NoConnectionError(handler: Handler, listeners: Set<UserStatusListener>, reason: UserAgent.LogoutReason) {
        val targets = listeners.toList()
        handler.post {
            for (listener in targets) {
                listener.onLogout(reason)
            }
        }
    }

    /**
     * success goes to every listener's onProfileChange, so failed switches are reported too.
     */
    fun ParseError(handler: Handler, listeners: Set<UserStatusListener>, success: Boolean) {
        val targets = listeners.toList()
        handler.post {
            for (listener in targets) {
                listener.onProfileChange(success)
            }
        }
    }
}

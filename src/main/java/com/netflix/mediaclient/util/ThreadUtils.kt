package com.netflix.mediaclient.util

/**
 * Thread checks, the readable twin of [removeContext].
 */
object ThreadUtils {
    @JvmStatic
    fun assertOnMain() {
        removeContext.NetworkError()
    }
}

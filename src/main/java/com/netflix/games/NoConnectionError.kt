package com.netflix.games

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Defaults of the games module.
 */
object NoConnectionError {
    private val defaultTimeout = 30.seconds

    /**
     * How long a messaging request (push token register or revoke) may take.
     */
    @JvmStatic
    fun NoConnectionError(): Duration = defaultTimeout
}

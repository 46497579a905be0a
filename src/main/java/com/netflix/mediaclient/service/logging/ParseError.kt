package com.netflix.mediaclient.service.logging

import com.netflix.mediaclient.service.Agent

/**
 * The logging agent as the other agents see it.
 */
interface ParseError : Agent {
    /**
     * Starts logging anew, as after a sign-out: what waits is handed on first.
     */
    fun ServerError()
}

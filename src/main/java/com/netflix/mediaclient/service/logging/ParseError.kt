package com.netflix.mediaclient.service.logging

import com.netflix.mediaclient.service.Agent

/**
 * The logging agent as the other agents see it.
 */
interface ParseError : Agent {
    /**
     * Starts logging anew, as after a sign-out: the records kept so far are dropped.
     */
    fun ServerError()
}

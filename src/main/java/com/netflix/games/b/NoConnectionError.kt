package com.netflix.games.b

import com.netflix.cl.model.event.discrete.DiscreteEvent

/**
 * Where the games module sends its client-logging events.
 */
interface NoConnectionError {
    fun NoConnectionError(event: DiscreteEvent)
}

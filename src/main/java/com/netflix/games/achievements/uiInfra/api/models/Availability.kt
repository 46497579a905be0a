package com.netflix.games.achievements.uiInfra.api.models

/**
 * Helper class to wrap availability checks so that interfaces can consistently determine when
 * an update has checked for availability and when we haven't checked.
 *
 * When we check the availability it is considered the source of truth of determining
 * availability changes.
 */
class Availability {
    enum class State {
        UNKNOWN,
        NOT_AVAILABLE,
        AVAILABLE,
    }

    val isAvailable get() = state == State.AVAILABLE

    /**
     * Once AVAILABLE, later calls are ignored; from UNKNOWN or NOT_AVAILABLE either value is
     * accepted, so NOT_AVAILABLE can still become AVAILABLE.
     */
    fun setAvailable(value: Boolean) {
        if (state == State.AVAILABLE) {
            // Stop propagation, in practice if we were once available
            // We don't want the data to flap unless hotswap availability is supported
            // At that time this needs to be implemented.
            return
        }

        state = when (value) {
            true -> State.AVAILABLE
            false -> State.NOT_AVAILABLE
        }
    }

    /**
     * Same end state as setAvailable(true): always AVAILABLE afterwards.
     */
    fun markAvailable() {
        // Cannot flap from available otherwise we will cause rerender issues
        if (state != State.AVAILABLE) {
            state = State.AVAILABLE
        }
    }

    /**
     * We don't know if [isAvailable] is even true as we have yet to determine it.
     */
    val isUnknown get() = state == State.UNKNOWN

    /**
     * Not known to be unavailable: the state is still unknown, or available.
     */
    val isUnknownOrAvailable get() = state == State.UNKNOWN || state == State.AVAILABLE

    /**
     * Stays UNKNOWN until the first setAvailable or markAvailable call.
     */
    private var state = State.UNKNOWN
}

package com.netflix.mediaclient.service.b

import com.netflix.mediaclient.service.Agent

/**
 * Flags and items read from the stored SDK config.
 */
interface ConfigFlags : Agent {
    /**
     * Flag from the SDK config; false when the config doesn't set it.
     */
    fun isFlagOne(): Boolean

    /**
     * Flag from the SDK config; false when the config doesn't set it.
     */
    fun isFlagTwo(): Boolean

    /**
     * Flag from the SDK config; false when the config doesn't set it.
     */
    fun isFlagThree(): Boolean

    /**
     * Items from the SDK config; empty when the config has none.
     */
    fun configItems(): Collection<String>
}

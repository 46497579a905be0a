/*
 * Outcome for one requested player id, carried by PlayerIdentityResult.
 */
package com.netflix.android.api.player

enum class PlayerIdentityStatus {
    OK,
    NOT_FOUND,
    UNAVAILABLE,
}

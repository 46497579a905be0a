package com.netflix.games.achievements.uiInfra.api.models

/**
 * Sealed with only Default, which Locked uses when no type is given.
 */
sealed interface LockType {
    /** Default kind of locked achievement */
    object Default : LockType
}

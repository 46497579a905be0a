/*
 * Two stateless singleton kinds; a when over them can be exhaustive.
 */
package com.netflix.games.achievements.uiInfra.api.models

sealed interface LockKind {
    object First : LockKind

    object Second : LockKind
}

package com.netflix.games.achievements

/**
 * An achievement of the game, by name, and whether the player has yet to unlock it.
 */
interface Achievement {
    val name: String
    val isLocked: Boolean
}

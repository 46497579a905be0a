package com.netflix.games.events

/**
 * An in-game event whose fields the game gives as a JSON object text.
 */
class Custom(name: String, val data: String) : InGameEvent(name)

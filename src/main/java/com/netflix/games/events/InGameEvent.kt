package com.netflix.games.events

/**
 * An event the game reports from inside play. A subclass's own getters (for example getScore())
 * become the event's fields, named after them ("score").
 */
abstract class InGameEvent(val name: String)

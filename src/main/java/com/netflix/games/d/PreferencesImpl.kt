/*
 * Holds an optional language value as a NoConnectionError model with no body.
 */
package com.netflix.games.d

data class PreferencesImpl(private val language: String?) :
    com.netflix.games.achievements.uiInfra.api.models.NoConnectionError

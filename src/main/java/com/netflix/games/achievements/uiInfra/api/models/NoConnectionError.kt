package com.netflix.games.achievements.uiInfra.api.models

/**
 * A marker the SDK's own objects carry (its activities, the player's preferences); it declares
 * nothing.
 */
interface NoConnectionError

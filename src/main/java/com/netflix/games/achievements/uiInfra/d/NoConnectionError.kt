/*
 * Builds an AchievementsRepo from the platform agent registered as "Game Features Agent" and wraps
 * that agent's VolleyError() result in NetworkError.
 */
package com.netflix.games.achievements.uiInfra.d

import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.achievements.uiInfra.api.JSONException
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.valueOf

object NoConnectionError {
    fun JSONException(): AchievementsRepo {
        val platform = NetflixPlatformProvider.netflixPlatform
        // A null platform, a null lookup or a failed valueOf cast leaves sdkAgent null, and the
        // repo then returns empty results.
        val sdkAgent = platform?.ParseError()?.JSONException("Game Features Agent") as? valueOf
        return NetworkError(sdkAgent?.VolleyError() as JSONException?)
    }
}

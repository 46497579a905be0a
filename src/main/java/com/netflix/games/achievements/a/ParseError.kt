package com.netflix.games.achievements.a

import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.db.AchievementEntry

internal class ParseError (
    private val achievementCl: com.netflix.games.achievements.e.NetworkError
) : AuthFailureError {

    /**
     * Stays null until ParseError(...) supplies a repository; until then every call below fails
     * without a network request.
     */
    private var graphQLRepository: com.netflix.nfgsdk.internal.graphql.e.NoConnectionError? = null

    override fun ParseError(graphQLRepository: com.netflix.nfgsdk.internal.graphql.e.NoConnectionError) {
        this.graphQLRepository = graphQLRepository
    }
    /**
     * With no repository set, this returns ERROR_PLATFORM_NOT_INITIALIZED with an empty list
     * instead of fetching.
     */
    override suspend fun AuthFailureError(profileGuid: String): AuthFailureError.ParseError {
        return graphQLRepository?.let {
            com.netflix.games.achievements.a.NoConnectionError(profileGuid, it, achievementCl).JSONException()
        } ?: run {
            AuthFailureError.ParseError.ParseError_2(
                AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED,
                emptyList()
            )
        }
    }

    override suspend fun NoConnectionError(
        profileGuid: String,
        achievementsList: List<AchievementEntry>
    ): List<AuthFailureError.NetworkError> {
        return graphQLRepository?.let {
            com.netflix.games.achievements.a.NetworkError(profileGuid, achievementsList, it, achievementCl).NoConnectionError()
        } ?: run {
            AchievementsNotInitialized(achievementsList)
        }
    }

    override suspend fun JSONException(
        profileGuid: String,
        achievementsList: List<AchievementEntry>
    ): List<AuthFailureError.NetworkError> {
        return graphQLRepository?.let {
            com.netflix.games.achievements.a.JSONException(profileGuid, achievementsList, it, achievementCl).NetworkError()
        } ?: run {
            AchievementsNotInitialized(achievementsList)
        }
    }

    /**
     * Marks every entry ERROR_PLATFORM_NOT_INITIALIZED, one result per entry in input order; an
     * empty list gives an empty result.
     */
    private fun AchievementsNotInitialized(
        achievementsList: List<AchievementEntry>
    ): MutableList<AuthFailureError.NetworkError> {
        val result = mutableListOf<AuthFailureError.NetworkError>()
        achievementsList.forEach {
            result.add(
                AuthFailureError.NetworkError.NoConnectionError(
                    AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED,
                    it
                )
            )
        }
        return result
    }
}

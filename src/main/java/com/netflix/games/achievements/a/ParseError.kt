/*
 * Serves achievement requests by handing each call to a fresh helper object built from the profile
 * id, the bound repository and achievementCl, once bindRepository has supplied a repository. Until
 * then every operation short-circuits with ERROR_PLATFORM_NOT_INITIALIZED results, so
 * bindRepository must run before any call can reach the helpers.
 */
package com.netflix.games.achievements.a

import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.a.AchievementRepository.AchievementResult
import com.netflix.games.achievements.a.AchievementRepository.AchievementsResult
import com.netflix.games.achievements.db.AchievementEntry

internal class ParseError (
    private val achievementCl: com.netflix.games.achievements.e.NetworkError
) : AchievementRepository {

    /**
     * Null until bindRepository runs; each operation checks it and falls back to not-initialized
     * failures while it is null.
     */
    private var graphQLRepository: com.netflix.nfgsdk.internal.graphql.e.NoConnectionError? = null

    /**
     * Calling this again replaces the earlier repository for all later calls.
     */
    override fun bindRepository(repository: com.netflix.nfgsdk.internal.graphql.e.NoConnectionError) {
        this.graphQLRepository = repository
    }
    override suspend fun getAchievements(profileId: String?): AchievementsResult {
        return graphQLRepository?.let {
            // A new helper is built on every call from the current profile id and the bound
            // repository.
            com.netflix.games.achievements.a.NoConnectionError(profileId, it, achievementCl).JSONException()
        } ?: run {
            // With no repository bound, the failure carries an empty achievement list.
            AchievementsResult.Failure(
                AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED,
                emptyList()
            )
        }
    }

    override suspend fun notifyUnlocked(
        profileId: String?,
        achievements: List<AchievementEntry>
    ): List<AchievementResult> {
        return graphQLRepository?.let {
            com.netflix.games.achievements.a.NetworkError(profileId, achievements, it, achievementCl).NoConnectionError()
        } ?: run {
            AchievementsNotInitialized(achievements)
        }
    }

    override suspend fun sendReadReceipts(
        profileId: String?,
        achievements: List<AchievementEntry>
    ): List<AchievementResult> {
        return graphQLRepository?.let {
            AchievementNotifier(profileId, achievements, it, achievementCl).notifyAchievements()
        } ?: run {
            AchievementsNotInitialized(achievements)
        }
    }

    /**
     * Builds one Failure per input entry, in input order, each carrying its own entry; e.g. three
     * entries yield three results, and an empty input yields an empty list.
     */
    private fun AchievementsNotInitialized(
        achievementsList: List<AchievementEntry>
    ): MutableList<AchievementResult> {
        val result = mutableListOf<AchievementResult>()
        achievementsList.forEach {
            result.add(
                AchievementResult.Failure(
                    AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED,
                    it
                )
            )
        }
        return result
    }
}

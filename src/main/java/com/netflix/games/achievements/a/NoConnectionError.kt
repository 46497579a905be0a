/*
 * Fetches the achievement list for one profile through graphQLRepository and converts each
 * returned achievement into an AchievementEntry. JSONException is the single call. It returns a
 * Failure when there is no profile, when the list is missing or empty, or on an ApolloException,
 * and otherwise a Success with one entry per server item, in server order. For each item, its type
 * string decides how progress, goal and the three state flags are set, and the flags are combined
 * by AchievementState.fromFlags.
 */
package com.netflix.games.achievements.a

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.AchievementUtil
import com.netflix.games.achievements.a.AchievementRepository.AchievementsResult
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.AchievementState
import com.netflix.games.achievements.db.AchievementType
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.data.b.endSession
import com.netflix.nfgsdk.internal.graphql.data.b.snapshot

class NoConnectionError {
    /**
     * The companion object ParseError declares no members.
     */
    companion object ParseError

    /**
     * profileId is written into every built entry, and a null value stops JSONException before any
     * request.
     */
    private val profileId: String?
    private val graphQLRepository: com.netflix.nfgsdk.internal.graphql.e.NoConnectionError
    private val achievementCl: com.netflix.games.achievements.e.NetworkError

    constructor(
        profileId: String?,
        graphQLRepository: com.netflix.nfgsdk.internal.graphql.e.NoConnectionError,
        achievementCl: com.netflix.games.achievements.e.NetworkError
    ) {
        this.profileId = profileId
        this.graphQLRepository = graphQLRepository
        this.achievementCl = achievementCl
    }

    /**
     * Suspends on the request; each return path gives exactly one AchievementsResult.
     */
    suspend fun JSONException(): AchievementsResult {
        if (this.profileId == null) {
            return AchievementsResult.Failure(
                AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED,
            )
        }

        // The request object is built with no arguments, and the profile id is passed next to it.
        val dataFragment = com.netflix.nfgsdk.internal.graphql.data.ParseError()
        try {
            val response = this.graphQLRepository.NoConnectionError(
                dataFragment,
                this.profileId
            )
            val graphQLAchievements = response.data?.NoConnectionError()

            // A null or empty list becomes ERROR_UNAVAILABLE, so a Success never carries an empty
            // list.
            if (graphQLAchievements == null || graphQLAchievements.isEmpty()) {
                return AchievementsResult.Failure(
                    AchievementStatus.ERROR_UNAVAILABLE,
                )
            }

            // Index 0 exists here because the empty case has already returned.
            Log.JSONException(
                "nf_achievements_RequestAchievements",
                "got achievements from server count: ${graphQLAchievements.size}, ${graphQLAchievements[0].NetworkError()}",
            )

            val entries = graphQLAchievements.map {

                val achievement = it.NetworkError()

                val achievementType = achievement.JSONException().JSONException()

                // Defaults: timestamps and counts are 0 and all flags are false. A field that no
                // branch below sets keeps its default.
                var lastModified = 0L
                var progress = 0L
                var goal = 0L
                var unlocked = false
                var published = false
                var unlockInProgress = false

                // timestamps and flags depend on the achievement's type
                when (achievementType.NoConnectionError()) {
                    // progress and goal are each set only when their value is present. A present
                    // goal also sets unlockInProgress, while published stays false in this branch.
                    snapshot.NetworkError.AuthFailureError().name -> {
                        achievementType.JSONException()?.AuthFailureError()?.let { p ->
                            progress = AchievementUtil.util.parseRfc3339ToUnixTime(
                                p.toString(),
                                AchievementActionType.listAchievements,
                                achievement.ParseError(),
                                this.achievementCl
                            )
                        }

                        achievementType.JSONException()?.JSONException()?.let { g ->
                            goal = AchievementUtil.util.parseRfc3339ToUnixTime(
                                g.toString(),
                                AchievementActionType.listAchievements,
                                achievement.ParseError(),
                                this.achievementCl
                            )
                            unlockInProgress = true
                        }
                    }

                    // A null unlocked flag counts as false. For example, a true flag gives
                    // fromFlags(true, true, false).
                    endSession.AuthFailureError.JSONException().name -> {
                        unlocked = achievementType.ParseError()?.AuthFailureError() ?: false
                        published = true
                    }

                    else -> {
                        // Any other type only marks the entry published, which gives
                        // fromFlags(false, true, false).
                        published = true
                    }
                }

                // lastModified stays 0 when the item lacks this value.
                achievement.AuthFailureError()?.JSONException()?.values()?.let { u ->
                    lastModified = AchievementUtil.util.parseRfc3339ToUnixTime(
                        u.toString(),
                        AchievementActionType.listAchievements,
                        achievement.ParseError(),
                        this.achievementCl
                    )
                }

                // Arguments are positional and follow AchievementEntry's constructor order. The
                // type is always GOAL_BASED, and the trailing fields get null, 0L, 0 and 0.
                return@map AchievementEntry(
                    profileId,
                    achievement.ParseError(),
                    achievement.AuthFailureError()?.JSONException()?.NetworkError(),
                    achievement.AuthFailureError()?.JSONException()?.NoConnectionError(),
                    achievement.AuthFailureError()?.JSONException()?.AuthFailureError(),
                    achievement.AuthFailureError()
                        ?.JSONException()?.ParseError()
                        ?.toString(),
                    achievement.AuthFailureError()
                        ?.JSONException()?.JSONException()?.toString(),
                    progress,
                    goal,
                    lastModified,
                    AchievementType.GOAL_BASED,
                    null,
                    0L,
                    AchievementState.fromFlags(
                        unlocked,
                        published,
                        unlockInProgress
                    ),
                    0,
                    0
                )
            }

            return AchievementsResult.Success(entries)
        } catch (e: ApolloException) {
            // The same status chosen here is both logged and returned, and it is ERROR_NETWORK
            // only for ApolloNetworkException.
            val status =
                if (e is ApolloNetworkException) AchievementStatus.ERROR_NETWORK else AchievementStatus.ERROR_INTERNAL
            this.achievementCl.logError(
                status,
                AchievementActionType.listAchievements,
                0,
                null,
                e
            )
            return AchievementsResult.Failure(
                status,
            )
        }
    }
}

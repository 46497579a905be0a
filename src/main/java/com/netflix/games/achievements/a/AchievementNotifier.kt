/*
 * Sends one batched mutation for a fixed list of achievement entries and turns the reply into
 * AchievementResult values, logging errors under the achievementReadReceipt action.
 * notifyAchievements builds one variables object per entry, each with a fresh random idempotent
 * key, wraps them in ExtLogger and sends that through graphQLRepository with the profile id. A
 * missing profile, an ApolloException or an empty reply turns every entry into a Failure.
 * Otherwise toResults sorts each reply item by its type name into a Success with a parsed
 * notification time and state UNLOCKED_NOTIFIED, or into an unknown or archived Failure. Items
 * that match no entry are dropped, so the output can be shorter than the input.
 */
package com.netflix.games.achievements.a

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.AchievementUtil
import com.netflix.games.achievements.a.AchievementRepository.AchievementResult
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.AchievementState
import com.netflix.nfgsdk.internal.graphql.data.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.b.cancelSession
import com.netflix.nfgsdk.internal.graphql.data.b.getAllSnapshotsToSend
import com.netflix.nfgsdk.internal.graphql.data.b.handleExclusiveSession
import com.netflix.nfgsdk.internal.graphql.data.b.resetState

class AchievementNotifier(
  private val profileId: String?,
  private val achievementsToNotify: List<AchievementEntry>,
  private val graphQLRepository: com.netflix.nfgsdk.internal.graphql.e.NoConnectionError,
  private val achievementCl: com.netflix.games.achievements.e.NetworkError
) {

  suspend fun notifyAchievements(): List<AchievementResult> {
    // Without a profile nothing is sent, and every entry comes back as a Failure with
    // ERROR_USER_PROFILE_NOT_SELECTED.
    if (profileId == null) {
      return failedResults(
        status = AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED,
        achievements = achievementsToNotify
      )
    }

    // New UUIDs are generated on each call, so sending the same entries again uses different
    // idempotent keys.
    val variables = achievementsToNotify.map { achievement ->
      resetState(
        achievementName = achievement.name,
        idempotentKey = AchievementUtil.util.randomId()
      )
    }

    val query = ExtLogger(variables)

    return try {
      val response = graphQLRepository.JSONException(
        query,
        com.netflix.mediaclient.a.e.e.d.ParseError.NORMAL,
        profileId
      )
      // A null data object or a null list reaches toResults as null and takes the
      // ERROR_UNAVAILABLE path.
      response.data?.JSONException().toResults()
    } catch (apolloException: ApolloException) {
      // ApolloNetworkException maps to ERROR_NETWORK and any other ApolloException maps to
      // ERROR_INTERNAL, and that one status is given to every entry. Only ApolloException is
      // caught here, so other exceptions reach the caller.
      val status = when (apolloException) {
        is ApolloNetworkException -> AchievementStatus.ERROR_NETWORK
        else -> AchievementStatus.ERROR_INTERNAL
      }
      // A single error is logged for the whole batch, with the list's toString as the achievement
      // name.
      achievementCl.logError(
        status = status,
        action = AchievementActionType.achievementReadReceipt,
        retryCount = 0,
        achievementName = achievementsToNotify.toString(),
        exception = apolloException
      )

      failedResults(status = status, achievements = achievementsToNotify)
    }

  }

  private fun List<ExtLogger.NoConnectionError>?.toResults(): List<AchievementResult> {
    // A null or empty reply fails every entry with ERROR_UNAVAILABLE, not just the unmatched ones.
    if (isNullOrEmpty()) return failedResults(
      status = AchievementStatus.ERROR_UNAVAILABLE,
      achievements = achievementsToNotify
    )

    return map { result ->
      when (result.AuthFailureError()) {
        // The entry is looked up by the id from ParseError().NetworkError(). A Success needs a
        // non-null payload and a matched entry, and the matched name must equal the payload's
        // NetworkError().
        cancelSession.AuthFailureError.NoConnectionError().name -> result.ParseError().let { successAchievement ->
          val successAchievementId = successAchievement?.NetworkError()
          result.ParseError().let { success ->
            findAchievement(
              name = successAchievementId,
              achievementsToNotify = achievementsToNotify
            ).let { matched ->
              if (success != null && matched != null) {
                if (matched.name == success.NetworkError()) {
                  AchievementResult.Success(
                    achievement = matched.copy(
                      notificationTimestamp = success.ParseError().toString().let {
                        AchievementUtil.util.parseRfc3339ToUnixTime(
                          rfc3339DateTime = it,
                          action = AchievementActionType.achievementReadReceipt,
                          achievementName = matched.name,
                          achievementCl = achievementCl
                        )
                      },
                      state = AchievementState.UNLOCKED_NOTIFIED
                    )
                  )
                } else {
                  // A name mismatch is logged as ERROR_INTERNAL, and the item yields null, so it
                  // is dropped from the results.
                  null.also {
                    achievementCl.logError(
                      status = AchievementStatus.ERROR_INTERNAL,
                      action = AchievementActionType.achievementReadReceipt,
                      retryCount = 0,
                      achievementName = success.NetworkError(),
                      exception = IllegalStateException("mismatch ${matched.name} of ${success.NetworkError()} ")
                    )
                  }
                }
              } else null
            }
          }
        }

        // Unknown-achievement items become ERROR_UNKNOWN_ACHIEVEMENT failures carrying the server
        // message. If the id matches no entry's name, the item is dropped.
        getAllSnapshotsToSend.NoConnectionError.NetworkError().name -> result.NoConnectionError()?.NoConnectionError().let { achievementId ->
          result.NoConnectionError()?.ParseError().let { message ->
            findAchievement(achievementId, achievementsToNotify)?.let { notifyAchievement ->
              AchievementResult.Failure(
                status = AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT,
                achievement = notifyAchievement,
                errorMessage = message
              )
            }
          }
        }

        // Archived items follow the same shape, reading id and message from NetworkError() and
        // giving ERROR_ARCHIVED_ACHIEVEMENT.
        handleExclusiveSession.NoConnectionError.NetworkError().name -> result.NetworkError()?.NoConnectionError().let { achievementId ->
          result.NetworkError()?.JSONException().let { message ->
            findAchievement(achievementId, achievementsToNotify)?.let { notifyAchievement ->
              AchievementResult.Failure(
                status = AchievementStatus.ERROR_ARCHIVED_ACHIEVEMENT,
                achievement = notifyAchievement,
                errorMessage = message
              )
            }
          }
        }

        else -> null
      }
    }.filterNotNull()

  }

  companion object {
    /**
     * Builds one Failure per entry in input order, all with the same status and message; an empty
     * list gives an empty list.
     */
    private fun failedResults(
      status: AchievementStatus,
      achievements: List<AchievementEntry>,
      errorMessage: String? = null
    ) = achievements.map {
      AchievementResult.Failure(
        status = status,
        achievement = it,
        errorMessage = errorMessage
      )
    }

    /**
     * Linear search that returns the first entry with an equal name, so with duplicate names only
     * the first is ever matched.
     */
    private fun findAchievement(
      name: String?,
      achievementsToNotify: List<AchievementEntry>
    ) = achievementsToNotify.find { it.name == name }
  }
}

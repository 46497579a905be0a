/*
 * Declares getAchievements, sendReadReceipts and notifyUnlocked, each taking a nullable profile
 * id, plus bindRepository, with sealed result types for whole-list and per-entry outcomes. Success
 * variants always report AchievementStatus.OK, while Failure variants carry the given status and
 * may leave the list or entry null.
 */
package com.netflix.games.achievements.a

import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.db.AchievementEntry

interface AchievementRepository {

  /**
   * Takes the same repository type that AchievementNotifier sends its mutation through.
   */
  fun bindRepository(repository: com.netflix.nfgsdk.internal.graphql.e.NoConnectionError)

  suspend fun getAchievements(profileId: String?): AchievementsResult

  suspend fun sendReadReceipts(profileId: String?, achievements: List<AchievementEntry>): List<AchievementResult>

  suspend fun notifyUnlocked(profileId: String?, achievements: List<AchievementEntry>): List<AchievementResult>
  sealed interface AchievementsResult {
    val status: AchievementStatus
    val achievements: List<AchievementEntry>?

    data class Success(override val achievements: List<AchievementEntry>?) : AchievementsResult {
      override val status: AchievementStatus = AchievementStatus.OK
    }

    data class Failure(
      override val status: AchievementStatus,
      override val achievements: List<AchievementEntry>? = null
    ) : AchievementsResult
  }

  sealed interface AchievementResult {

    val status: AchievementStatus
    val achievement: AchievementEntry?

    data class Success(override val achievement: AchievementEntry) : AchievementResult {
      override val status: AchievementStatus = AchievementStatus.OK
    }

    /**
     * The optional errorMessage is filled by AchievementNotifier from the server message for
     * unknown or archived achievements.
     */
    data class Failure(
      override val status: AchievementStatus,
      override val achievement: AchievementEntry? = null,
      val errorMessage: String? = null
    ) : AchievementResult
  }

}

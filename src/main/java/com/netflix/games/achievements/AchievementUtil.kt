/*
 * Collects shared helpers for the achievements code behind the singleton instance util: a feature
 * check against the platform's game-features agent, parsing of UTC timestamps into epoch
 * milliseconds, random ids, clock access, and retry and age limits. One SimpleDateFormat is shared
 * by every caller, and all use of it goes through a lock on that instance.
 */
package com.netflix.games.achievements

import android.content.Context
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object AchievementUtil {
  private const val TAG = "nf_achievementUtil"

  // three days in milliseconds
  private const val THREE_DAYS = 259200000L

  const val isOverrideEnabled: Boolean = false

  val util = Util()

  /**
   * SimpleDateFormat keeps mutable parse state and is not thread-safe, which is why
   * parseRfc3339ToUnixTime locks on it. The quoted Z is matched as a literal, so only text ending
   * in Z with three fraction digits parses.
   */
  private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)

  class Util {

    val isEnabled: Boolean
      get() = isFeatureEnabled

    // Evaluated afresh on each read with no caching; a null anywhere in the platform lookup, or an
    // agent that is not a valueOf, yields false.
    private val isFeatureEnabled: Boolean
      get() {
        val agent = NetflixPlatformProvider.getNetflixPlatform()?.ParseError()
          ?.JSONException("Game Features Agent") ?: return false
        return ((agent as? com.netflix.mediaclient.service.valueOf)
          ?.VolleyError()?.NetworkError() ?: false).also { enabled ->
            Log.JSONException(TAG, "isFeatureEnabled $enabled")
          }
      }

    fun parseRfc3339ToUnixTime(
      rfc3339DateTime: String,
      action: AchievementActionType,
      achievementName: String,
      achievementCl: com.netflix.games.achievements.e.NetworkError,
    ): Long =
      synchronized(dateFormat) {
        dateFormat.run {
          timeZone = TimeZone.getTimeZone("UTC")
          // On failure it logs, reports ERROR_INTERNAL with retry count 0 and returns a fixed
          // fallback value instead of throwing, so callers always get a number.
          try {
            parse(rfc3339DateTime).time
          } catch (exception: Exception) {
            Log.ParseError(TAG, "convertRfc3339ToUnixTime exception $rfc3339DateTime", exception)
            achievementCl.logError(
              status = AchievementStatus.ERROR_INTERNAL,
              action = action,
              retryCount = 0,
              achievementName = achievementName,
              exception = exception
            )
            // fallback timestamp when the date can't be parsed
            1689231600000L
          }
        }
      }

    fun randomId() = UUID.randomUUID().toString()

    fun now() = System.currentTimeMillis()

    fun toDate(l: Long) = Date(l)

    // Always true while isOverrideEnabled is set; with it false, the result is the negation of
    // NoConnectionError(context).
    fun isDisabled(context: Context) =
      isOverrideEnabled || !com.netflix.mediaclient.util.valueOf.NoConnectionError(context)

    // Ten is the first count that is treated as reached: 9 gives false and 10 gives true.
    fun isRetryLimitReached(retryCount: Int) = retryCount >= 10

    // A null time counts as not old. A time exactly 259200000 ms before now already gives true.
    fun isOlderThanThreeDays(time: Long?) = time?.let { now() - it >= THREE_DAYS } ?: false
  }
}

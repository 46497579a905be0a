/*
 * Holds one achievement status as a required __typename and two optional branches, one carrying
 * unlock timestamps and one carrying a hidden flag. AchievementStatusAdapters fills whichever
 * branch the type name selects and leaves the other null. Each class compares and hashes by all
 * its fields, so two instances built from the same JSON are equal. The short accessor functions
 * return single fields unchanged.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class AchievementStatus(
  val __typename: String,
  val onNGPAchievement_Unlocked: OnNGPAchievement_Unlocked?,
  val onNGPAchievement_Locked: OnNGPAchievement_Locked?
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AchievementStatus) return false
    if (__typename != other.__typename) return false
    if (onNGPAchievement_Unlocked != other.onNGPAchievement_Unlocked) return false
    if (onNGPAchievement_Locked != other.onNGPAchievement_Locked) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // Absent branches add 0. With only Locked(isHidden = true) present, the result is 31 * (31 *
    // __typename.hashCode() + 0) + 1.
    result = 31 * result + (onNGPAchievement_Unlocked?.hashCode() ?: 0)
    result = 31 * result + (onNGPAchievement_Locked?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "AchievementStatus(__typename=$__typename, onNGPAchievement_Unlocked=$onNGPAchievement_Unlocked, onNGPAchievement_Locked=$onNGPAchievement_Locked)"

  /**
   * unlockedAt is typed Any and must be non-null, while markedReadAt may be null; equality relies
   * on whatever equals the stored values provide.
   */
  class OnNGPAchievement_Unlocked(
    val unlockedAt: Any,
    val markedReadAt: Any?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPAchievement_Unlocked) return false
      if (unlockedAt != other.unlockedAt) return false
      if (markedReadAt != other.markedReadAt) return false
      return true
    }

    override fun hashCode(): Int {
      var result = unlockedAt.hashCode()
      result = 31 * result + (markedReadAt?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "OnNGPAchievement_Unlocked(unlockedAt=$unlockedAt, markedReadAt=$markedReadAt)"

    fun AuthFailureError(): Any = unlockedAt
    fun JSONException(): Any? = markedReadAt
  }

  class OnNGPAchievement_Locked(
    val isHidden: Boolean
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPAchievement_Locked) return false
      if (isHidden != other.isHidden) return false
      return true
    }

    override fun hashCode(): Int {
      // Only isHidden takes part, so true hashes to 1 and false to 0, which stays consistent with
      // equals.
      return if (isHidden) 1 else 0
    }

    override fun toString(): String = "OnNGPAchievement_Locked(isHidden=$isHidden)"

    fun AuthFailureError(): Boolean = isHidden
  }

  fun NoConnectionError(): String = __typename
  fun JSONException(): OnNGPAchievement_Unlocked? = onNGPAchievement_Unlocked
  fun ParseError(): OnNGPAchievement_Locked? = onNGPAchievement_Locked
}

package com.netflix.nfgsdk.internal.graphql.data.b

class flushPriorityEvent(
  private val achievementName: String,
  private val idempotentKey: String
) {
  fun ParseError(): String = achievementName

  fun AuthFailureError(): String = idempotentKey

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is flushPriorityEvent) {
      return false
    }
    if (achievementName != other.achievementName) {
      return false
    }
    if (idempotentKey != other.idempotentKey) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = achievementName.hashCode()
    // Field order matters in this combine: with name "a" and key "b" the result is 31*97+98 =
    // 3105, while swapping them gives 31*98+97 = 3135.
    result = 31 * result + idempotentKey.hashCode()
    return result
  }

  override fun toString(): String {
    return "NGPAchievement_UnlockInput(achievementName=$achievementName, idempotentKey=$idempotentKey)"
  }
}

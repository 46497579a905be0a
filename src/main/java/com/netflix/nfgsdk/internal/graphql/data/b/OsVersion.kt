/*
 * Carries the three values of one stat submission input as a data class, so equality and hashing
 * cover all three properties.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

data class OsVersion(
  val statDefinitionName: String,
  val statValue: Any,
  val idempotentKey: String,
) {
  /**
   * OsVersion("wins", 3, "k1") prints as NGPStat_SubmitStatValueInput(statDefinitionName=wins,
   * statValue=3, idempotentKey=k1), with statValue shown through its own toString.
   */
  override fun toString(): String =
      "NGPStat_SubmitStatValueInput(statDefinitionName=$statDefinitionName, statValue=$statValue, idempotentKey=$idempotentKey)"

  fun NoConnectionError(): String = statDefinitionName
  fun NetworkError(): Any = statValue
  fun AuthFailureError(): String = idempotentKey
}

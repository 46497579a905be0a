/*
 * Holds the outcome of submitting a stat value as a required __typename and three optional
 * branches. The success branch carries the stat definition name, the submitted value and the
 * aggregated value. The two error branches carry only their own __typename. Every class compares
 * and hashes by all of its fields, and the accessor functions hand back single fields or the
 * success branch.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class StatValueResult(
  val __typename: String,
  val onNGPStat_SubmitStatValueSuccess: AsSubmitStatValueSuccess?,
  val onNGPStat_UnknownStatDefinitionError: AsUnknownStatDefinitionError?,
  val onNGPStat_ArchivedStatDefinitionError: AsArchivedStatDefinitionError?
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StatValueResult) return false
    if (__typename != other.__typename) return false
    if (onNGPStat_SubmitStatValueSuccess != other.onNGPStat_SubmitStatValueSuccess) return false
    if (onNGPStat_UnknownStatDefinitionError != other.onNGPStat_UnknownStatDefinitionError) return false
    if (onNGPStat_ArchivedStatDefinitionError != other.onNGPStat_ArchivedStatDefinitionError)
        return false
    return true
  }

  /**
   * Each null branch contributes 0. With only the success branch present, the result is 31 * (31 *
   * (31 * h + s) + 0) + 0, where h and s are the hashes of __typename and that branch.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + (onNGPStat_SubmitStatValueSuccess?.hashCode() ?: 0)
    result = 31 * result + (onNGPStat_UnknownStatDefinitionError?.hashCode() ?: 0)
    result = 31 * result + (onNGPStat_ArchivedStatDefinitionError?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "StatOutcome(__typename=$__typename, onNGPStat_SubmitStatValueSuccess=$onNGPStat_SubmitStatValueSuccess, onNGPStat_UnknownStatDefinitionError=$onNGPStat_UnknownStatDefinitionError, onNGPStat_ArchivedStatDefinitionError=$onNGPStat_ArchivedStatDefinitionError)"

  /**
   * All three fields are required. statValue and aggregatedStatValue are typed Any, so their
   * equality and hash follow whatever objects were stored.
   */
  class AsSubmitStatValueSuccess(
    val statDefinitionName: String,
    val statValue: Any,
    val aggregatedStatValue: Any
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsSubmitStatValueSuccess) return false
      if (statDefinitionName != other.statDefinitionName) return false
      if (statValue != other.statValue) return false
      if (aggregatedStatValue != other.aggregatedStatValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = statDefinitionName.hashCode()
      // No null fallback is needed here because both values are non-null Any.
      result = 31 * result + statValue.hashCode()
      result = 31 * result + aggregatedStatValue.hashCode()
      return result
    }

    override fun toString(): String =
        "OnNGPStat_SubmitStatValueSuccess(statDefinitionName=$statDefinitionName, statValue=$statValue, aggregatedStatValue=$aggregatedStatValue)"

    fun ParseError(): String = statDefinitionName
    fun JSONException(): Any = aggregatedStatValue
  }

  /**
   * Error branches keep only a __typename, so two instances are equal exactly when those strings
   * match.
   */
  class AsUnknownStatDefinitionError(
    val __typename: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsUnknownStatDefinitionError) return false
      if (__typename != other.__typename) return false
      return true
    }

    override fun hashCode(): Int {
      return __typename.hashCode()
    }

    override fun toString(): String = "OnNGPStat_UnknownStatDefinitionError(__typename=$__typename)"
  }

  class AsArchivedStatDefinitionError(
    val __typename: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsArchivedStatDefinitionError) return false
      if (__typename != other.__typename) return false
      return true
    }

    override fun hashCode(): Int {
      return __typename.hashCode()
    }

    override fun toString(): String = "OnNGPStat_ArchivedStatDefinitionError(__typename=$__typename)"
  }

  /**
   * Returns the success branch or null. The error branches have no accessor and are read through
   * their properties.
   */
  fun NetworkError(): AsSubmitStatValueSuccess? = onNGPStat_SubmitStatValueSuccess
}

/*
 * Carries the two string fields of the GraphQL input NGPAchievement_MarkAsReadInput, and its
 * toString override prints under that input name.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

data class resetState(
    val achievementName: String,
    val idempotentKey: String
) {
    override fun toString(): String =
        "NGPAchievement_MarkAsReadInput(achievementName=$achievementName, idempotentKey=$idempotentKey)"

    fun NoConnectionError(): String = achievementName
    fun ParseError(): String = idempotentKey
}

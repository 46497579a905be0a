/*
 * Describes, as Apollo compiled selections, which fields of the mark-as-read mutation result are
 * read back. The lists are built once, when the object is first used, with child lists declared
 * before their parents. Kotlin initializes object properties in textual order, so a parent that
 * named a later list would capture null.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.reportOnStartSession
import com.netflix.nfgsdk.internal.graphql.data.b.send

// Compiled selection sets of the ngpAchievement_unlockedMarkAsRead mutation.
object MarkAchievementsAsReadSelections {
    /**
     * These fields are read when an element's __typename is NGPAchievement_MarkAsReadSuccess. All
     * three are wrapped in notNull, so each must be present in a success element.
     */
    private val onMarkAsReadSuccessSelections = listOf(
        CompiledField.Builder(
            name = "achievementName",
            type = Logger.NoConnectionError.NetworkError().notNull()
        ).build(),
        CompiledField.Builder(
            name = "idempotentKey",
            type = Logger.NoConnectionError.NetworkError().notNull()
        ).build(),
        CompiledField.Builder(
            name = "readAt",
            type = send.NetworkError.AuthFailureError().notNull()
        ).build()
    )

    /**
     * One list serves both error fragments below, so a field added here appears under both error
     * types. Only achievementName is notNull; message may come back null.
     */
    private val onErrorSelections = listOf(
        CompiledField.Builder(
            name = "achievementName",
            type = Logger.NoConnectionError.NetworkError().notNull()
        ).build(),
        CompiledField.Builder(
            name = "message",
            type = Logger.NoConnectionError.NetworkError()
        ).build()
    )

    private val markAsReadSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = Logger.NoConnectionError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPAchievement_MarkAsReadSuccess",
            possibleTypes = listOf("NGPAchievement_MarkAsReadSuccess")
        ).selections(onMarkAsReadSuccessSelections).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPAchievement_UnknownAchievementError",
            possibleTypes = listOf("NGPAchievement_UnknownAchievementError")
        ).selections(onErrorSelections).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPAchievement_AchievementLockedError",
            possibleTypes = listOf("NGPAchievement_AchievementLockedError")
        ).selections(onErrorSelections).build()
    )

    /**
     * The field type is notNull, then list, then notNull, which means a non-null list whose
     * elements are also non-null. The input argument takes the operation variable named input.
     */
    private val markAsReadField = listOf(
        CompiledField.Builder(
            name = "ngpAchievement_unlockedMarkAsRead",
            type = reportOnStartSession.type.notNull().list().notNull()
        ).arguments(listOf(
            CompiledArgument(
                name = "input",
                value = CompiledVariable("input")
            )
        )).selections(markAsReadSelections).build()
    )

    /**
     * Returns the shared list built at initialization, not a fresh one.
     */
    fun selections(): List<CompiledSelection> = markAsReadField
}

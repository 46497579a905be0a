/*
 * Builds the compiled selection tree for the ngpAchievement_unlock field, innermost lists first,
 * and returns it from ParseError(). Field lists feed type-conditioned fragments, and these join
 * __typename under the one root field that takes the input variable. Each list is declared above
 * the list that uses it, since initializers run in textual order.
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
import com.netflix.nfgsdk.internal.graphql.data.b.alertSender
import com.netflix.nfgsdk.internal.graphql.data.b.send

// Compiled selection sets of the ngpAchievement_unlock mutation.
object endSession {
    /**
     * These fields are read only for an element whose __typename is NGPAchievement_UnlockSuccess,
     * and all three carry notNull, so each must be present.
     */
    private val onUnlockSuccessSelections = listOf(
        CompiledField.Builder(
            name = "achievementName",
            type = Logger.NoConnectionError.NetworkError().notNull()
        ).build(),
        CompiledField.Builder(
            name = "idempotentKey",
            type = Logger.NoConnectionError.NetworkError().notNull()
        ).build(),
        CompiledField.Builder(
            name = "unlockedAt",
            type = send.NetworkError.AuthFailureError().notNull()
        ).build()
    )

    /**
     * Both error fragments share this list. message has no notNull, so an error may come without
     * text, while achievementName is still required.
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

    /**
     * __typename is selected ahead of the fragments so that each element reveals its type. Each
     * fragment lists only its own type, so an element of any other type keeps just __typename.
     */
    private val unlockSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = Logger.NoConnectionError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPAchievement_UnlockSuccess",
            possibleTypes = listOf("NGPAchievement_UnlockSuccess")
        ).selections(onUnlockSuccessSelections).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPAchievement_UnknownAchievementError",
            possibleTypes = listOf("NGPAchievement_UnknownAchievementError")
        ).selections(onErrorSelections).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPAchievement_ArchivedAchievementError",
            possibleTypes = listOf("NGPAchievement_ArchivedAchievementError")
        ).selections(onErrorSelections).build()
    )

    /**
     * notNull().list().notNull() declares a required list of required elements, and each element
     * is read with unlockSelections. The input argument takes the operation variable named input.
     */
    private val unlockField = listOf(
        CompiledField.Builder(
            name = "ngpAchievement_unlock",
            type = alertSender.type.notNull().list().notNull()
        ).arguments(listOf(
            CompiledArgument(
                name = "input",
                value = CompiledVariable("input")
            )
        )).selections(unlockSelections).build()
    )

    fun ParseError(): List<CompiledSelection> = unlockField
}

/*
 * Builds the compiled selection tree for the ngpLogout field and returns it from
 * NoConnectionError(). The field takes no arguments and branches on __typename into a success
 * fragment with a message and a failure fragment with a reason.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.isDebug

// Compiled selection sets of the ngpLogout mutation.
object init {
    /**
     * Both branch lists select __typename again beside their own field, and every field in this
     * object carries notNull.
     */
    private val onNGPLogoutSuccessSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = Logger.NoConnectionError.NetworkError().notNull()
        ).build(),
        CompiledField.Builder(
            name = "message",
            type = Logger.NoConnectionError.NetworkError().notNull()
        ).build()
    )

    private val onNGPLogoutFailureSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = Logger.NoConnectionError.NetworkError().notNull()
        ).build(),
        CompiledField.Builder(
            name = "reason",
            type = Logger.NoConnectionError.NetworkError().notNull()
        ).build()
    )

    /**
     * Only the two listed types get a fragment, so any other __typename leaves just the type name
     * in the result.
     */
    private val ngpLogoutSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = Logger.NoConnectionError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLogoutSuccess",
            possibleTypes = listOf("NGPLogoutSuccess")
        ).selections(onNGPLogoutSuccessSelections).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLogoutFailure",
            possibleTypes = listOf("NGPLogoutFailure")
        ).selections(onNGPLogoutFailureSelections).build()
    )

    /**
     * No arguments are attached, so this field needs no operation variables.
     */
    private val ngpLogoutField = listOf(
        CompiledField.Builder(
            name = "ngpLogout",
            type = isDebug.ParseError.ParseError()
        ).selections(ngpLogoutSelections).build()
    )

    fun NoConnectionError(): List<CompiledSelection> = ngpLogoutField
}

/*
 * Lays out the upiSetHandle mutation: the handle variable goes in, and the result branches on
 * __typename. It becomes either a success case carrying the new handle or one of three error
 * types, each carrying an alert. The alert shape is taken from RootSelections.alert rather than
 * repeated here. So first using this object also initializes RootSelections, and any edit to that
 * alert list changes this mutation too.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.Event
import com.netflix.nfgsdk.internal.graphql.data.b.LoggerInitialized
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.Request

// Compiled selection sets of the upiSetHandle mutation.
object cancelSession {
    /**
     * Shared by the validation, moderation and unavailable error fragments, so all three read
     * __typename and an alert in the same way.
     */
    private val alertErrorSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = Logger.NoConnectionError.NetworkError().notNull()
        ).build(),
        CompiledField.Builder(
            name = "alert",
            type = Request.ResourceLocationType.type
        ).selections(RootSelections.alert).build()
    )

    /**
     * fullHandle is not wrapped in notNull, so a success may still report a null handle string.
     */
    private val handleSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = Logger.NoConnectionError.NetworkError().notNull()
        ).build(),
        CompiledField.Builder(
            name = "fullHandle",
            type = Logger.NoConnectionError.NetworkError()
        ).build()
    )

    /**
     * Each of the four fragments names one possible type. An error __typename outside these three
     * leaves only __typename filled.
     */
    private val setHandleSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = Logger.NoConnectionError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "UPISetHandleSuccess",
            possibleTypes = listOf("UPISetHandleSuccess")
        ).selections(listOf(
            CompiledField.Builder(
                name = "handle",
                type = Event.JSONException.NoConnectionError()
            ).selections(handleSelections).build()
        )).build(),
        CompiledFragment.Builder(
            typeCondition = "UPIHandleValidationError",
            possibleTypes = listOf("UPIHandleValidationError")
        ).selections(alertErrorSelections).build(),
        CompiledFragment.Builder(
            typeCondition = "UPIHandleModerationError",
            possibleTypes = listOf("UPIHandleModerationError")
        ).selections(alertErrorSelections).build(),
        CompiledFragment.Builder(
            typeCondition = "UPIHandleUnavailableError",
            possibleTypes = listOf("UPIHandleUnavailableError")
        ).selections(alertErrorSelections).build()
    )

    private val setHandleField = listOf(
        CompiledField.Builder(
            name = "upiSetHandle",
            type = LoggerInitialized.type
        ).arguments(listOf(
            CompiledArgument(
                name = "handle",
                value = CompiledVariable("handle")
            )
        )).selections(setHandleSelections).build()
    )

    /**
     * Returns the shared list built when the object is initialized.
     */
    fun AuthFailureError(): List<CompiledSelection> = setHandleField
}

/*
 * Lays out the handle availability query: upiHandleAvailability takes the handle variable and
 * branches on __typename. One branch is an available case with a localized description, and the
 * other is an unavailable-error case that carries an alert. Small lists, such as the localized
 * string and action shapes, are shared by several fields, so a change to one spreads to every
 * field that names it. The alert list is internal and is also read by cancelSession, so its shape
 * governs the set-handle mutation as well.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.LastAppCrashed
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.Request
import com.netflix.nfgsdk.internal.graphql.data.b.start
import com.netflix.nfgsdk.internal.graphql.data.b.values
import com.netflix.nfgsdk.internal.graphql.data.fragment.a.ResourceLocationType

// Compiled selection sets of the upiHandleAvailability query, and of the alertFields fragment that
// it shares with the upiSetHandle mutation.
object RootSelections {
    /**
     * Used for title, message, label and localizedDescription. The LocalizedString fragment's
     * fields come from the shared ResourceLocationType selections in the fragment package.
     */
    private val localizedStringSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = Logger.NoConnectionError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "LocalizedString",
            possibleTypes = listOf("LocalizedString")
        ).selections(ResourceLocationType.selections).build()
    )

    /**
     * Shared by dismissAction and secondaryAction, so both actions read the same label shape.
     */
    private val actionSelections = listOf(
        CompiledField.Builder(
            name = "label",
            type = start.AuthFailureError.NoConnectionError()
        ).selections(localizedStringSelections).build()
    )

    /**
     * None of these five fields is wrapped in notNull here. errorCode is the only one without a
     * nested selection.
     */
    private val alertFieldsSelections = listOf(
        CompiledField.Builder(
            name = "title",
            type = start.AuthFailureError.NoConnectionError()
        ).selections(localizedStringSelections).build(),
        CompiledField.Builder(
            name = "message",
            type = start.AuthFailureError.NoConnectionError()
        ).selections(localizedStringSelections).build(),
        CompiledField.Builder(
            name = "errorCode",
            type = Logger.NoConnectionError.NetworkError()
        ).build(),
        CompiledField.Builder(
            name = "dismissAction",
            type = values.type
        ).selections(actionSelections).build(),
        CompiledField.Builder(
            name = "secondaryAction",
            type = values.type
        ).selections(actionSelections).build()
    )

    /**
     * An alert object: __typename plus the alertFields fragment.
     */
    internal val alert: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = Logger.NoConnectionError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "AlertDialog",
            possibleTypes = listOf("AlertDialog")
        ).selections(alertFieldsSelections).build()
    )

    /**
     * Each fragment lists a single possible type, so at most one branch is filled for a given
     * __typename. A __typename that matches neither branch leaves only the typename itself.
     */
    private val availabilitySelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = Logger.NoConnectionError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "UPIHandleAvailable",
            possibleTypes = listOf("UPIHandleAvailable")
        ).selections(listOf(
            CompiledField.Builder(
                name = "localizedDescription",
                type = start.AuthFailureError.NoConnectionError()
            ).selections(localizedStringSelections).build()
        )).build(),
        CompiledFragment.Builder(
            typeCondition = "UPIHandleUnavailableError",
            possibleTypes = listOf("UPIHandleUnavailableError")
        ).selections(listOf(
            CompiledField.Builder(
                name = "alert",
                type = Request.ResourceLocationType.type
            ).selections(alert).build()
        )).build()
    )

    /**
     * This is the query's public entry point. The handle argument is bound to the operation
     * variable of the same name, and the field type is not wrapped in notNull here.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "upiHandleAvailability",
            type = LastAppCrashed.type
        ).arguments(listOf(
            CompiledArgument(
                name = "handle",
                value = CompiledVariable("handle")
            )
        )).selections(availabilitySelections).build()
    )
}

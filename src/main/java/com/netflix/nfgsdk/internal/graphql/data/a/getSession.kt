/*
 * Builds the compiled selection tree for the renewSSOToken field, innermost lists first, and
 * returns it from NetworkError(). The response splits on __typename into a renewed branch that
 * yields the token and a not-renewed branch that yields a reason.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.LoggingEnvelope
import com.netflix.nfgsdk.internal.graphql.data.b.RemovedContext

// Compiled selection sets of the renewSSOToken mutation.
object getSession {
    /**
     * ssoToken carries notNull, so a renewed response must include it.
     */
    private val onSSOTokenRenewedSelections = listOf(
        CompiledField.Builder(
            name = "ssoToken",
            type = Logger.NoConnectionError.NetworkError().notNull()
        ).build()
    )

    /**
     * reason is typed by the NGPSSOTokenNotRenewedReason enum from LoggingEnvelope. It has no
     * notNull, so it may be null.
     */
    private val onSSOTokenNotRenewedSelections = listOf(
        CompiledField.Builder(
            name = "reason",
            type = LoggingEnvelope.type
        ).build()
    )

    private val renewSSOTokenSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = Logger.NoConnectionError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "SSOTokenRenewed",
            possibleTypes = listOf("SSOTokenRenewed")
        ).selections(onSSOTokenRenewedSelections).build(),
        CompiledFragment.Builder(
            typeCondition = "SSOTokenNotRenewed",
            possibleTypes = listOf("SSOTokenNotRenewed")
        ).selections(onSSOTokenNotRenewedSelections).build()
    )

    /**
     * The ssoToken argument is bound to the operation variable of the same name. No notNull is
     * applied to this field's type.
     */
    private val renewSSOTokenField = listOf(
        CompiledField.Builder(
            name = "renewSSOToken",
            type = RemovedContext.type
        ).arguments(listOf(
            CompiledArgument(
                name = "ssoToken",
                value = CompiledVariable("ssoToken")
            )
        )).selections(renewSSOTokenSelections).build()
    )

    fun NetworkError(): List<CompiledSelection> = renewSSOTokenField
}

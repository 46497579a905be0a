/*
 * Lays out the SSO login mutation: ngpSSOLogin takes the ssoToken variable and branches its result
 * on __typename. A success holds a required account, and a failure holds a required cause and an
 * optional localized message. The locale variable is also referenced, inside the failure branch,
 * so the operation uses two variables: ssoToken and locale.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.CLContext
import com.netflix.nfgsdk.internal.graphql.data.b.DeviceLocale

// Compiled selection sets of the ngpSSOLogin mutation.
object dumpEvent {
    /**
     * The Account fragment's fields come from fragment.a.NetworkError.AuthFailureError(), so what
     * is read from an account is defined there.
     */
    private val accountSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Account",
            possibleTypes = listOf("Account")
        ).selections(
            selections = com.netflix.nfgsdk.internal.graphql.data.fragment.a.NetworkError.AuthFailureError()
        ).build()
    )

    /**
     * account is wrapped in notNull, so a success result must carry an account.
     */
    private val accountField = listOf(
        CompiledField.Builder(
            name = "account",
            type = com.netflix.nfgsdk.internal.graphql.data.b.NetworkError.JSONException.NetworkError().notNull()
        ).selections(accountSelections).build()
    )

    /**
     * value takes a locale argument bound to the operation variable locale, so the text comes back
     * in whatever locale the caller passes.
     */
    private val valueField = listOf(
        CompiledField.Builder(
            name = "value",
            type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError()
        ).arguments(listOf(
            CompiledArgument(
                name = "locale",
                value = CompiledVariable("locale")
            )
        )).build()
    )

    /**
     * Used only by the failure fragment. cause is notNull, while localizedString may be null.
     */
    private val localizedStringSelections = listOf(
        CompiledField.Builder(
            name = "cause",
            type = CLContext.NetworkError.JSONException().notNull()
        ).build(),
        CompiledField.Builder(
            name = "localizedString",
            type = com.netflix.nfgsdk.internal.graphql.data.b.start.AuthFailureError.NoConnectionError()
        ).selections(valueField).build()
    )

    private val ssoLoginSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPSSOLoginSuccess",
            possibleTypes = listOf("NGPSSOLoginSuccess")
        ).selections(
            selections = accountField
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPSSOLoginFailure",
            possibleTypes = listOf("NGPSSOLoginFailure")
        ).selections(
            selections = localizedStringSelections
        ).build()
    )

    /**
     * The ssoToken argument is bound to the operation variable of the same name. The field itself
     * is not wrapped in notNull.
     */
    private val ngpSsoLoginField = listOf(
        CompiledField.Builder(
            name = "ngpSSOLogin",
            type = DeviceLocale.ParseError.AuthFailureError()
        ).arguments(listOf(
            CompiledArgument(
                name = "ssoToken",
                value = CompiledVariable("ssoToken")
            )
        )).selections(ssoLoginSelections).build()
    )

    val ngpSsoLogin: List<CompiledSelection>
        get() = ngpSsoLoginField

    /**
     * Returns the same list as the ngpSsoLogin property, so either accessor gives the same
     * selections.
     */
    fun ParseError(): List<CompiledSelection> = ngpSsoLoginField
}

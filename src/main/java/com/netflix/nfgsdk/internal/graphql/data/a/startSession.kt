/*
 * Builds Apollo compiled selections for the account query. The nullable account field reads
 * __typename and, when that equals Account, the shared selections returned by the AuthFailureError
 * call.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

// Compiled selections for the account query.
object startSession {
    private val __typename = CompiledField.Builder(
        name = "__typename",
        type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
      )
      .build()

    /**
     * __typename must be selected alongside the fragment so the Account type condition can be
     * checked.
     */
    private val accountContent: List<CompiledSelection> = listOf(
      __typename,
      CompiledFragment.Builder(
        typeCondition = "Account",
        possibleTypes = listOf("Account")
      )
        .selections(
          com.netflix.nfgsdk.internal.graphql.data.fragment.a.NetworkError.AuthFailureError()
        )
        .build()
    )

    val account: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "account",
        type = com.netflix.nfgsdk.internal.graphql.data.b.NetworkError.JSONException.NetworkError()
      )
        .selections(
          accountContent
        )
        .build()
    )

    /**
     * Returns the account list built once at initialization.
     */
    fun ParseError(): List<CompiledSelection> = account
}

/*
 * Builds Apollo compiled selections for the progress slots query. It has no arguments or
 * fragments: the root list yields slots, each with a slotClientId and a currentSnapshot whose id
 * is read.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.ErrorDetails
import com.netflix.nfgsdk.internal.graphql.data.b.trackingInfo

// Compiled selections for the progress slots query.
object start {
    private val id: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "id",
        type = com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()
      )
        .build()
    )

    /**
     * Both fields are non-null, so a slot missing slotClientId or currentSnapshot fails parsing
     * rather than producing a null.
     */
    private val currentSnapshot: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "slotClientId",
        type = com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()
      )
        .build(),
      CompiledField.Builder(
        name = "currentSnapshot",
        type = trackingInfo.NoConnectionError.NoConnectionError().notNull()
      )
        .selections(
          id
        )
        .build()
    )

    /**
     * The type wraps notNull, then list, then notNull: the list and each slot in it must both be
     * present.
     */
    val ngpProgress_slots: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "ngpProgress_slots",
        type = ErrorDetails.JSONException.AuthFailureError().notNull().list().notNull()
      )
        .selections(
          currentSnapshot
        )
        .build()
    )
}

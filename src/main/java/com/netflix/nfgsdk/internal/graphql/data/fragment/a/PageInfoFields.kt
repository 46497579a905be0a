/*
 * Holds a fixed Apollo selection list for paging data with four fields: hasNextPage and
 * hasPreviousPage are required, startCursor and endCursor are nullable. valueOf reuses it for its
 * PageInfo fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.canSendEvent

/**
 * Compiled selections of the paging information of a connection.
 */
object PageInfoFields {
  /**
   * Built once, when the object is first used. selections() returns this same list on every call,
   * so all callers share one instance.
   */
  private val pageInfoFieldSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("hasNextPage",
        canSendEvent.JSONException.AuthFailureError().notNull()).build(),
    CompiledField.Builder("hasPreviousPage",
        canSendEvent.JSONException.AuthFailureError().notNull()).build(),
    CompiledField.Builder("startCursor", Logger.NoConnectionError.NetworkError()).build(),
    CompiledField.Builder("endCursor", Logger.NoConnectionError.NetworkError()).build()
  )

  fun selections(): List<CompiledSelection> = pageInfoFieldSelections
}

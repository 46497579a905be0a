/*
 * Holds a two-field Apollo selection list in which both id and createTimestamp are required.
 * ParseError() returns that shared list; sendPriority repeats the same two fields inline before
 * adding directDownload.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection

/**
 * Compiled selections of an id together with its creation timestamp.
 */
object VolleyError {
  private val idAndTimestampSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("id",
        com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()).build(),
    CompiledField.Builder("createTimestamp",
        com.netflix.nfgsdk.internal.graphql.data.b.send.NetworkError.AuthFailureError().notNull()).build()
  )

  fun ParseError(): List<CompiledSelection> = idAndTimestampSelections
}

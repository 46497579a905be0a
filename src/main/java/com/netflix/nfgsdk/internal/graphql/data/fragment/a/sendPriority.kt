/*
 * Describes a document record: a required id and createTimestamp, plus a nullable directDownload
 * object whose single field, base64Data, is required. NoConnectionError() returns this list.
 * base64Selections must stay above documentSelections because it is read while documentSelections
 * is built.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.b.Logger

/**
 * Compiled selections of a stored document whose content is downloaded as base64 data.
 */
object sendPriority {
  private val base64Selections: List<CompiledSelection> = listOf(
    CompiledField.Builder("base64Data",
        Logger.NoConnectionError.NetworkError().notNull()).build()
  )

  /**
   * If directDownload is null, the whole nested block is absent. When directDownload is present,
   * base64Data inside it may not be null.
   */
  private val documentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("id",
        com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()).build(),
    CompiledField.Builder("createTimestamp",
        com.netflix.nfgsdk.internal.graphql.data.b.send.NetworkError.AuthFailureError().notNull()).build(),
    CompiledField.Builder("directDownload", com.netflix.nfgsdk.internal.graphql.data.b.VolleyError.AuthFailureError.NoConnectionError()).selections(base64Selections).build()
  )

  fun NoConnectionError(): List<CompiledSelection> = documentSelections
}

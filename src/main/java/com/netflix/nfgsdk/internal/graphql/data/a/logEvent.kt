/*
 * Describes the response shape of ngpPublicUsers, a field that takes a userIds variable and
 * returns a list. Each entry resolves to one of three concrete types: a found public user, a
 * not-found error or a lookup error. Per-type field lists are built first and attached as inline
 * fragments in fragmentSelections. fragmentSelections is then nested under rootSelections, which
 * selections() returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.CompactConsolidatedLoggingEnvelope
import com.netflix.nfgsdk.internal.graphql.data.b.DeepLinkInput
import com.netflix.nfgsdk.internal.graphql.data.b.Event
import com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.start

object logEvent {
  private val fullHandleSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("fullHandle", Logger.NoConnectionError.NetworkError()).build()
  )

  /**
   * publicIdentity selects __typename next to handle, so the concrete type of the identity is
   * known when the response is read.
   */
  private val handleSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", Logger.NoConnectionError.NetworkError().notNull()).build(),
      CompiledField.Builder("handle", Event.JSONException.NoConnectionError()).selections(fullHandleSelections).build()
  )

  /**
   * Only id is non-null here; if publicIdentity comes back null, none of the handle selections
   * apply.
   */
  private val publicUserSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("id", ExtLogger.NetworkError.ParseError().notNull()).build(),
      CompiledField.Builder("publicIdentity", CompactConsolidatedLoggingEnvelope.ParseError.NoConnectionError()).selections(handleSelections).build()
  )

  private val valueSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("value", Logger.NoConnectionError.NetworkError()).build()
  )

  /**
   * The not-found and lookup-error shapes select the same fields with the same nullability: a
   * non-null __typename and userId, plus a nullable localizedDescription whose value is also
   * nullable.
   */
  private val notFoundSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", Logger.NoConnectionError.NetworkError().notNull()).build(),
      CompiledField.Builder("userId", ExtLogger.NetworkError.ParseError().notNull()).build(),
      CompiledField.Builder("localizedDescription", start.AuthFailureError.NoConnectionError()).selections(valueSelections).build()
  )

  private val errorValueSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("value", Logger.NoConnectionError.NetworkError()).build()
  )

  private val lookupErrorSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", Logger.NoConnectionError.NetworkError().notNull()).build(),
      CompiledField.Builder("userId", ExtLogger.NetworkError.ParseError().notNull()).build(),
      CompiledField.Builder("localizedDescription", start.AuthFailureError.NoConnectionError()).selections(errorValueSelections).build()
  )

  /**
   * Each list entry is matched by its __typename against the possible types of the three
   * fragments. For example, an NGPPublicUserLookupError entry contributes only __typename, userId
   * and localizedDescription.
   */
  private val fragmentSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", Logger.NoConnectionError.NetworkError().notNull()).build(),
      CompiledFragment.Builder("NGPPublicUser", listOf("NGPPublicUser")).
      selections(publicUserSelections).build(),
      CompiledFragment.Builder("NGPPublicUserNotFoundError", listOf("NGPPublicUserNotFoundError")).
      selections(notFoundSelections).build(),
      CompiledFragment.Builder("NGPPublicUserLookupError", listOf("NGPPublicUserLookupError")).
      selections(lookupErrorSelections).build()
  )

  /**
   * The argument value is a CompiledVariable, so userIds is read from the operation's variables at
   * execution time, and the caller must supply a variable with exactly that name. notNull().list()
   * makes entries non-null but leaves the list itself nullable.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("ngpPublicUsers", DeepLinkInput.NoConnectionError.AuthFailureError().notNull().list()).
      arguments(listOf(CompiledArgument(name = "userIds", value = CompiledVariable("userIds")))).
      selections(fragmentSelections).build()
  )

  @JvmStatic
  fun selections(): List<CompiledSelection> = rootSelections
}

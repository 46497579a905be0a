/*
 * Builds an Apollo query that, given a leaderboard name and an optional page size and cursor,
 * reads more entries from that leaderboard's previous occurrence. document(), name() and id()
 * identify the operation to the server. serializeVariables sends the three constructor values, and
 * adapter() parses the reply into Data. rootField() gives Apollo's normalized cache the same
 * selection tree. The result nests from Data through the previous occurrence and the
 * NGPLeaderboard branch down to moreEntries, which holds the leaderboardEntries fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.EntriesPageSelections
import com.netflix.nfgsdk.internal.graphql.data.b.ComplexOperation
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.d.SendVariablesSerializer
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "RemoveRedundantQualifierName",
  "PrivatePropertyName",
  "UNNECESSARY_LATEINIT",
)

/**
 * Fetches further entries of a leaderboard's previous occurrence, using forward paging with first
 * and after. Both are nullable to match the optional Int and String variables in the document.
 */
public data class send(
  public val leaderboardName: kotlin.String,
  public val first: kotlin.Int?,
  public val after: kotlin.String?
) : Query<send.Data> {
  /**
   * Fragments are listed after the query and must all be present. leaderboardEntries depends on
   * pageInfo, leaderboardEntry and publicUser.
   */
  public override fun document(): String =
    "query LeaderboardMoreEntriesForwardPrevOccurrence(${'$'}leaderboardName: ID!, ${'$'}first: Int, ${'$'}after: String) { ngpLeaderboard_previousOccurrence(leaderboardName: ${'$'}leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(first: ${'$'}first, after: ${'$'}after) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"

  /**
   * This must equal the operation name inside document(),
   * LeaderboardMoreEntriesForwardPrevOccurrence, so the server runs that operation.
   */
  public override fun name(): String = "LeaderboardMoreEntriesForwardPrevOccurrence"

  /**
   * Fixed id for this exact document text. It goes stale if document() is edited.
   */
  public override fun id(): String = "954f144fa309e1b3e0e7d399ce1f9aee542f97dd58f05f90b73664a60994636d"

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This must write every variable the document declares: leaderboardName, first and after.
    SendVariablesSerializer.serialize(writer, customScalarAdapters, this)
  }

  /**
   * Reads the JSON under "data" into Data, so it has to read the same fields that document()
   * selects.
   */
  public override fun adapter(): Adapter<Data> = ExtLogger.PreviousOccurrenceDataAdapter.obj()

  /**
   * The cache stores and reads results by this tree, so these selections have to cover the same
   * fields as document().
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ComplexOperation.type()
  ).selections(EntriesPageSelections.selections).build()

  /**
   * The root field is nullable, so a reply can have data but no previous occurrence.
   */
  public data class Data(
    public val ngpLeaderboard_previousOccurrence: NgpLeaderboard_previousOccurrence?,
  ) : Query.Data
  {
    public fun NetworkError(): NgpLeaderboard_previousOccurrence? = ngpLeaderboard_previousOccurrence
  }

  /**
   * onNGPLeaderboard is null whenever __typename is anything other than NGPLeaderboard.
   */
  public data class NgpLeaderboard_previousOccurrence(
    public val __typename: kotlin.String,
    public val onNGPLeaderboard: OnNGPLeaderboard?,
  )
  {
    public fun JSONException(): kotlin.String = __typename
    public fun NoConnectionError(): OnNGPLeaderboard? = onNGPLeaderboard
  }

  /**
   * moreEntries is nullable, so even a matched leaderboard can return no entry page.
   */
  public data class OnNGPLeaderboard(
    public val name: kotlin.String,
    public val moreEntries: MoreEntries?,
  )
  {
    public fun ParseError(): MoreEntries? = moreEntries
  }

  /**
   * In the held fragment, pageInfo's endCursor is the cursor to pass as after for the next page,
   * and hasNextPage says whether that page exists.
   */
  public data class MoreEntries(
    public val __typename: kotlin.String,
    public val entriesFragment: TimeoutError,
  )
  {
    public fun AuthFailureError(): TimeoutError = entriesFragment
  }

  public companion object
}

/*
 * Builds Apollo compiled selections for a leaderboard query centred on the current player. The
 * root ngpLeaderboard field takes a leaderboardName variable, narrows to NGPLeaderboard, and reads
 * the board name and a playerCentricEntries connection. Each private list is built from the ones
 * above it, so declaration order matters during object initialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.getLoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.b.getPlatform

// Compiled selections for loading the leaderboard entries around the current player.
object sendPriority {
    /**
     * This __typename is shared by both fragment levels so that their type conditions can be
     * resolved against the returned object.
     */
    private val __typename = CompiledField.Builder(
        name = "__typename",
        type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
      )
      .build()

    /**
     * This reuses the same connection selections as the other leaderboard queries, via the
     * NetworkError call, under the NGPLeaderboard_EntriesConnection condition.
     */
    private val playerCentricConnection_EntriesConnectionSelections: List<CompiledSelection> =
        listOf(
          __typename,
          CompiledFragment.Builder(
            typeCondition = "NGPLeaderboard_EntriesConnection",
            possibleTypes = listOf("NGPLeaderboard_EntriesConnection")
          )
            .selections(
              com.netflix.nfgsdk.internal.graphql.data.fragment.a.valueOf.NetworkError()
            )
            .build()
        )

    /**
     * Unlike cursor paging, only a maxEntries variable is passed, so no after or before position
     * exists. Each distinct maxEntries value, such as 5 or 20, yields its own cached field.
     */
    private val playerCentricEntries: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "name",
        type = com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()
      )
        .build(),
      CompiledField.Builder(
        name = "playerCentricEntries",
        type = getPlatform.NetworkError.AuthFailureError()
      )
        .arguments(
          listOf(
            CompiledArgument(
              name = "maxEntries",
              value = CompiledVariable(
                name = "maxEntries"
              )
            )
          )
        )
        .selections(
          playerCentricConnection_EntriesConnectionSelections
        )
        .build()
    )

    private val leaderboard: List<CompiledSelection> = listOf(
      __typename,
      CompiledFragment.Builder(
        typeCondition = "NGPLeaderboard",
        possibleTypes = listOf("NGPLeaderboard")
      )
        .selections(
          playerCentricEntries
        )
        .build()
    )

    /**
     * The root field is nullable (no notNull), so a missing leaderboard ends the tree here.
     */
    val ngpLeaderboard: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "ngpLeaderboard",
        type = getLoggingSchema.NetworkError.NoConnectionError()
      )
        .arguments(
          listOf(
            CompiledArgument(
              name = "leaderboardName",
              value = CompiledVariable(
                "leaderboardName"
              )
            )
          )
        )
        .selections(
          leaderboard
        )
        .build()
    )

    /**
     * Returns the single ngpLeaderboard list built at initialization.
     */
    fun JSONException(): List<CompiledSelection> = ngpLeaderboard
}

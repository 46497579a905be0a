/*
 * Describes the fields an operation reads for one progress slot, looked up by client id. The root
 * field ngpProgress_slot can resolve to an NGPProgress_Slot, carrying its id and current snapshot,
 * or to an NGPProgress_ValidationError, carrying a description. The __typename read beside the two
 * inline fragments decides which branch applies to a response. The lists are built bottom-up,
 * because each initialiser reads the lists above it.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.Data
import com.netflix.nfgsdk.internal.graphql.data.b.trackingInfo

public object addContext {
  /**
   * The snapshot's own fields come from sendPriority.NoConnectionError(), and they are applied
   * only when __typename is NGPProgress_Snapshot.
   */
  private val snapshotSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPProgress_Snapshot",
      possibleTypes = listOf("NGPProgress_Snapshot")
    ).selections(
      selections = com.netflix.nfgsdk.internal.graphql.data.fragment.a.sendPriority.NoConnectionError()
    ).build()
  )

  /**
   * slotClientId and currentSnapshot are both marked notNull(), so a slot result must carry both.
   */
  private val slotSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "slotClientId",
      type = com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()
    ).build(),
    CompiledField.Builder(
      name = "currentSnapshot",
      type = trackingInfo.NoConnectionError.NoConnectionError().notNull()
    ).selections(
      selections = snapshotSelections
    ).build()
  )

  /**
   * description carries no notNull(), so it may be absent or null in a response even when the
   * error branch matches.
   */
  private val validationErrorSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError()
    ).build()
  )

  /**
   * Exactly one of the two fragments matches a given result, chosen by __typename. For example, a
   * value of NGPProgress_ValidationError skips the slot fields and reads only description.
   */
  private val slotFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPProgress_Slot",
      possibleTypes = listOf("NGPProgress_Slot")
    ).selections(
      selections = slotSelections
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPProgress_ValidationError",
      possibleTypes = listOf("NGPProgress_ValidationError")
    ).selections(
      selections = validationErrorSelections
    ).build()
  )

  /**
   * The argument is named slotClientId but is filled from a variable named slotName, so callers
   * must supply slotName. The root field carries no notNull(), so it may be null.
   */
  private val progressSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpProgress_slot",
      type = Data.JSONException.NoConnectionError()
    ).arguments(
      listOf(
        CompiledArgument(
          name = "slotClientId",
          value = CompiledVariable("slotName")
        )
      )
    ).selections(
      selections = slotFragmentSelections
    ).build()
  )

  /**
   * The getter returns the stored root list; no other entry point is shown.
   */
  public val selections: List<CompiledSelection>
    get() = progressSelections
}

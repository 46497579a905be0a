/*
 * Builds the Apollo compiled selection tree for the ngpProgress_deleteSlot mutation once, when the
 * object is initialized, so a response can be parsed against it. The lists are defined bottom-up:
 * leaf selections first, then the fields that nest them, ending in deleteSlotSelections, which
 * NetworkError returns as the root. At each union level, __typename is selected next to inline
 * fragments so that the concrete response type decides which fragment's fields apply.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.addContextType
import com.netflix.nfgsdk.internal.graphql.data.b.trackingInfo

/** Compiled selections of the ngpProgress_deleteSlot mutation. */
internal object removeContext {
  /**
   * Selections for the snapshot object; its fields come from a shared fragment selection list
   * rather than being listed here.
   */
  private val snapshotSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition =  "NGPProgress_Snapshot",
      possibleTypes = listOf("NGPProgress_Snapshot")
    ).selections(
      selections = com.netflix.nfgsdk.internal.graphql.data.fragment.a.sendPriority.NoConnectionError()
    ).build()
  )

  /**
   * Nested under the conflict error, so a caller that hits a slot conflict also receives the
   * server's current snapshot.
   */
  private val currentSnapshotSelections: List<CompiledSelection> =
      listOf(CompiledField.Builder(
      name = "currentSnapshot",
      type = trackingInfo.NoConnectionError.NoConnectionError()
    ).selections(snapshotSelections).build()
  )

  private val slotSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "slotClientId",
      type = com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()
    ).build(),
    CompiledField.Builder(
      name = "lastSnapshotId",
      type = com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger.NetworkError.ParseError().notNull()
    ).build()
  )

  private val descriptionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError()
    ).build()
  )

  /**
   * The delete has three outcomes: conflict, success or validation error. Reading __typename is
   * what tells them apart, since each fragment applies only when __typename equals that fragment's
   * type.
   */
  private val conflictSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = com.netflix.nfgsdk.internal.graphql.data.b.Logger.NoConnectionError.NetworkError().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition =  "NGPProgress_SlotConflictError",
      possibleTypes = listOf("NGPProgress_SlotConflictError")
    ).selections(currentSnapshotSelections).build(),
    CompiledFragment.Builder(
      typeCondition =  "NGPProgress_DeleteSlotSuccess",
      possibleTypes = listOf("NGPProgress_DeleteSlotSuccess")
    ).selections(slotSelections).build(),
    CompiledFragment.Builder(
      typeCondition =  "NGPProgress_ValidationError",
      possibleTypes = listOf("NGPProgress_ValidationError")
    ).selections(descriptionSelections).build()
  )

  /**
   * The single input argument "data" is an object whose two fields are bound to operation
   * variables: slotClientId takes variable slotName and currentSnapshotId takes snapShotId, so the
   * operation's variables must use those names.
   */
  private val deleteSlotSelections: List<CompiledSelection> =
      listOf(CompiledField.Builder(
      name = "ngpProgress_deleteSlot",
      type = addContextType.ParseError.NoConnectionError()
    ).arguments(listOf(
        CompiledArgument(
          name = "data",
          value = mapOf<String, Any>(
          "slotClientId" to CompiledVariable("slotName"),
          "currentSnapshotId" to CompiledVariable("snapShotId")
        )
        )
      ))
    .selections(conflictSelections).build()
  )

  /**
   * Returns the same prebuilt list on every call; nothing is rebuilt.
   */
  @JvmStatic
  public fun NetworkError(): List<CompiledSelection> = deleteSlotSelections
}

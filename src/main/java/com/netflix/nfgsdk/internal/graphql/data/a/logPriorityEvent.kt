/*
 * Describes the response shape of the ngpProgress_saveSlot field, which takes a slot id, a
 * snapshot id, a crc32 value and base64 data. It returns one of three outcomes: a slot conflict, a
 * successful save or a validation error. Snapshot fields come from lists supplied by sendPriority
 * and VolleyError, nested under fragments guarded by __typename. The outcome fragments sit in
 * rootSelections, which saveSlotSelections nests under the field and selections() returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.b.ErrorDetails
import com.netflix.nfgsdk.internal.graphql.data.b.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.b.Logger
import com.netflix.nfgsdk.internal.graphql.data.b.toJSONObject
import com.netflix.nfgsdk.internal.graphql.data.b.trackingInfo
import com.netflix.nfgsdk.internal.graphql.data.fragment.a.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.fragment.a.sendPriority

object logPriorityEvent {
  /**
   * In a conflict the snapshot's fields come from sendPriority.NoConnectionError(), while a
   * successful save reads its snapshot through VolleyError.ParseError(). The same
   * NGPProgress_Snapshot type is therefore read with different field sets depending on the
   * outcome.
   */
  private val progressSnapshotSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", Logger.NoConnectionError.NetworkError().notNull()).build(),
      CompiledFragment.Builder("NGPProgress_Snapshot", listOf("NGPProgress_Snapshot")).selections(sendPriority.NoConnectionError()).build()
  )

  /**
   * currentSnapshot is nullable in a conflict but marked notNull() inside a successful save's
   * slot.
   */
  private val slotConflictSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("currentSnapshot", trackingInfo.NoConnectionError.NoConnectionError()).selections(progressSnapshotSelections).build()
  )

  private val snapshotContentSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", Logger.NoConnectionError.NetworkError().notNull()).build(),
      CompiledFragment.Builder("NGPProgress_Snapshot", listOf("NGPProgress_Snapshot")).selections(VolleyError.ParseError()).build()
  )

  private val slotSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("slotClientId", ExtLogger.NetworkError.ParseError().notNull()).build(),
      CompiledField.Builder("currentSnapshot", trackingInfo.NoConnectionError.NoConnectionError().notNull()).selections(snapshotContentSelections).build()
  )

  private val saveSlotResultSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("slot", ErrorDetails.JSONException.AuthFailureError().notNull()).selections(slotSelections).build()
  )

  private val validationErrorSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("description", Logger.NoConnectionError.NetworkError()).build()
  )

  /**
   * This list is not the outermost one. It holds the outcome fragments that saveSlotSelections
   * nests under ngpProgress_saveSlot, and __typename decides which of the three applies.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", Logger.NoConnectionError.NetworkError().notNull()).build(),
      CompiledFragment.Builder("NGPProgress_SlotConflictError", listOf("NGPProgress_SlotConflictError")).selections(slotConflictSelections).build(),
      CompiledFragment.Builder("NGPProgress_SaveSlotSuccess", listOf("NGPProgress_SaveSlotSuccess")).selections(saveSlotResultSelections).build(),
      CompiledFragment.Builder("NGPProgress_ValidationError", listOf("NGPProgress_ValidationError")).selections(validationErrorSelections).build()
  )

  /**
   * The single data argument is an input-object literal whose keys bind to differently named
   * variables: slotClientId reads slotName, currentSnapshotId reads snapShotId, crc32 reads crc,
   * and the nested data.base64Data reads base64Data. The operation's variables must use these
   * right-hand names.
   */
  private val saveSlotSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder("ngpProgress_saveSlot", toJSONObject.JSONException.JSONException()).arguments(listOf(CompiledArgument(name = "data",
          value = mapOf("slotClientId" to CompiledVariable("slotName"), "currentSnapshotId" to CompiledVariable("snapShotId"),
              "crc32" to CompiledVariable("crc"), "data" to mapOf("base64Data" to CompiledVariable("base64Data")))))).
      selections(rootSelections).build()
  )

  @JvmStatic
  fun selections(): List<CompiledSelection> = saveSlotSelections
}

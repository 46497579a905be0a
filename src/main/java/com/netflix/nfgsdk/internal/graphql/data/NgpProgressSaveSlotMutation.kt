package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.d.`$values`
import com.netflix.nfgsdk.internal.graphql.data.d.`Logger$State`
import java.io.IOException

// Saves base64-encoded progress data into a named slot; the result is a conflict, a success or a validation error.
data class NgpProgressSaveSlotMutation(
  val slotName: String,
  val snapShotId: String?,
  val base64Data: String,
  val crc: String?
) : Mutation<NgpProgressSaveSlotMutation.Data> {
  /**
   * This id must stay paired with OPERATION_DOCUMENT, so change both together.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = `$values`.JSONException.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.netflix.nfgsdk.internal.graphql.data.b.logPriorityEvent.ParseError()
  ).selections(
    com.netflix.nfgsdk.internal.graphql.data.a.logPriorityEvent.JSONException()
  ).build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes slotName, snapShotId, base64Data and crc as the mutation's variables.
    `Logger$State`.NoConnectionError(writer, customScalarAdapters, this)
  }

  data class Data(
    val ngpProgress_saveSlot: NgpProgress_saveSlot?
  ) : Mutation.Data

  /**
   * The on* values are chosen by __typename, so at most one of the three is set, and an unlisted
   * type leaves all three null.
   */
  data class NgpProgress_saveSlot(
    val __typename: String,
    val onNGPProgress_SlotConflictError: OnNGPProgress_SlotConflictError?,
    val onNGPProgress_SaveSlotSuccess: OnNGPProgress_SaveSlotSuccess?,
    val onNGPProgress_ValidationError: OnNGPProgress_ValidationError?
  )

  data class OnNGPProgress_SlotConflictError(
    val currentSnapshot: CurrentSnapshot?
  )

  /**
   * On a conflict the snapshot fragment includes directDownload.base64Data, so the caller receives
   * the server's current data and not only its id.
   */
  data class CurrentSnapshot(
    val __typename: String,
    val snapshot: com.netflix.nfgsdk.internal.graphql.data.fragment.logEvent
  )

  data class OnNGPProgress_SaveSlotSuccess(
    val slot: Slot
  )

  data class Slot(
    val slotClientId: String,
    val currentSnapshot: CurrentSnapshot1
  )

  /**
   * On success only id and createTimestamp come back through snapshotLite, and the saved data is
   * not echoed.
   */
  data class CurrentSnapshot1(
    val __typename: String,
    val snapshotLite: com.netflix.nfgsdk.internal.graphql.data.fragment.getSession
  )

  /**
   * description is nullable, so a validation error can arrive without text.
   */
  data class OnNGPProgress_ValidationError(
    val description: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "3d7fbb07a5fcc53de05168ca6e455792699e2404dd2f5562266c2fd62bd4d4e5"

    /**
     * slotName is sent as slotClientId, snapShotId as currentSnapshotId and crc as crc32, while
     * base64Data sits nested under data.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation NgpProgressSaveSlot(\$slotName: ID!, \$snapShotId: ID, \$base64Data: String!, \$crc: String) { ngpProgress_saveSlot(data: { slotClientId: \$slotName currentSnapshotId: \$snapShotId crc32: \$crc data: { base64Data: \$base64Data }  } ) { __typename ... on NGPProgress_SlotConflictError { currentSnapshot { __typename ...snapshot } } ... on NGPProgress_SaveSlotSuccess { slot { slotClientId currentSnapshot { __typename ...snapshotLite } } } ... on NGPProgress_ValidationError { description } } }  fragment snapshot on NGPProgress_Snapshot { id createTimestamp directDownload { base64Data } }  fragment snapshotLite on NGPProgress_Snapshot { id createTimestamp }"

    const val OPERATION_NAME: String = "NgpProgressSaveSlot"
  }
}

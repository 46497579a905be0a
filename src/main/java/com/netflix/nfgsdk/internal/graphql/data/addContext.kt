/*
 * Describes one GraphQL mutation for Apollo and the classes its response is read into. The four
 * properties are written as variables, and the mutation text maps them onto the input fields
 * slotClientId, currentSnapshotId, crc32 and data.base64Data. The result field is matched against
 * three inline fragments, each tied to its own data class. In the conflict case the stored
 * snapshot comes back with its data. In the success case the slot comes back with only the
 * snapshot's id and createTimestamp. In the validation case only a description comes back.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.d.SaveSlotVariables
import java.io.IOException

// Saves base64-encoded progress data into a named slot; the result is a conflict, a success or a validation error.
data class addContext(
  val slotName: String,
  val snapShotId: String?,
  val base64Data: String,
  val crc: String?
) : Mutation<addContext.ParseError> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * obj() wraps the adapter so the whole data object is read into a ParseError.
   */
  override fun adapter(): Adapter<ParseError> = com.netflix.nfgsdk.internal.graphql.data.d.values.ParseErrorAdapter.obj()

  /**
   * The selections given here have to follow the same field structure as OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.netflix.nfgsdk.internal.graphql.data.b.logPriorityEvent.AuthFailureError.ParseError()
  ).selections(
    com.netflix.nfgsdk.internal.graphql.data.a.logPriorityEvent.selections()
  ).build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes the variables under their own names, slotName, snapShotId, base64Data and crc; the
    // renaming to input fields happens only in the mutation text.
    SaveSlotVariables.NoConnectionError(writer, customScalarAdapters, this)
  }

  /**
   * ngpProgress_saveSlot is nullable, so there may be no result object at all.
   */
  data class ParseError(
    val ngpProgress_saveSlot: JSONException?
  ) : Mutation.Data
  {
    fun AuthFailureError(): JSONException? = ngpProgress_saveSlot
  }

  /**
   * The three fragments name distinct types, so for a given __typename only the fragment matching
   * it applies; the other two fields describe cases that did not occur.
   */
  data class JSONException(
    val __typename: String,
    val onNGPProgress_SlotConflictError: values?,
    val onNGPProgress_SaveSlotSuccess: ResourceLocationType?,
    val onNGPProgress_ValidationError: Request?
  )
  {
    fun JSONException(): String = __typename
    fun ParseError(): values? = onNGPProgress_SlotConflictError
    fun AuthFailureError(): ResourceLocationType? = onNGPProgress_SaveSlotSuccess
    fun NoConnectionError(): Request? = onNGPProgress_ValidationError
  }

  /**
   * Conflict case; currentSnapshot is nullable, so a conflict can come back without any snapshot.
   */
  data class values(
    val currentSnapshot: NoConnectionError?
  )
  {
    fun NoConnectionError(): NoConnectionError? = currentSnapshot
  }

  /**
   * The snapshot fragment includes directDownload.base64Data, so the conflicting data itself is
   * available, along with id and createTimestamp.
   */
  data class NoConnectionError(
    val __typename: String,
    val snapshot: com.netflix.nfgsdk.internal.graphql.data.fragment.logEvent
  )
  {
    fun ParseError(): String = __typename
    fun JSONException(): com.netflix.nfgsdk.internal.graphql.data.fragment.logEvent = snapshot
  }

  /**
   * Success case; slot is non-null whenever this fragment is present.
   */
  data class ResourceLocationType(
    val slot: valueOf
  )
  {
    fun JSONException(): valueOf = slot
  }

  /**
   * currentSnapshot here uses snapshotLite, which has only id and createTimestamp and no data.
   */
  data class valueOf(
    val slotClientId: String,
    val currentSnapshot: AuthFailureError
  )
  {
    fun JSONException(): String = slotClientId
    fun NetworkError(): AuthFailureError = currentSnapshot
  }

  data class AuthFailureError(
    val __typename: String,
    val snapshotLite: com.netflix.nfgsdk.internal.graphql.data.fragment.getSession
  )
  {
    fun ParseError(): String = __typename
    fun NoConnectionError(): com.netflix.nfgsdk.internal.graphql.data.fragment.getSession = snapshotLite
  }

  /**
   * Validation case; description is nullable, so there may be no message text.
   */
  data class Request(
    val description: String?
  )
  {
    fun ParseError(): String? = description
  }

  companion object {
    const val OPERATION_ID: String =
        "3d7fbb07a5fcc53de05168ca6e455792699e2404dd2f5562266c2fd62bd4d4e5"

    /**
     * The variable crc is sent as crc32, and snapShotId is sent as currentSnapshotId.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation NgpProgressSaveSlot(\$slotName: ID!, \$snapShotId: ID, \$base64Data: String!, \$crc: String) { ngpProgress_saveSlot(data: { slotClientId: \$slotName currentSnapshotId: \$snapShotId crc32: \$crc data: { base64Data: \$base64Data }  } ) { __typename ... on NGPProgress_SlotConflictError { currentSnapshot { __typename ...snapshot } } ... on NGPProgress_SaveSlotSuccess { slot { slotClientId currentSnapshot { __typename ...snapshotLite } } } ... on NGPProgress_ValidationError { description } } }  fragment snapshot on NGPProgress_Snapshot { id createTimestamp directDownload { base64Data } }  fragment snapshotLite on NGPProgress_Snapshot { id createTimestamp }"

    const val OPERATION_NAME: String = "NgpProgressSaveSlot"
  }
}

/*
 * Models the NgpProgressDeleteSlot GraphQL mutation, which asks the server to delete a save slot
 * by its client ID and can also pass the snapshot ID the client holds. Apollo writes slotName and
 * snapShotId through serializeVariables, sends document() or id(), and parses the reply with
 * adapter() into the nested result classes. The result root holds one object whose __typename
 * names the branch that applies. The branches are a slot conflict carrying the server's current
 * snapshot, a success carrying the slot and last snapshot IDs, or a validation error with a
 * description. Every class is an immutable holder with field-by-field equality.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.removeContext
import com.netflix.nfgsdk.internal.graphql.data.b.logPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.d.alertSender
import com.netflix.nfgsdk.internal.graphql.data.d.getAllSnapshotsToSend

/**
 * snapShotId is nullable because the document declares it as ID without "!", while slotName fills
 * the required ID! variable.
 */
class init(
    val slotName: String,
    val snapShotId: String?,
    ) : Mutation<init.JSONException> {

  /**
   * A fixed operation identifier handed to Apollo, which can send it in place of the full text
   * when persisted operations are used.
   */
  override fun id(): String = "e666ba0b541f5d98a953fa380c1cdc3f786a6be786773c426ed3d3e48f54a284"

  /**
   * ${'$'} yields a literal dollar sign for each GraphQL variable. Each `... on` branch selects
   * its own fields, and the snapshot fragment adds id, createTimestamp and base64 download data to
   * the conflict branch.
   */
  override fun document(): String = "mutation NgpProgressDeleteSlot(${'$'}slotName: ID!, ${'$'}snapShotId: ID) { ngpProgress_deleteSlot(data: { slotClientId: ${'$'}slotName currentSnapshotId: ${'$'}snapShotId } ) { __typename ... on NGPProgress_SlotConflictError { currentSnapshot { __typename ...snapshot } } ... on NGPProgress_DeleteSlotSuccess { slotClientId lastSnapshotId } ... on NGPProgress_ValidationError { description } } }  fragment snapshot on NGPProgress_Snapshot { id createTimestamp directDownload { base64Data } }"

  override fun name(): String = "NgpProgressDeleteSlot"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variable writing is delegated, passing this instance so slotName and snapShotId can be read
    // from it.
    getAllSnapshotsToSend.NoConnectionError(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the adapter so it reads the reply's data object into JSONException, the Data type
   * declared on the class.
   */
  override fun adapter(): Adapter<JSONException> = alertSender.JSONExceptionAdapter.obj()

  /**
   * Describes the root "data" field and its selection set, which Apollo uses for its normalized
   * cache.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = logPriorityEvent.AuthFailureError.ParseError()
  ).selections(
    selections = removeContext.NetworkError()
  ).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is init) return false
    if (slotName != other.slotName) return false
    if (snapShotId != other.snapShotId) return false
    return true
  }

  /**
   * A null snapShotId hashes to 0 through Kotlin's nullable hashCode, so init("a", null) hashes to
   * "a".hashCode() * 31.
   */
  override fun hashCode(): Int = slotName.hashCode() * 31 + snapShotId.hashCode()

  override fun toString(): String = "NgpProgressDeleteSlotMutation(slotName=$slotName, snapShotId=$snapShotId)"

  /**
   * Mutation.Data root. ngpProgress_deleteSlot is null when the reply carries no value for that
   * field.
   */
  class JSONException(
    val ngpProgress_deleteSlot: AuthFailureError?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is JSONException) return false
      if (ngpProgress_deleteSlot != other.ngpProgress_deleteSlot) return false
      return true
    }

    override fun hashCode(): Int = ngpProgress_deleteSlot.hashCode()

    override fun toString(): String = "Data(ngpProgress_deleteSlot=$ngpProgress_deleteSlot)"

    fun ParseError(): AuthFailureError? = ngpProgress_deleteSlot
  }

  /**
   * Holds the deleteSlot result. __typename names the server type, and each nullable field matches
   * one `... on` branch of the document, left null when the object is of another type.
   */
  class AuthFailureError(
    val __typename: String,
    val onNGPProgress_SlotConflictError: ServerError?,
    val onNGPProgress_DeleteSlotSuccess: NoConnectionError?,
    val onNGPProgress_ValidationError: ResourceLocationType?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AuthFailureError) return false
      if (__typename != other.__typename) return false
      if (onNGPProgress_SlotConflictError != other.onNGPProgress_SlotConflictError) return false
      if (onNGPProgress_DeleteSlotSuccess != other.onNGPProgress_DeleteSlotSuccess) return false
      if (onNGPProgress_ValidationError != other.onNGPProgress_ValidationError) return false
      return true
    }

    /**
     * Uses the usual multiply-by-31 combine with null branches counted as 0. If the __typename
     * hash is t and all branches are null, the result is 31*31*31*t, which is 29791*t.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onNGPProgress_SlotConflictError?.hashCode() ?: 0)
      result = 31 * result + (onNGPProgress_DeleteSlotSuccess?.hashCode() ?: 0)
      result = 31 * result + (onNGPProgress_ValidationError?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "NgpProgress_deleteSlot(__typename=$__typename, onNGPProgress_SlotConflictError=$onNGPProgress_SlotConflictError, onNGPProgress_DeleteSlotSuccess=$onNGPProgress_DeleteSlotSuccess, onNGPProgress_ValidationError=$onNGPProgress_ValidationError)"

    /**
     * The accessors return the fields unchanged, so ParseError gives the success branch and
     * JSONException gives the conflict branch.
     */
    fun NetworkError(): String = __typename
    fun ParseError(): NoConnectionError? = onNGPProgress_DeleteSlotSuccess
    fun JSONException(): ServerError? = onNGPProgress_SlotConflictError
    fun AuthFailureError(): ResourceLocationType? = onNGPProgress_ValidationError
  }

  /**
   * Conflict branch, holding the snapshot the server reports as current when the delete conflicts.
   */
  class ServerError(
    val currentSnapshot: ParseError?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ServerError) return false
      if (currentSnapshot != other.currentSnapshot) return false
      return true
    }

    override fun hashCode(): Int = currentSnapshot.hashCode()

    override fun toString(): String = "OnNGPProgress_SlotConflictError(currentSnapshot=$currentSnapshot)"

    fun JSONException(): ParseError? = currentSnapshot
  }

  /**
   * Wraps the snapshot fragment. The snapshot is non-null and carries the fragment's id,
   * createTimestamp and directDownload fields.
   */
  class ParseError(
    val __typename: String,
    val snapshot: com.netflix.nfgsdk.internal.graphql.data.fragment.logEvent,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ParseError) return false
      if (__typename != other.__typename) return false
      if (snapshot != other.snapshot) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + snapshot.hashCode()
      return result
    }

    override fun toString(): String = "CurrentSnapshot(__typename=$__typename, snapshot=$snapshot)"

    fun JSONException(): com.netflix.nfgsdk.internal.graphql.data.fragment.logEvent = snapshot
  }

  /**
   * Success branch. Both IDs are non-null and echo the slot's client ID and its last snapshot ID.
   */
  class NoConnectionError(
    val slotClientId: String,
    val lastSnapshotId: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NoConnectionError) return false
      if (slotClientId != other.slotClientId) return false
      if (lastSnapshotId != other.lastSnapshotId) return false
      return true
    }

    override fun hashCode(): Int {
      var result = slotClientId.hashCode()
      result = 31 * result + lastSnapshotId.hashCode()
      return result
    }

    override fun toString(): String = "OnNGPProgress_DeleteSlotSuccess(slotClientId=$slotClientId, lastSnapshotId=$lastSnapshotId)"

    fun ParseError(): String = slotClientId
    fun NoConnectionError(): String = lastSnapshotId
  }

  /**
   * Validation branch. The description is nullable, and hashCode maps a null description to 0.
   */
  class ResourceLocationType(
    val description: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ResourceLocationType) return false
      if (description != other.description) return false
      return true
    }

    override fun hashCode(): Int = description.hashCode()

    override fun toString(): String = "OnNGPProgress_ValidationError(description=$description)"

    fun NoConnectionError(): String? = description
  }

  companion object
}

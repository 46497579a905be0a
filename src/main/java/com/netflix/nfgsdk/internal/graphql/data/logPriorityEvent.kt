/*
 * Defines a GraphQL query for the Apollo runtime that looks up public user records for a list of
 * user IDs, along with the typed result tree. Each entry in the response list is an NgpPublicUser
 * whose __typename names the returned type. It holds one nullable object per inline fragment: a
 * found user with id and public identity handle, a not-found error, and a lookup error. The two
 * error types each carry a userId and an optional localized description. The query's overrides
 * supply the name, document text, fixed id, variable writer, response adapter and root field, all
 * drawn from helpers in sibling packages. Every result class implements equality, hashing and
 * toString field by field.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.logEvent
import com.netflix.nfgsdk.internal.graphql.data.b.ComplexOperation
import com.netflix.nfgsdk.internal.graphql.data.d.addPendingContexts
import com.netflix.nfgsdk.internal.graphql.data.d.isDisabled

/**
 * The only state is userIds, which drives variable serialization, equality and hashing.
 */
class logPriorityEvent(
  val userIds: List<String>
) : Query<logPriorityEvent.Data> {
  /**
   * One element of ngpPublicUsers. __typename is always present, while each on* field is non-null
   * only when the matching fragment was read, so callers must null-check the fragment they expect.
   */
  class NgpPublicUser(
    val __typename: String,
    val onNGPPublicUser: OnNGPPublicUser?,
    val onNGPPublicUserNotFoundError: OnNGPPublicUserNotFoundError?,
    val onNGPPublicUserLookupError: OnNGPPublicUserLookupError?
  ) {
    /**
     * Compares all four fields. Nullable fields go through !=, which handles null on either side,
     * so two entries with the same typename and all fragments null are equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpPublicUser) return false
      if (__typename != other.__typename) return false
      if (onNGPPublicUser != other.onNGPPublicUser) return false
      if (onNGPPublicUserNotFoundError != other.onNGPPublicUserNotFoundError) return false
      if (onNGPPublicUserLookupError != other.onNGPPublicUserLookupError) return false
      return true
    }

    /**
     * Folds the fields with multiplier 31, and a null fragment contributes 0. With typename hash h
     * and all three fragments null the result is h*31*31*31 = h*29791, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onNGPPublicUser?.hashCode() ?: 0)
      result = 31 * result + (onNGPPublicUserNotFoundError?.hashCode() ?: 0)
      result = 31 * result + (onNGPPublicUserLookupError?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        """NgpPublicUser(__typename=$__typename, onNGPPublicUser=$onNGPPublicUser, onNGPPublicUserNotFoundError=$onNGPPublicUserNotFoundError, onNGPPublicUserLookupError=$onNGPPublicUserLookupError)"""

    /**
     * These accessors return the constructor values unchanged, under the names as they stand.
     */
    fun AuthFailureError(): String = __typename
    fun JSONException(): OnNGPPublicUser? = onNGPPublicUser
    fun ParseError(): OnNGPPublicUserNotFoundError? = onNGPPublicUserNotFoundError
    fun NoConnectionError(): OnNGPPublicUserLookupError? = onNGPPublicUserLookupError
  }

  /**
   * Filled for the NGPPublicUser fragment. The id is non-null, while publicIdentity may be absent.
   */
  class OnNGPPublicUser(
    val id: String,
    val publicIdentity: PublicIdentity?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPPublicUser) return false
      if (id != other.id) return false
      if (publicIdentity != other.publicIdentity) return false
      return true
    }

    /**
     * A null publicIdentity adds 0, so the hash is id.hashCode()*31.
     */
    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + (publicIdentity?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        """OnNGPPublicUser(id=$id, publicIdentity=$publicIdentity)"""

    fun JSONException(): String = id
    fun NoConnectionError(): PublicIdentity? = publicIdentity
  }

  /**
   * Nested under OnNGPPublicUser. The handle may be null even when the identity exists, so callers
   * null-check both levels.
   */
  class PublicIdentity(
    val __typename: String,
    val handle: Handle?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PublicIdentity) return false
      if (__typename != other.__typename) return false
      if (handle != other.handle) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (handle?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        """PublicIdentity(__typename=$__typename, handle=$handle)"""

    fun ParseError(): String = __typename
    fun NoConnectionError(): Handle? = handle
  }

  /**
   * The whole handle string is nullable. Two Handle values with null both hash to 0 and compare
   * equal.
   */
  class Handle(
    val fullHandle: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Handle) return false
      if (fullHandle != other.fullHandle) return false
      return true
    }

    override fun hashCode(): Int = fullHandle?.hashCode() ?: 0

    override fun toString(): String = """Handle(fullHandle=$fullHandle)"""

    fun JSONException(): String? = fullHandle
  }

  /**
   * Filled for the NGPPublicUserNotFoundError fragment. It echoes the userId that was not found,
   * with optional display text.
   */
  class OnNGPPublicUserNotFoundError(
    val __typename: String,
    val userId: String,
    val localizedDescription: LocalizedDescription?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPPublicUserNotFoundError) return false
      if (__typename != other.__typename) return false
      if (userId != other.userId) return false
      if (localizedDescription != other.localizedDescription) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + userId.hashCode()
      result = 31 * result + (localizedDescription?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        """OnNGPPublicUserNotFoundError(__typename=$__typename, userId=$userId, localizedDescription=$localizedDescription)"""

    fun NetworkError(): String = __typename
    fun AuthFailureError(): String = userId
    fun JSONException(): LocalizedDescription? = localizedDescription
  }

  /**
   * LocalizedDescription1 has the same shape but is a separate type. Because equals checks `is`, a
   * LocalizedDescription never equals a LocalizedDescription1 holding the same value.
   */
  class LocalizedDescription(
    val value: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LocalizedDescription) return false
      if (value != other.value) return false
      return true
    }

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = """LocalizedDescription(value=$value)"""

    fun AuthFailureError(): String? = value
  }

  /**
   * Filled for the NGPPublicUserLookupError fragment. It has the same fields as the not-found
   * error, but its description uses LocalizedDescription1.
   */
  class OnNGPPublicUserLookupError(
    val __typename: String,
    val userId: String,
    val localizedDescription: LocalizedDescription1?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPPublicUserLookupError) return false
      if (__typename != other.__typename) return false
      if (userId != other.userId) return false
      if (localizedDescription != other.localizedDescription) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + userId.hashCode()
      result = 31 * result + (localizedDescription?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        """OnNGPPublicUserLookupError(__typename=$__typename, userId=$userId, localizedDescription=$localizedDescription)"""

    fun JSONException(): String = __typename
    fun ParseError(): String = userId
    fun NetworkError(): LocalizedDescription1? = localizedDescription
  }

  class LocalizedDescription1(
    val value: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LocalizedDescription1) return false
      if (value != other.value) return false
      return true
    }

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = """LocalizedDescription1(value=$value)"""

    fun NetworkError(): String? = value
  }

  /**
   * Root result. A null list and an empty list are not equal, and they hash differently: 0 for
   * null versus 1 for an empty List under the java.util.List hash rule.
   */
  class Data(
    val ngpPublicUsers: List<NgpPublicUser>?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (ngpPublicUsers != other.ngpPublicUsers) return false
      return true
    }

    override fun hashCode(): Int = ngpPublicUsers?.hashCode() ?: 0

    override fun toString(): String = """Data(ngpPublicUsers=$ngpPublicUsers)"""

    fun NetworkError(): List<NgpPublicUser>? = ngpPublicUsers
  }

  /**
   * The \$ escapes keep $userIds as a literal GraphQL variable reference rather than a Kotlin
   * string template, so editing the text must keep them.
   */
  companion object {
    /**
     * query NgpPublicUsers($userIds: [ID!]!) { ngpPublicUsers(userIds: $userIds) { __typename ... on
     * NGPPublicUser { id publicIdentity { __typename handle { fullHandle } } } ... on
     * NGPPublicUserNotFoundError { __typename userId localizedDescription { value } } ... on
     * NGPPublicUserLookupError { __typename userId localizedDescription { value } } } }
     */
    val OPERATION_DOCUMENT: String =
        "query NgpPublicUsers(\$userIds: [ID!]!) { ngpPublicUsers(userIds: \$userIds) { __typename ... on NGPPublicUser { id publicIdentity { __typename handle { fullHandle } } } ... on NGPPublicUserNotFoundError { __typename userId localizedDescription { value } } ... on NGPPublicUserLookupError { __typename userId localizedDescription { value } } } }"
  }

  /**
   * Returns a fixed identifier string that does not depend on userIds, so it is the same for every
   * instance.
   */
  override fun id(): String =
      "7a9e16a28764fe0e86b4dd3bdb6dfc112ff0a8e464a7044dad655e330baa9514"

  /**
   * Matches the operation name written in OPERATION_DOCUMENT.
   */
  override fun name(): String = "NgpPublicUsers"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Passes the writer, scalar adapters and this query object to
   * addPendingContexts.AuthFailureError, so the variables written come from this instance, whose
   * only state is userIds.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    addPendingContexts.AuthFailureError(writer, customScalarAdapters, this)
  }

  /**
   * The Data adapter is wrapped with obj() so that the response's data field is read as a JSON
   * object.
   */
  override fun adapter(): Adapter<logPriorityEvent.Data> =
      isDisabled.AuthFailureErrorAdapter.obj()

  /**
   * Builds the compiled root field named "data", typed from the ComplexOperation helper and
   * carrying the selection set from logEvent.selections().
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data", type = ComplexOperation.ParseError.ParseError()
      )
      .selections(logEvent.selections())
      .build()

  /**
   * Equality uses only userIds, and List equality is order-sensitive, so queries for [a, b] and
   * [b, a] are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is logPriorityEvent) return false
    if (userIds != other.userIds) return false
    return true
  }

  override fun hashCode(): Int = userIds.hashCode()

  override fun toString(): String = """NgpPublicUsersQuery(userIds=$userIds)"""

}

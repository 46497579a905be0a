/*
 * Holds a user reference as a required id and an optional publicIdentity. publicIdentity has a
 * __typename and an optional handle, whose fullHandle may itself be null. Inside start the names
 * NetworkError and ParseError resolve to its nested classes, forming the chain start to
 * NetworkError to ParseError. Each level compares and hashes by its fields, and the accessors
 * return one field each.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class start(
  val id: String,
  val publicIdentity: NetworkError?
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is start) return false
    if (id != other.id) return false
    if (publicIdentity != other.publicIdentity) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    // A null publicIdentity adds 0, so start("a", null) hashes to 31 * "a".hashCode().
    result = 31 * result + (publicIdentity?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "PublicUser(id=$id, publicIdentity=$publicIdentity)"

  class NetworkError(
    val __typename: String,
    val handle: ParseError?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NetworkError) return false
      if (__typename != other.__typename) return false
      if (handle != other.handle) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (handle?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "PublicIdentity(__typename=$__typename, handle=$handle)"

    fun NoConnectionError(): ParseError? = handle
  }

  class ParseError(
    val fullHandle: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ParseError) return false
      if (fullHandle != other.fullHandle) return false
      return true
    }

    override fun hashCode(): Int {
      // A null fullHandle hashes to 0, which matches the null-aware equality above.
      return fullHandle?.hashCode() ?: 0
    }

    override fun toString(): String = "Handle(fullHandle=$fullHandle)"

    fun AuthFailureError(): String? = fullHandle
  }

  fun AuthFailureError(): String = id
  fun ParseError(): NetworkError? = publicIdentity
}

/*
 * Holds one Apollo fragment result as immutable data: an owner identifier string and an ordered
 * list of nested entries, each pairing a __typename with a Logger value. Equality and hashing are
 * written by hand, field by field, at both levels. Two instances are therefore equal exactly when
 * the identifier and every list entry match in the same order. The parameterless functions only
 * return the stored fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class NoConnectionError(
    val ownerGuid: String,
    val profiles: List<NetworkError>
) : Fragment.Data {

    override fun hashCode(): Int {
        // A List hash depends on element order, so the same entries in another order usually hash
        // differently. This agrees with equals, since List equality is also order-sensitive.
        return 31 * this.ownerGuid.hashCode() + this.profiles.hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("AccountFields(ownerGuid=")
        sb.append(this.ownerGuid)
        sb.append(", profiles=")
        sb.append(this.profiles)
        sb.append(')')
        return sb.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NoConnectionError) {
            return false
        }
        val accountFields = other as NoConnectionError
        // Fields are checked in declaration order, and the first mismatch returns false without
        // comparing the rest.
        if (ownerGuid != accountFields.ownerGuid) {
            return false
        }
        if (profiles != accountFields.profiles) {
            return false
        }
        return true
    }

    class NetworkError(
        val __typename: String,
        val profileFields: Logger
    ) {

        override fun toString(): String {
            return "Profile(__typename=" + this.__typename + ", profileFields=" + this.profileFields + ")"
        }

        override fun hashCode(): Int {
            // Uses the same 31-multiplier scheme as the outer class, so it stays consistent with
            // equals only while profileFields' own hashCode agrees with its equals.
            return 31 * this.__typename.hashCode() + this.profileFields.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is NetworkError) {
                return false
            }
            val profile = other as NetworkError
            if (__typename != profile.__typename) {
                return false
            }
            if (profileFields != profile.profileFields) {
                return false
            }
            return true
        }

        fun AuthFailureError(): Logger = profileFields
    }

    fun NoConnectionError(): String = ownerGuid
    fun AuthFailureError(): List<NetworkError> = profiles
}

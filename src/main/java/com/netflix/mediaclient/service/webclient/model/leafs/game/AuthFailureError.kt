/*
 * Holds a nullable status, optional title and message, and two optional detail records: one with a
 * reason and a localized message, the other with a required action and a localized message. Both
 * nested classes compare by value over their two fields and hash those same fields, while the
 * outer class keeps the default identity-based equality.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.android.app.Status

/**
 * Wraps a failure status with its texts and the optional limit or access denied details
 * */
class AuthFailureError(
    val status: Status?,
    val title: String?,
    val message: String?,
    val parseError: ParseError?,
    val noConnectionError: NoConnectionError?
) {

    companion object

    class ParseError(val reason: String?, val localizedMessage: String?) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ParseError) return false

            if (reason != other.reason) return false
            if (localizedMessage != other.localizedMessage) return false

            return true
        }

        override fun hashCode(): Int {
            // Null fields hash as 0, so a ParseError with both fields null hashes to 31 * 0 + 0 =
            // 0, and equal instances always share a hash.
            var result = reason?.hashCode() ?: 0
            result = 31 * result + (localizedMessage?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "LimitError(reason=$reason, localizedMessage=$localizedMessage)"
        }
    }

    /**
     * Unlike reason, action cannot be null, so its hash below needs no zero fallback.
     */
    class NoConnectionError(val action: String, val localizedMessage: String?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoConnectionError) return false

            if (action != other.action) return false
            if (localizedMessage != other.localizedMessage) return false

            return true
        }

        override fun hashCode(): Int {
            var result = action.hashCode()
            result = 31 * result + (localizedMessage?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AccessDeniedError(action=$action, localizedMessage=$localizedMessage)"
        }
    }
}

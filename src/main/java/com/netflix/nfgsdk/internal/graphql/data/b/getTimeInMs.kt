package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the schema enum TokenScope, plus a UNKNOWN__ fallback.
 */
enum class getTimeInMs(val rawValue: String) {
    ACCOUNT_LITE_SESSION_TRANSFER("ACCOUNT_LITE_SESSION_TRANSFER"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("TokenScope")
    }
}

/*
 * Outcome of a whole identity request, carried by GetPlayerIdentitiesResult.
 */
package com.netflix.android.api.player

enum class RequestStatus {
    OK,
    ERROR_PLATFORM_NOT_INITIALIZED,
    ERROR_NETWORK,
    ERROR_LIMIT_EXCEEDED,
    ERROR_UNKNOWN,
}

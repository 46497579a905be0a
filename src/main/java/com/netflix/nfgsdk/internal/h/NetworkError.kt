package com.netflix.nfgsdk.internal.h

/**
 * How a request for an auto-login token ended.
 */
enum class NetworkError {
    Ok,
    Unknown,
}

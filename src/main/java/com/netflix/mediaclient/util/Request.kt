package com.netflix.mediaclient.util

/**
 * Kotlin callers reach the shared Gson as `Request.ResourceLocationType.NetworkError()`, Java callers
 * as `Request$ResourceLocationType.NetworkError()`.
 */
object Request {
    @JvmField
    val ResourceLocationType: `Request$ResourceLocationType` = `Request$ResourceLocationType`
}

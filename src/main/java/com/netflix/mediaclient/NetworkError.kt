package com.netflix.mediaclient

/**
 * Base of companion objects that carry their class's log tag.
 */
open class NetworkError(val logTag: String)

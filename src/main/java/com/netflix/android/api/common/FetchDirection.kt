package com.netflix.android.api.common

/**
 * Which side of a cursor a page is fetched from.
 */
enum class FetchDirection {
    AFTER,
    BEFORE,
}

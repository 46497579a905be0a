/*
 * Which version a conflicted slot keeps: the device's or the server's.
 */
package com.netflix.android.api.cloudsave

enum class CloudSaveResolution {
    KEEP_LOCAL,
    KEEP_REMOTE,
}

package com.netflix.mediaclient.service.deviceauth.a

/**
 * DRM security levels.
 */
enum class values {
    WIDEVINE_L1,
    WIDEVINE_L3
}

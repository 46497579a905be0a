package com.netflix.mediaclient.service.deviceauth

/**
 * Whether the device's ESN changed from the one of an earlier DRM setup.
 */
enum class AuthFailureError {
    NO_ESN_MIGRATION_L3,
    ESN_MIGRATION_L3_2_L3
}

package com.netflix.android.api.cloudsave

/**
 * Outcome of a cloud save request; value is the status's number.
 */
enum class CloudSaveStatus(val value: Int) {
    OK(0),
    SLOT_CONFLICT(1),
    ERROR_UNKNOWN(2),
    ERROR_NETWORK(3),
    ERROR_IO(4),
    ERROR_INTERNAL(5),
    ERROR_UNKNOWN_SLOT_ID(6),
    ERROR_VALIDATION(7),
    ERROR_SLOT_LIMIT_EXCEEDED(8),
    ERROR_SIZE_LIMIT_EXCEEDED(9),
    ERROR_INTERRUPTED_BY_PROFILE_SWITCH(10),
    ERROR_PLATFORM_NOT_INITIALIZED(11),
    ERROR_USER_PROFILE_NOT_SELECTED(12),
}

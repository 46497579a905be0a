package com.netflix.mediaclient.service.user

/**
 * Avatar sizes asked for with the account's profiles; value is the server's
 * ProfileAvatarDimension name.
 */
enum class AuthFailureError(val value: String) {
    SIZE_64("AVATAR_SIZE_64"),
    SIZE_320("AVATAR_SIZE_320")
}

package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry

/**
 * What a sign-out is about: the user signed out, the server's message and the credentials used.
 */
class LogoutRequest(
    val userId: String?,
    val message: String?,
    val credentialRegistry: MSLUserCredentialRegistry?
) {
    override fun toString(): String = "LogoutRequest{userId=$userId, message=$message}"
}

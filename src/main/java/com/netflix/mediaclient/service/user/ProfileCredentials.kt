package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry

/**
 * Credentials of one profile the message-security layer holds tokens for.
 */
class ProfileCredentials(private val profileId: String) : MSLUserCredentialRegistry {

    override fun NetworkError(): String = profileId
}

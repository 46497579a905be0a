/*
 * Carries one login attempt's credentials, country, recaptcha result and avatar value; id,
 * password and avatarDimensions have no defaults, so callers must pass them.
 */
package com.netflix.mediaclient.service.user

data class LoginParams(
    val id: String,
    val password: String,
    val countryCode: String? = null,
    private val countryIsoCode: String? = null,
    private val isSmartLockLogin: Boolean = false,
    val recaptchaResponseTime: Int = 0,
    val recaptchaResponseToken: String? = null,
    val recaptchaError: String? = null,
    val avatarDimensions: AuthFailureError?
)

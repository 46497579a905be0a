package com.netflix.mediaclient.ui.auth.login.phone

import java.io.Serializable

/**
 * A country of the login configuration: its region id, its phone code prefix and its name.
 */
data class PhoneCode(val id: String, val code: String, val name: String) : Serializable {

    /**
     * The phone code as it is sent with a phone number login, with a leading "+".
     */
    val formattedCountryCode: String
        get() = if (code.startsWith("+")) code else "+$code"
}

package com.netflix.mediaclient

/**
 * Result codes of the SDK's operations. [value] is the number shown to the user and stored with an
 * error; 0 and above is success, every failure is negative.
 */
enum class StatusCode(val value: Int) {
    OK(0),

    // general
    UNKNOWN(-1),
    INTERNAL_ERROR(-2),
    CONFIG_EXCEPTION(-3),
    CLIENT_ERROR(-4),
    INIT_SERVICE_TIMEOUT(-5),
    NGP_SDK_INIT_FAILED(-6),
    NGP_PLATFORM_NOT_CREATED(-7),
    NGP_AGENT_NOT_READY(-8),
    NGP_USER_AGENT_NOT_INITIALIZED(-9),
    NGP_ACTIVITY_FINISHED(-10),

    // network
    NETWORK_ERROR(-100),
    NO_CONNECTIVITY(-101),
    NET_UNKNOWN_HOST_EXCEPTION(-102),
    NET_CONNECTION_EXCEPTION(-103),
    NET_SOCKET_TIMEOUT_EXCEPTION(-104),
    NET_GENERAL_NETWORK_ERROR(-105),
    SERVER_ERROR(-110),
    RESPONSE_PARSE_ERROR(-111),

    // sign-in
    USER_SIGNIN_FAILURE_DEFAULT(-200),
    USER_SIGNIN_FAILURE_INELIGIBLE(-201),
    USER_SIGNIN_FAILURE_INACTIVE_SUBSCRIPTION(-202),
    USER_SIGNIN_FAILURE_UNKNOWN(-203),
    USER_SIGNIN_THROTTLED(-204),
    USER_SIGNIN_MISSING_FIELDS(-205),
    USER_SIGNIN_AUI_DGS_BAD_RESPONSE(-206),
    ERROR_UNRECOGNIZED_EMAIL(-210),
    ERROR_UNRECOGNIZED_PHONE(-211),
    ERROR_UNRECOGNIZED_CONSUMPTION(-212),
    ERROR_UNRECOGNIZED_REDIRECT(-213),
    ERROR_INCORRECT_PASSWORD(-214),
    ERROR_ACCOUNT_PASSWORD_NOT_SET(-215),
    NGP_LOGIN_INCORRECT_PHONE_NUMBER(-216),
    NGP_LOGIN_CONFIG_BAD_RESPONSE(-217),

    // single sign-on
    SIGNIN_NO_SSO_TOKEN(-300),
    CONSUME_SSO_TOKEN_FAILURE(-301),
    CONSUME_SSO_TOKEN_INVALID(-302),
    NGP_CREATE_SSO_TOKEN_FAILED(-303),
    NGP_RENEW_SSO_TOKEN_FAILED(-304),

    // push messaging
    PUSH_FAILED_TO_REGISTER_TOKEN(-400),
    PUSH_FAILED_TO_REVOKE_TOKEN(-401),

    // profiles and logout
    MSL_SWITCH_PROFILE_FAILED(-500),
    MSL_LOGOUT_FAILED(-501),
    SWITCH_PROFILE_NOT_MATURE_ENOUGH(-502),
    NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR(-503),

    // game access
    NGP_ACCESS_APP_UPDATE_REQUIRED(-600),
    NGP_ACCESS_FORCE_LOGOUT(-601),
    NGP_ACCESS_UNKNOWN_RESPONSE(-602),
    NGP_OFFLINE_TOKEN_EXPIRED(-603),

    // reCAPTCHA through Google Play services
    NGP_NO_SITE_KEY(-700),
    NGP_GPS_NOT_INSTALLED(-701),
    NGP_GPS_OLD_VERSION(-702),
    NGP_GPS_UPDATING(-703),
    NGP_GPS_INELIGIBLE_OTHER(-704),
    NGP_GPS_INIT_ERROR(-705),
    NGP_GPS_EXECUTE_ERROR(-706),
    NGP_GPS_TIME_OUT(-707),

    // public handle
    PUBLIC_HANDLE_REGEX_VALIDATION_ERROR(-800),
    PUBLIC_HANDLE_MODERATION_ERROR(-801),
    PUBLIC_HANDLE_UNAVAILABLE_ERROR(-802),
    ;

    val code: Int
        get() = value

    fun NetworkError(): Int = value

    /**
     * True for a success code.
     */
    fun AuthFailureError(): Boolean = value >= 0

    companion object {
        /**
         * The code with this value, or null when there is none.
         */
        @JvmStatic
        fun JSONException(value: Int): StatusCode? = entries.firstOrNull { it.value == value }
    }
}

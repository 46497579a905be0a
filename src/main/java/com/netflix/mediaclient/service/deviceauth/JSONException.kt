package com.netflix.mediaclient.service.deviceauth

/**
 * The server environments (API stacks) the SDK can talk to.
 */
enum class JSONException {
    TEST,
    INT,
    STAGING,
    PROD;

    companion object {
        /**
         * The stack of that name, or null.
         */
        @JvmStatic
        fun ParseError(name: String?): JSONException? = entries.firstOrNull { it.name == name }

        @JvmStatic
        fun JSONException(stack: JSONException?): Boolean = stack != null
    }
}

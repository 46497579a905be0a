package com.netflix.mediaclient.service.webclient.volley

import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.StatusCode

/**
 * A response whose content tells of a failure; the message names the [StatusCode] of that failure.
 */
open class ParsingException(message: String?) : VolleyError(message) {

    constructor(statusCode: StatusCode) : this(statusCode.name)

    companion object {
        /**
         * The status code a message names, by name or by value; RESPONSE_PARSE_ERROR when it names
         * none.
         */
        @JvmStatic
        fun AuthFailureError(message: String?): StatusCode {
            val text = message?.trim() ?: return StatusCode.RESPONSE_PARSE_ERROR
            return StatusCode.entries.firstOrNull { it.name == text }
                ?: text.toIntOrNull()?.let { StatusCode.JSONException(it) }
                ?: StatusCode.RESPONSE_PARSE_ERROR
        }
    }
}

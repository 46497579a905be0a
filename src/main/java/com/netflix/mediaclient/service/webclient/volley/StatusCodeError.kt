package com.netflix.mediaclient.service.webclient.volley

import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.StatusCode

/**
 * A Volley error that carries the [StatusCode] it stands for.
 */
open class StatusCodeError(private val statusCode: StatusCode, message: String? = statusCode.name) : VolleyError(message) {

    fun JSONException(): StatusCode = statusCode
}

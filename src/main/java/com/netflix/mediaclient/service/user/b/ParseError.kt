package com.netflix.mediaclient.service.user.b

import com.netflix.mediaclient.android.app.Status

/**
 * The owner of the user agent's init workflow: told once, with the workflow's result.
 */
interface ParseError {
    fun NetworkError(status: Status)
}

/*
 * Sealed player contract: a required id and an optional handle.
 */
package com.netflix.games.d

sealed interface ParseError {
    fun AuthFailureError(): String?
    fun JSONException(): String
}

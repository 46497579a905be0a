/*
 * Declares an id-list lookup answered through a callback, plus a nullable ParseError getter.
 */
package com.netflix.games.d

import com.netflix.games.util.Callback

interface AuthFailureError {
    fun NoConnectionError(ids: List<String>, callback: Callback<NetworkError>)
    fun AuthFailureError(): ParseError?
}

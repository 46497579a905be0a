package com.netflix.games.achievements.db

class AuthFailureError {

    fun codeOf(state: NetworkError): Int {
        return state.code
    }

    fun codeOf(state: Request): Int {
        return state.ordinal
    }

    /**
     * Returns null for a code no state uses, such as 1.
     */
    fun networkErrorAt(index: Int): NetworkError? {
        return NetworkError.codeMap()[index]
    }

    /**
     * An out-of-range index throws instead.
     */
    fun requestAt(index: Int): Request {
        return Request.values()[index]
    }
}

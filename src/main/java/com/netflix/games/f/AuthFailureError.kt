package com.netflix.games.f

/**
 * Logging interface for the module.
 * @see [Logger]
 */
interface AuthFailureError {
    fun JSONException(): ParseError

    fun ParseError(): String

    /**
     * The Logger helpers of these names as members, so implementing classes reach them before
     * their own functions of the same name: msg is logged through JSONException(), tagged with
     * ParseError().
     */
    fun AuthFailureError(msg: String) {
        JSONException().NoConnectionError(tag = ParseError(), msg = msg)
    }

    fun NoConnectionError(msg: String) {
        JSONException().AuthFailureError(tag = ParseError(), msg = msg)
    }

    /**
     * Convenience method to log a value in a [com.netflix.games.AuthFailureError] if it's of type [com.netflix.games.AuthFailureError.NetworkError]
     */
    fun <A, X : Any> NoConnectionError(
            failure: com.netflix.games.AuthFailureError<A, X>,
            msg: (X) -> String = Any::toString
    ): com.netflix.games.AuthFailureError<A, X> =
            failure.apply {
                // Only the NetworkError case logs. msg is passed inside a lambda, so it runs only
                // when the logger evaluates it. The same failure is returned for chaining.
                when (this) {
                    is com.netflix.games.AuthFailureError.NetworkError -> {
                        this@AuthFailureError.JSONException().AuthFailureError(this@AuthFailureError.ParseError()) { msg(this.AuthFailureError()) }
                    }
                    is com.netflix.games.AuthFailureError.AuthFailureError_2 -> {} // No-op
                }
            }

    companion object Logger {
        /**
         * Each helper sends the message to a different method of JSONException(), tagged with
         * ParseError().
         */
        fun AuthFailureError.AuthFailureError(msg: String) {
            JSONException().NoConnectionError(tag = ParseError(), msg = msg)
        }

        fun AuthFailureError.NoConnectionError(msg: String) {
            JSONException().AuthFailureError(tag = ParseError(), msg = msg)
        }

        fun AuthFailureError.ParseError(msg: String) {
            JSONException().ParseError(tag = ParseError(), msg = msg)
        }

        private const val KEY = -6140654777099542369
        private val scrambledChars = charArrayOf('m', '\u20fa', '\u414d', '\u61ae', '\u821d', '\ua37c', '\uc3df')
        /**
         * The lock is needed because the loop counter is a shared static field, and concurrent
         * calls would corrupt each other's index. offset + length must not exceed the seven stored
         * chars.
         */
        private fun unscramble(offset: Int, length: Int, mask: Char): String {
            synchronized (com.b.d.ParseError.JSONException) {
                val data = CharArray(length)
                com.b.d.ParseError.NetworkError = 0

                while (com.b.d.ParseError.NetworkError < length) {
                    // Each output char is the stored char xor (index * KEY) xor mask. Only the low
                    // 16 bits survive toChar.
                    data[com.b.d.ParseError.NetworkError] = ((scrambledChars[com.b.d.ParseError.NetworkError + offset].code.toLong() xor
                            ((com.b.d.ParseError.NetworkError * KEY)) xor mask.code.toLong()).toInt()).toChar()
                    com.b.d.ParseError.NetworkError++
                }
                return String(data)
            }
        }
    }
}

/*
 * Supplies a result holding either a ParseError or a NotSet or System failure.
 */
package com.netflix.games.d

fun interface PlayerResult {
    fun result(): com.netflix.games.AuthFailureError<ParseError, Failure>

    sealed interface Failure {
        data object NotSet : Failure
        data class System(val throwable: Throwable) : Failure
    }

}

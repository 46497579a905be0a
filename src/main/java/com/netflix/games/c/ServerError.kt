/*
 * Keeps the push messaging token in a private preferences file, turning each storage outcome into
 * a success or typed failure value instead of a thrown exception. The write path stores the raw
 * value. The read path re-runs it through the MessagingToken factory, so a stored blank value
 * comes back as a failure. Each call first hands a description to the inherited AuthFailureError,
 * with the token masked.
 */
package com.netflix.games.c

import android.content.Context
import android.content.SharedPreferences

class ServerError private constructor(
    context: Context,
    private val logger: com.netflix.games.f.ParseError,
    private val tag: String,
) : ResourceLocationType, com.netflix.games.f.AuthFailureError {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("nfxpref", Context.MODE_PRIVATE)

    constructor(
        context: Context,
        logger: com.netflix.games.f.ParseError
    ) : this(
        context,
        logger,
        "MessagingStoreImpl"
    )

    override fun JSONException(): com.netflix.games.f.ParseError = logger

    override fun ParseError(): String = tag

    override fun ParseError(messagingToken: MessagingToken): Any {
        // The token value itself is kept out of the log.
        AuthFailureError("writeMessagingToken(messagingToken=***)")
        // apply commits to the in-memory preferences at once and writes to disk in the background,
        // so the success returned here reflects the in-memory update.
        return runCatching {
            prefs.edit()
                .putString(TOKEN_KEY, messagingToken.value)
                .apply()
            com.netflix.games.AuthFailureError.AuthFailureError_2(Unit)
        }.getOrElse {
            com.netflix.games.AuthFailureError.NetworkError(ResourceLocationType.NetworkError.AuthFailureError(it))
        }
    }

    override fun NetworkError(): Any {
        AuthFailureError("readMessagingToken()")
        return runCatching {
            // No stored value gives ResourceLocationType.AuthFailureError.NetworkError, a blank
            // stored value gives the wrapped Blank error, and anything else gives the token.
            // getString throws ClassCastException if the key holds a non-string, which lands in
            // getOrElse.
            prefs.getString(TOKEN_KEY, null)
                ?.let {
                    when (val result = MessagingToken.NetworkError(it)) {
                        is com.netflix.games.AuthFailureError.AuthFailureError_2 ->
                            com.netflix.games.AuthFailureError.AuthFailureError_2(result.ParseError())
                        is com.netflix.games.AuthFailureError.NetworkError ->
                            com.netflix.games.AuthFailureError.NetworkError(
                                ResourceLocationType.AuthFailureError.NoConnectionError(result.AuthFailureError())
                            )
                    }
                }
                ?: com.netflix.games.AuthFailureError.NetworkError(ResourceLocationType.AuthFailureError.NetworkError)

        }.getOrElse {
            com.netflix.games.AuthFailureError.NetworkError(ResourceLocationType.AuthFailureError.AuthFailureError_2(it))
        }
    }

    companion object {
        // Preferences key holding the push messaging token.
        private const val TOKEN_KEY = "nf_push_token"
    }

}

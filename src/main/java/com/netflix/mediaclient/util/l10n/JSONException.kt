/*
 * Records leaderboard request starts, completions and failures as logger events, and builds
 * contexts whose configuration carries a user locale. Each event includes the priority from the
 * optional `ParseError`, or null when none was given. The companion copies the context's
 * configuration, sets the locale taken from the `reinitForVppa` value and returns a new context
 * from it. It also offers a helper that fills in a locale only when a configuration has none.
 * Static wrappers expose these extensions to Java under explicit names.
 */
package com.netflix.mediaclient.util.l10n

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.LeaderboardEventCompleted
import com.netflix.cl.model.event.discrete.game.LeaderboardEventStarted
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.reinitForVppa
import com.netflix.nfgsdk.internal.g.ParseError
import java.util.Locale

class JSONException(
    private val parseError: ParseError?
) : com.netflix.nfgsdk.internal.leaderboard.c.NetworkError {
    /**
     * Logs the start of a leaderboard request by name and request type.
     */
    override fun NetworkError(requestType: LeaderboardService, leaderboardName: String) {
        Logger.logEvent(
            LeaderboardEventStarted(
                leaderboardName,
                requestType,
                parseError?.sendPriority()
            )
        )
    }

    /**
     * Logs completion with the response code, passed through as the given string.
     */
    override fun NetworkError(requestType: LeaderboardService, leaderboardName: String, responseCode: String) {
        Logger.logEvent(
            LeaderboardEventCompleted(
                leaderboardName,
                requestType,
                responseCode,
                parseError?.sendPriority()
            )
        )
    }

    /**
     * Reports a leaderboard API failure, with the status name and its numeric value recorded as
     * two separate strings in the error details.
     */
    override fun JSONException(status: LeaderboardStatus, throwable: Throwable) {
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.leaderboardApi,
                ErrorDetails(
                    status.name,
                    status.value.toString(),
                    null,
                    Log.NoConnectionError(throwable),
                    null
                ),
                parseError?.sendPriority()
            )
        )
    }

    companion object {
        @JvmStatic
        fun Context.ParseError(): Context {
            val vppa: reinitForVppa = com.netflix.games.NetworkError.AuthFailureError(this)
            // Works on a copy, so the receiver's own resources keep their configuration.
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(vppa.NoConnectionError().NetworkError())
            // Returns a new context; the receiver context itself is not changed.
            return createConfigurationContext(configuration)
        }

        // Sets the given locale only when the configuration has no locale yet
        @JvmStatic
        fun Configuration.AuthFailureError(locale: Locale?): Configuration = apply {
            // On API 24 and up the locale list is counted; below that, only the single legacy
            // field is checked. For example, API 23 with a null locale gives 0, so the locale is
            // applied.
            val numLocales = if (Build.VERSION.SDK_INT >= 24) locales.size() else if (this.locale != null) 1 else 0
            if (numLocales != 0) {
                return@apply
            }

            // When a null locale meets an empty configuration, the configuration stays without a
            // locale.
            if (locale != null) {
                this.locale = locale
            }
        }

        // The forms the callers use: the extensions above with the receiver as first argument.
        @JvmStatic
        @JvmName("userLocaleContextOf")
        fun ParseError(context: Context): Context = context.ParseError()

        /**
         * Does the same as `userLocaleContextOf` but keeps its own name for Java callers.
         */
        @JvmStatic
        fun getUserLocaleStringResource(context: Context): Context = context.ParseError()

        @JvmStatic
        @JvmName("setLocaleIfNoneOf")
        fun AuthFailureError(configuration: Configuration, locale: Locale?): Configuration =
            configuration.AuthFailureError(locale)
    }
}

/*
 * Builds a player record from the signed-in profile on the user agent and returns it in a result
 * wrapper, or a failure case when data is missing. Each outcome with no profile, or with a
 * complete profile, is passed to the player-identity reporter along with the session id from the
 * session agent. The logger and the tag are exposed through overrides so the inherited helpers can
 * use them.
 */
package com.netflix.games.d

import com.netflix.mediaclient.service.user.UserAgent

class EventSender private constructor(
    private val userAgent: UserAgent,
    private val gameSessionAgent: com.netflix.mediaclient.service.ParseError,
    clLogger: com.netflix.games.b.NoConnectionError,
    private val logger: com.netflix.games.f.ParseError,
    private val tag: String,
) : sendPriority, com.netflix.games.f.AuthFailureError {
    /**
     * Created once from the constructor's clLogger. NetworkError() uses it to report both the
     * no-profile outcome and the success outcome.
     */
    private val playerIdentity: com.netflix.nfgsdk.internal.playeridentity.ParseError =
        com.netflix.nfgsdk.internal.playeridentity.ParseError(clLogger)

    /**
     * Only forwards to the inherited implementation, with no change to the arguments or the
     * result.
     */
    override fun <A, X : Any> NoConnectionError(
        e: com.netflix.games.AuthFailureError<out A, out X>,
        function: (X) -> String
    ): com.netflix.games.AuthFailureError<A, X> =
        super.NoConnectionError(e, function)

    override fun JSONException(): com.netflix.games.f.ParseError = logger

    override fun ParseError(): String = tag

    /**
     * The primary constructor is private, so this is the only public way to build the class, and
     * it always sets the tag to "PlayerStoreImpl".
     */
    constructor(
        userAgent: UserAgent,
        gameSessionAgent: com.netflix.mediaclient.service.ParseError,
        clLogger: com.netflix.games.b.NoConnectionError,
        logger: com.netflix.games.f.ParseError,
    ) : this(userAgent, gameSessionAgent, clLogger, logger, "PlayerStoreImpl")

    /**
     * Checks run in order: profile, ucid, then access token. Only the no-profile branch and the
     * success branch call the identity reporter.
     */
    override fun NetworkError(): com.netflix.games.AuthFailureError<com.netflix.games.d.ParseError, sendPriority.NetworkError> {
        val profile = userAgent.currentProfile
        // This value is used only by the no-profile report. The success path asks the session
        // agent again at its own report.
        val sessionId = gameSessionAgent.sendPriority()
        if (profile == null) {
            NoConnectionError(
                "getCurrentPlayer() returned null. No profile was selected"
            )
            playerIdentity.reportCurrentPlayerIdentity(
                null,
                sessionId,
                "No profile selected"
            )
            return com.netflix.games.AuthFailureError.NetworkError(
                sendPriority.NetworkError.AuthFailureError.NetworkError
            )
        }
        val ucid = profile.getUcid()
        // A missing ucid or access token returns the wrapped IllegalStateException. No identity
        // report is made for it.
        if (ucid == null) {
            return com.netflix.games.AuthFailureError.NetworkError(
                sendPriority.NetworkError.NetworkError_2(IllegalStateException("ucid must not be null"))
            )
        }
        val gamerAccessToken = profile.getGamerAccessToken()
        if (gamerAccessToken == null) {
            return com.netflix.games.AuthFailureError.NetworkError(
                sendPriority.NetworkError.NetworkError_2(
                    IllegalStateException("gamerAccessToken must not be null")
                )
            )
        }
        val gamerProfileId = profile.gamerProfileId

        // Profiles that carry a gamer profile id get the legacy player model
        val currentPlayer: com.netflix.games.d.ParseError = if (gamerProfileId.isNullOrBlank()) {
            // Null, "" or "  " all count as blank and pick this type, for example. A value such as
            // "p1" picks JSONException and stores that id.
            com.netflix.games.d.NoConnectionError(
                ucid,
                profile.getFullHandle(),
                PreferencesImpl(profile.getPrimaryLanguage()),
                gamerAccessToken
            )
        } else {
            com.netflix.games.d.JSONException(
                ucid,
                profile.getFullHandle(),
                PreferencesImpl(profile.getPrimaryLanguage()),
                gamerAccessToken,
                gamerProfileId
            )
        }

        // Passes null as the reason, which marks this report as a success.
        playerIdentity.reportCurrentPlayerIdentity(
            currentPlayer,
            gameSessionAgent.sendPriority(),
            null
        )

        return com.netflix.games.AuthFailureError.AuthFailureError_2(currentPlayer)
    }
}

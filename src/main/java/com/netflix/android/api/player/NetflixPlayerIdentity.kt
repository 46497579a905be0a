package com.netflix.android.api.player

/**
 * The current player's identity and a lookup of other players' identities by id.
 */
interface NetflixPlayerIdentity {

    /**
     * Null while no profile is selected.
     */
    val currentPlayer: PlayerIdentity?

    fun getPlayerIdentities(playerIds: List<String>, callback: GetPlayerIdentitiesCallback)

    fun interface GetPlayerIdentitiesCallback {
        fun onGetPlayerIdentities(result: GetPlayerIdentitiesResult)
    }

    /**
     * identities holds one result per requested id when the status is OK, and is null otherwise;
     * description explains a failure.
     */
    class GetPlayerIdentitiesResult(
        val identities: Map<String, PlayerIdentityResult>?,
        val status: RequestStatus,
        val description: String?,
    ) {
        override fun toString(): String =
            "GetPlayerIdentitiesResult(identities=$identities, status=$status, description=$description)"
    }

    class PlayerIdentityResult(
        val status: PlayerIdentityStatus,
        val playerIdentity: PlayerIdentity?,
    ) {
        override fun toString(): String = "PlayerIdentityResult(status=$status, playerIdentity=$playerIdentity)"
    }
}

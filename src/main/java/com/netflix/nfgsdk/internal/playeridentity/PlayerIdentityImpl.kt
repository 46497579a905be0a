/*
 * Holds a player id and nullable handle; as a non-data class, equality is by reference.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.android.api.player.PlayerIdentity

 internal class PlayerIdentityImpl (
        override val playerId: String,
        override val handle: String?) : PlayerIdentity

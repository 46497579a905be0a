package com.netflix.nfgsdk.internal.a

/**
 * App id entry of the game data
 */
internal data class ParseError(val id: String, val version: Int, val key: String) {
    /**
     * Appears inside the GameData string, since the outer toString interpolates appId.
     */
    override fun toString(): String = "AppId(id=$id, version=$version, key=$key)"
}

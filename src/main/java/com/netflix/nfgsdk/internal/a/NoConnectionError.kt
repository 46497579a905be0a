/*
 * Holds the decrypted game data, and its toString labels it GameData. fromJson builds the nested
 * "appid" object into ParseError and reads the top-level strings, and any missing required field
 * makes org.json throw JSONException.
 */
package com.netflix.nfgsdk.internal.a

import org.json.JSONObject

internal data class NoConnectionError(
    val appId: ParseError,
    val kmgm: String,
    val bugsnag: String,
    val backtrace: String
) {
    override fun toString(): String =
        "GameData(appId=$appId, kmgm=$kmgm, bugsnag=$bugsnag, backtrace=$backtrace)"

    internal companion object {
        fun fromJson(json: JSONObject): NoConnectionError {
            val appId = json.getJSONObject("appid").run {
                ParseError(
                    id = getString("id"),
                    version = getInt("version"),
                    key = getString("key")
                )
            }
            val bugsnag = json.getString("bugsnag")
            val backtrace = json.getString("backtrace")
            // Only kmgm is optional, so a missing key gives "" rather than an exception.
            val kmgm = json.optString("kmgm", "")
            return NoConnectionError(
                appId = appId,
                kmgm = kmgm,
                bugsnag = bugsnag,
                backtrace = backtrace
            )
        }
    }
}

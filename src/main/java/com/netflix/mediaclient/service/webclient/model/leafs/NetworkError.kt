/*
 * Holds one user profile and moves it between two forms. One constructor reads a GraphQL profile
 * fragment, another reads a JSONObject, and toString writes JSON under the same keys that the
 * JSONObject constructor reads back. Most fields are private and exposed only through the
 * UserProfile getters, while handle, gaming, logging, token and handle-configuration fields are
 * public overrides. Each toString call also logs a copy of that JSON with the access token
 * removed.
 */
package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.removeExclusiveContext
import com.netflix.nfgsdk.internal.graphql.data.fragment.Logger
import org.json.JSONObject

class NetworkError : UserProfile
{
    // guid and name stay null when the source lacks them. getProfileGuid and getProfileName apply
    // !! to them, so those getters throw on such a profile.
    private var guid: String? = null
    // This has no default. The Logger constructor takes it from the fragment, and the JSON
    // constructor falls back to "BADUCID". Reading it before assignment throws.
    override lateinit var ucid: String
    private var name: String? = null
    private var avatar: String? = null
    // All three flags default to false, and both constructors also fall back to false when a flag
    // is missing or null.
    private var kids: Boolean = false
    private var pinLocked: Boolean = false
    private var primary: Boolean = false
    private var language: String? = null

    override var fullHandle: String? = null

    override var gamerProfileId: String? = null
    override var loggingId: String? = null
    override var gamerAccessToken: String? = null

    override var handleConfiguration: HandleConfiguration? = null

    override fun getAvatarUrl(): String?
    {
        return avatar
    }

    override fun isPrimaryProfile(): Boolean
    {
        return primary
    }

    override fun isProfilePinLocked(): Boolean
    {
        return pinLocked
    }

    override fun isKidsProfile(): Boolean
    {
        return kids
    }

    override fun getPrimaryLanguage(): String?
    {
        return language
    }

    override fun getProfileName(): String
    {
        return name!!
    }

    override fun getProfileGuid(): String
    {
        return guid!!
    }

    // Builds the full JSON form, including the access token. Optional strings are added only when
    // removeExclusiveContext.AuthFailureError accepts them, while guid, name, the three flags and
    // ucid are always written.
    override fun toString(): String {
        val jsonObject = JSONObject()
        try {
            // A null guid or name makes its getter throw a NullPointerException, which the catch
            // below does not handle.
            jsonObject.put("guid", this.getProfileGuid())
            if (removeExclusiveContext.AuthFailureError(this.gamerProfileId)) {
                jsonObject.put("profileGamingId", this.gamerProfileId)
            }
            if (removeExclusiveContext.AuthFailureError(this.loggingId)) {
                jsonObject.put("profileLoggingId", this.loggingId)
            }
            if (removeExclusiveContext.AuthFailureError(this.gamerAccessToken)) {
                jsonObject.put("gamerAccessToken", this.gamerAccessToken)
            }
            jsonObject.put("name", this.getProfileName())
            jsonObject.put("isPrimary", this.isPrimaryProfile())
            jsonObject.put("isPinLocked", this.isProfilePinLocked())
            jsonObject.put("isKids", this.isKidsProfile())
            if (removeExclusiveContext.AuthFailureError(this.getPrimaryLanguage())) {
                jsonObject.put("primaryLanguage", this.getPrimaryLanguage())
            }
            if (removeExclusiveContext.AuthFailureError(this.getAvatarUrl())) {
                // The avatar is nested as an object with a "url" key, the shape the JSON
                // constructor reads.
                val avatarObject = JSONObject()
                jsonObject.put("avatar", avatarObject)
                avatarObject.put("url", this.getAvatarUrl())
            }
            if (removeExclusiveContext.AuthFailureError(this.fullHandle)) {
                jsonObject.put("fullHandle", this.fullHandle)
            }
            jsonObject.put("ucid", this.ucid)
            // The four configuration fields are written under the key names the JSON constructor
            // expects.
            if (this.handleConfiguration != null) {
                val handleConfigurationJson = JSONObject()
                handleConfigurationJson.put("minHandleLength", this.handleConfiguration!!.minLength)
                handleConfigurationJson.put("maxHandleLength", this.handleConfiguration!!.maxLength)
                handleConfigurationJson.put("handlePattern", this.handleConfiguration!!.pattern)
                handleConfigurationJson.put("isHandleRequired", this.handleConfiguration!!.isHandleRequired)
                jsonObject.put("handleConfiguration", handleConfigurationJson)
            }
        } catch (e: org.json.JSONException) {
            Log.NetworkError("UserProfile", e, "failed in json string")
        }

        // The access token is left out of the logged copy
        val loggedJson = JSONObject(jsonObject.toString())
        // The copy is reparsed from the string, so removing the token from it leaves jsonObject
        // unchanged.
        loggedJson.remove("gamerAccessToken")
        Log.JSONException("UserProfile", "user string=" + loggedJson)
        // The returned string keeps gamerAccessToken, so the JSON constructor can restore it.
        return jsonObject.toString()
    }

    // Each field is read from the fragment's accessors, and null booleans become false. Avatar,
    // handle and handle configuration come through safe-call chains, so a missing level leaves the
    // field null. gamerProfileId, loggingId and gamerAccessToken are not set here.
    constructor(profile: Logger)
    {
        guid = profile.JSONException()
        ucid = profile.ParseError()
        name = profile.NetworkError()
        kids = profile.NoConnectionError() ?: false
        pinLocked = profile.values() ?: false
        primary = profile.AuthFailureError() ?: false
        language = profile.valueOf()
        avatar = profile.`Request$ResourceLocationType`()?.NetworkError()

        fullHandle = profile.Request()?.AuthFailureError()?.JSONException()
        val handleConfig = profile.ServerError()?.NoConnectionError()?.JSONException()

        // The configuration is built only when its first three values are present. The fourth,
        // handleConfig.ParseError()!!.ParseError(), is passed without a check.
        if (handleConfig != null && handleConfig.ParseError() != null &&
                handleConfig.ParseError()!!.AuthFailureError() != null &&
                handleConfig.ParseError()!!.NetworkError() != null &&
                handleConfig.ParseError()!!.NoConnectionError() != null) {
            handleConfiguration = HandleConfiguration(handleConfig.ParseError()!!.AuthFailureError()!!,
                    handleConfig.ParseError()!!.NetworkError()!!, handleConfig.ParseError()!!.NoConnectionError()!!,
                    handleConfig.ParseError()!!.ParseError()) }
    }

    // Each key is read only when present and not JSON null, with null or false as defaults. A
    // value of the wrong type raises JSONException, so fields read after it keep their defaults.
    constructor(json: JSONObject)
    {
        try
        {
            guid = if (json.isNull("guid")) null else json.getString("guid")
            name = if (json.isNull("name")) null else json.getString("name")
            primary = if (json.isNull("isPrimary")) false else json.getBoolean("isPrimary")
            pinLocked = if (json.isNull("isPinLocked")) false else json.getBoolean("isPinLocked")
            kids = if (json.isNull("isKids")) false else json.getBoolean("isKids")
            val avatarObject = if (json.isNull("avatar")) null else json.getJSONObject("avatar")
            if (avatarObject != null) {
                avatar = if (avatarObject!!.isNull("url")) null else avatarObject.getString("url")
            }

            gamerProfileId = if (json.isNull("profileGamingId")) null else json.getString("profileGamingId")
            gamerAccessToken = if (json.isNull("gamerAccessToken")) null else json.getString("gamerAccessToken")
            loggingId = if (json.isNull("profileLoggingId")) null else json.getString("profileLoggingId")
            language = if (json.isNull("primaryLanguage")) null else json.getString("primaryLanguage")
            fullHandle = if (json.isNull("fullHandle")) null else json.getString("fullHandle")
            // "BADUCID" marks a stored profile without a ucid
            ucid = if (json.isNull("ucid")) "BADUCID" else json.getString("ucid")

            val handleConfigJson = if (json.isNull("handleConfiguration")) null else json.getJSONObject("handleConfiguration")
            if (handleConfigJson != null) {
                // Missing lengths become -1. For example, a handleConfiguration holding only
                // "handlePattern":"x" yields HandleConfiguration(-1, -1, "x", false).
                val minHandle = if (handleConfigJson.isNull("minHandleLength")) (-1) else handleConfigJson.getInt("minHandleLength")
                val maxHandle = if (handleConfigJson.isNull("maxHandleLength")) (-1) else handleConfigJson.getInt("maxHandleLength")
                val pattern = if (handleConfigJson.isNull("handlePattern")) null else handleConfigJson.getString("handlePattern")
                val handleRequired = if (handleConfigJson.isNull("isHandleRequired")) false else handleConfigJson.getBoolean("isHandleRequired")
                // Built only with a "handlePattern", as from the server's profile; otherwise
                // handleConfiguration stays null.
                if (pattern != null) handleConfiguration = HandleConfiguration(minHandle, maxHandle, pattern, handleRequired)
            }
        }
        catch (e: org.json.JSONException)
        {
            // The error is logged and swallowed, so the object is still constructed with whatever
            // fields were read before the failure.
            Log.AuthFailureError("UserProfile", e, "Failed to extract data")
        }
    }
}

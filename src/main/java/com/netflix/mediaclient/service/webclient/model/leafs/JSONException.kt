package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.User
import org.json.JSONObject

/**
 * The signed-in account's user, made from the primary profile or read back from the JSON that
 * toString writes.
 */
class JSONException : User {
    private var userGuid: String? = null
    private var userName: String? = null

    constructor(userGuid: String?, userName: String?) {
        this.userGuid = userGuid
        this.userName = userName
    }

    /**
     * Reads the keys toString writes; a text that is not such JSON leaves both null.
     */
    constructor(json: String) {
        try {
            val jsonObject = JSONObject(json)
            userGuid = if (jsonObject.isNull("userGuid")) null else jsonObject.getString("userGuid")
            userName = if (jsonObject.isNull("userName")) null else jsonObject.getString("userName")
        } catch (e: org.json.JSONException) {
            Log.ParseError("User", e, "Failed to read user")
        }
    }

    override fun getUserGuid(): String? = userGuid

    fun getUserName(): String? = userName

    override fun toString(): String {
        val jsonObject = JSONObject()
        jsonObject.put("userGuid", userGuid ?: JSONObject.NULL)
        jsonObject.put("userName", userName ?: JSONObject.NULL)
        return jsonObject.toString()
    }
}

package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.webclient.model.leafs.NetworkError
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.eventAdded
import org.json.JSONArray

/**
 * The stored profile list (useragent_userprofiles_data) and the handle check of a profile.
 */
object canSendEvent {
    private const val TAG = "nf_userAgent_profiles"

    /**
     * The profiles stored as a JSON array of profile objects, or null when the text is not such
     * an array. The list can be changed.
     */
    @JvmStatic
    fun NoConnectionError(json: String?): MutableList<UserProfile>? {
        if (json == null) {
            return null
        }
        return try {
            val array = JSONArray(json)
            val profiles = ArrayList<UserProfile>(array.length())
            for (i in 0 until array.length()) {
                profiles.add(NetworkError(array.getJSONObject(i)))
            }
            profiles
        } catch (e: org.json.JSONException) {
            Log.ParseError(TAG, e, "stored profiles are not readable")
            null
        }
    }

    /**
     * Stores the profiles as a JSON array; null removes them.
     */
    @JvmStatic
    fun ParseError(context: Context, profiles: List<UserProfile>?) {
        if (profiles == null) {
            eventAdded.NetworkError(context, "useragent_userprofiles_data")
            return
        }
        val array = JSONArray()
        for (profile in profiles) {
            try {
                array.put(org.json.JSONObject(profile.toString()))
            } catch (e: org.json.JSONException) {
                Log.ParseError(TAG, e, "profile is not storable: ${profile.profileGuid}")
            }
        }
        eventAdded.NetworkError(context, "useragent_userprofiles_data", array.toString())
    }

    /**
     * True when the profile must have a gamer handle and has none yet.
     */
    @JvmStatic
    fun NetworkError(profile: UserProfile): Boolean {
        return profile.handleConfiguration?.isHandleRequired == true && profile.fullHandle.isNullOrEmpty()
    }
}

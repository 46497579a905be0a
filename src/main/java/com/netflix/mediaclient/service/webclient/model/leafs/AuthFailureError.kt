/*
 * Converts the raw profile fragments once, at construction, into UserProfile objects. It then
 * derives the user from the first profile flagged primary.
 */
package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.service.webclient.model.leafs.game.ParseError
import com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError

/**
 * Account data: the owner GUID, the account's user profiles and the user built from the primary profile.
 */
class AuthFailureError(val ownerGuid: String, private val profiles:
List<NoConnectionError.NetworkError>)
{
    /**
     * This is initialized before the init block reads it. It may be null when conversion yields no
     * list.
     */
    val userProfiles: List<UserProfile>? = ParseError.toUserProfiles(profiles)
    val user: JSONException?
    init
    {
        val primaryProfile = primaryProfile()
        // user is null when the list is null or empty or has no primary profile. With several
        // primaries, the first in list order wins.
        user = primaryProfile?.let { JSONException(it.getProfileGuid(), it.getProfileName()) }
    }

    fun primaryProfile(): UserProfile? {
        if (userProfiles != null && !userProfiles.isEmpty()) {
            for (profile in userProfiles) {
                if (profile.isPrimaryProfile()) {
                    return profile
                }
            }
        }
        return null
    }

    override fun toString(): String {
        val sb = StringBuilder("AccountData{ownerGuid='$ownerGuid', user=$user, userProfiles=[\n")
        // This requires userProfiles to be non-null. Each profile prints through its own toString,
        // which also logs it.
        for (profile in userProfiles!!) {
            sb.append("$profile,\n")
        }
        sb.append("]}")
        return sb.toString()
    }

}

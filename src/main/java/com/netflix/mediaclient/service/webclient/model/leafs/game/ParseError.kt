/*
 * Maps the graphql NoConnectionError fragment into app models: its nested entries become
 * UserProfile objects through NetworkError, and a whole account becomes the leafs AuthFailureError
 * built from two of its members. allProfilesHaveData checks each entry with all, so an empty list
 * returns true.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.webclient.model.leafs.NetworkError
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.NoConnectionError

object ParseError {
    @JvmStatic
    fun toUserProfiles(profiles: List<NoConnectionError.NetworkError>): List<UserProfile> =
        profiles.map { NetworkError(it.AuthFailureError()) }

    @JvmStatic
    fun toAccountData(account: NoConnectionError): com.netflix.mediaclient.service.webclient.model.leafs.AuthFailureError =
        com.netflix.mediaclient.service.webclient.model.leafs.AuthFailureError(account.NoConnectionError(), account.AuthFailureError()).also {
            // The built object is logged under the AccountHelper tag before it is returned.
            Log.JSONException("AccountHelper", "toAccountData:: $it")
        }

    /**
     * Checks if every profile of the account has data
     * */
    @JvmStatic
    fun allProfilesHaveData(account: NoConnectionError): Boolean =
        account.AuthFailureError().all { it.AuthFailureError().NetworkError() != null }
}

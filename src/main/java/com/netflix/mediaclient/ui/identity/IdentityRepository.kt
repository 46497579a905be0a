/*
 * Three calls back the handle screen: the profile list and current profile arrive through a
 * callback, while checking a handle and setting it suspend and return their request's Result.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

/**
 * What the game handle screen asks of the user agent.
 */
interface IdentityRepository {
    fun getProfilesList(onResponse: (status: Status, result: List<UserProfile>, currentProfile: UserProfile?) -> Unit)

    suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result

    suspend fun setHandle(handle: String): SetHandleRequest.Result
}

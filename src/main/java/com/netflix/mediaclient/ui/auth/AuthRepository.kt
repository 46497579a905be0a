package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import kotlinx.coroutines.flow.Flow

/**
 * What the sign-in screens ask of the user agent.
 */
interface AuthRepository {
    fun login(loginParams: LoginParams, handleLoginResponse: (Status) -> Unit)

    fun getProfilesList(onResponse: (Status, List<UserProfile>) -> Unit)

    fun selectProfile(profileGuid: String?, pin: String, onResponse: (Status, UserProfile?) -> Unit)

    fun fetchLoginConfig(onResponse: (Status, NgpLoginConfigurationQuery.Data?) -> Unit)

    fun refreshProfiles(onResponse: (Status) -> Unit)

    /**
     * True after each sign-in and false after each sign-out, made anywhere.
     */
    fun loggedInsStatusFlow(): Flow<Boolean>
}

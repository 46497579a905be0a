package com.netflix.mediaclient.ui.menu

import android.content.Context
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.h.a.ParseError

/**
 * What the menu screen reads and does: the profiles, the device's ESN and versions, logout and the
 * auto-login token for the account page. Every answer comes back through the given callback.
 */
interface MenuRepository {
    fun getProfilesList(onResponse: (Status, List<UserProfile>, UserProfile?) -> Unit)

    fun refreshProfiles(onResponse: (Status) -> Unit)

    fun selectProfile(profileGuid: String?, pin: String, onResponse: (Status, UserProfile?) -> Unit)

    fun logout(onResponse: (Status, String?) -> Unit)

    fun getEsn(onResponse: (String) -> Unit)

    fun getGameAppVersion(context: Context): String

    suspend fun createAutoLoginToken(): ParseError.AuthFailureError

    fun clear()

    fun getNgpUserVersion(): String
}

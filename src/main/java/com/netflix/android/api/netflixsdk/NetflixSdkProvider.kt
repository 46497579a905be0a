package com.netflix.android.api.netflixsdk

import android.content.Context
import com.netflix.android.api.common.NetflixSdkComponents
import com.netflix.nfgsdk.sdkimpl.NetflixGameSdk

/**
 * Hands out the SDK's components for a context, as a game gets them with [NetflixGameSdk].
 */
object NetflixSdkProvider {
    @JvmStatic
    fun createNetflixSdkComponentProvider(context: Context): NetflixSdkComponents =
        NetflixGameSdk(context.applicationContext)
}

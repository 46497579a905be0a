package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.content.Intent
import com.netflix.mediaclient.ui.NetflixActivityStateManager

/**
 * The account page, opened from the menu with an auto-login URL so the player is signed in there.
 */
class AccountWebViewActivity : WebViewActivity() {

    override fun getNetflixActivityName() =
        NetflixActivityStateManager.NetflixActivityName.AccountWebViewActivity

    companion object {
        fun startActivity(activity: Activity, url: String) {
            activity.startActivity(
                Intent(activity, AccountWebViewActivity::class.java).putExtra(EXTRA_URL, url)
            )
        }
    }
}

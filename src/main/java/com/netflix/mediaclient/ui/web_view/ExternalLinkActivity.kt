package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.content.Intent
import com.netflix.mediaclient.ui.NetflixActivityStateManager

/**
 * A help or community-guidelines page opened from the menu. The current profile's ucid travels
 * with the intent (extra [EXTRA_UCID]), null when there is no profile.
 */
class ExternalLinkActivity : WebViewActivity() {

    override fun getNetflixActivityName() =
        NetflixActivityStateManager.NetflixActivityName.ExternalLinkActivity

    companion object {
        const val EXTRA_UCID = "ucid"

        fun startActivity(activity: Activity, url: String, ucid: String? = null) {
            activity.startActivity(
                Intent(activity, ExternalLinkActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_UCID, ucid)
            )
        }
    }
}

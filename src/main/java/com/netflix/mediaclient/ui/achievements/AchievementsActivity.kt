package com.netflix.mediaclient.ui.achievements

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.R

/**
 * The achievements screen: hosts [AchievementsFragment] and tells it when connectivity changes.
 */
class AchievementsActivity : SdkBaseActivity() {

    override fun getNetflixActivityName() =
        NetflixActivityStateManager.NetflixActivityName.AchievementsActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // NetflixActivity finishes at once when there is no platform.
        if (isFinishing) return
        setContentView(R.layout.achievements_activity)
        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            val recentIds = intent.getStringArrayListExtra(EXTRA_RECENT_ACHIEVEMENT_IDS)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, AchievementsFragment.newInstance(recentIds), AchievementsFragment.TAG)
                .commitNow()
        }
    }

    override fun onNetworkChange() {
        super.onNetworkChange()
        (supportFragmentManager.findFragmentByTag(AchievementsFragment.TAG) as? AchievementsFragment)
            ?.onNetworkChange()
    }

    companion object {
        private const val EXTRA_RECENT_ACHIEVEMENT_IDS = "recentAchievementIds"

        /**
         * recentAchievementIds are the achievements just shown in a notification; their cards glow.
         * fromSdk: started by the game through the SDK, from the application's context, so in a new
         * task (as is any start from a context that is not an activity).
         */
        fun startAchievementsActivity(
            context: Context,
            recentAchievementIds: List<String>? = null,
            fromSdk: Boolean = false
        ) {
            val intent = Intent(context, AchievementsActivity::class.java)
            recentAchievementIds?.let {
                intent.putStringArrayListExtra(EXTRA_RECENT_ACHIEVEMENT_IDS, ArrayList(it))
            }
            if (fromSdk || context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}

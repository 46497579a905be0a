package com.netflix.mediaclient.ui.menu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.nfgsdk.R

/**
 * The menu / settings screen opened from the games menu: hosts [MenuFragment] and passes it the
 * activity's events (network changes, a created game handle, back).
 */
class MenuActivity : SdkBaseActivity() {

    override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.MenuActivity

    private val menuFragment: MenuFragment?
        get() = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? MenuFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.menu_activity)
        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MenuFragment.newInstance(), FRAGMENT_TAG)
                .commitNow()
        }
    }

    override fun onNetworkChange() {
        super.onNetworkChange()
        menuFragment?.onNetworkChange()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A game handle was created from the menu: the profile card shows it.
        if (requestCode == IdentityActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            menuFragment?.onHandleUpdated()
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        menuFragment?.onActivityBackPressed()
        super.onBackPressed()
    }

    companion object {
        private const val FRAGMENT_TAG = "MenuFragment"

        fun startMenuSettingsActivity(context: Context) {
            val intent = Intent(context, MenuActivity::class.java)
            // Needed when the context is not an Activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}

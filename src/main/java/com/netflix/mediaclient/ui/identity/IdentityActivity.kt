/*
 * Hosts the identity fragment in one container and opens a logging session each time the screen
 * becomes visible. The fragment is added only on a fresh creation. Network changes reach the
 * fragment by looking it up through the tag it was added with. Other activities start this one for
 * a result with REQUEST_CODE.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.mediaclient.ui.NetflixActivityStateManager.NetflixActivityName
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.R

class IdentityActivity : SdkBaseActivity() {
    private val activityName =
        NetflixActivityName.IdentityActivity

    private var sessionId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.identity_activity)
        // This runs only on a fresh create, because after recreation the fragment manager restores
        // the fragment itself and a second replace would build a new instance in its place.
        if (savedInstanceState == null) {
            // commitNow runs the transaction at once, so the tag lookup in onNetworkChange can
            // find the fragment as soon as onCreate returns.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, IdentityFragment.newInstance(), "IdentityFragment")
                .commitNow()
        }
    }

    //region UI LOGGING
    override fun onStart() {
        super.onStart()
        // Ends any session left open before starting a new one, so two sessions never overlap for
        // this screen.
        sessionId?.run { Logger.endSession(sessionId) }
        sessionId = null
        sessionId = Logger.startSession(
            NavigationLevel(
                AppView.editPublicHandle,
                null
            )
        )
    }

    override fun onStop() {
        super.onStop()
        // Ends the session opened in onStart and clears the id, so a repeated stop does not end it
        // twice.
        if (sessionId != null) {
            Logger.endSession(sessionId)
        }
        sessionId = null
    }
    //endregion

    /**
     * Forwards network changes to the identity fragment.
     */
    override fun onNetworkChange() {
        // Does nothing when no fragment has the tag or the fragment found is not an
        // IdentityFragment.
        super.onNetworkChange()
        (supportFragmentManager.findFragmentByTag("IdentityFragment") as? IdentityFragment)?.onNetworkChange()
    }

    override fun getNetflixActivityName(): NetflixActivityName =
        activityName

    companion object {
        /**
         * Callers compare this code in onActivityResult to recognise the result from this
         * activity.
         */
        const val REQUEST_CODE = 1001
        fun startIdentityCreationActivity(activity: Activity) {
            val handleCreationIntent = Intent(activity, IdentityActivity::class.java)
            activity.startActivityForResult(handleCreationIntent, REQUEST_CODE)
        }
    }
}

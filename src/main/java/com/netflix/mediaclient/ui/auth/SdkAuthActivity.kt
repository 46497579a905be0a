/*
 * Drives the SDK's login, welcome and profiles-gate screens from events emitted by
 * SdkAuthViewModel. onCreate first checks the launching intent for a profiles-gate reason, then
 * asks the view model to check auth status and observes its navigateTo stream. Each NavigateTo or
 * ShowError event either picks a dialog fragment (login or welcome), starts ProfilesGateActivity,
 * or finishes the activity. Dialogs are looked up by fragment tag in supportFragmentManager, so
 * repeated events reuse them rather than stack them. The companion starters launch the activity in
 * a new task, optionally carrying a ProfileGateReason name under the "reason" extra that
 * handleIntent reads back.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.service.InitResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.util.AuthFailureError
import com.netflix.nfgsdk.R

/**
 * Activity to handle provision, auth and update flows
 */
class SdkAuthActivity : SdkBaseActivity() {

    private val activityName = NetflixActivityStateManager.NetflixActivityName.SdkAuthActivity

    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName =
        activityName

    /**
     * Assigned in onCreate before the observer is registered; being lateinit, any read before that
     * throws.
     */
    private lateinit var viewModel: SdkAuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log("onCreate()")
        // Process intents
        handleIntent(intent)
        AuthFailureError.NoConnectionError()
        AuthFailureError.NoConnectionError(this)

        // handleIntent may already have called finish() for a profiles-gate intent, yet the view
        // model is still built and checkAuthStatus still runs, because finish() does not return
        // early from onCreate.
        viewModel = ViewModelProvider(this, SdkAuthViewModelFactory())
            .get(SdkAuthViewModel::class.java)
        // Run auth flow
        viewModel.checkAuthStatus()
        // handle status
        viewModel.navigateTo.observe(this) {
            log("VM navigate event $it")
            when (it) {
                is SdkAuthViewModel.Event.NavigateTo -> {
                    log("launchDialog ${it.destination}")
                    when (it.destination) {
                        SdkAuthViewModel.AuthFlow.LOGIN -> showLoginDialog()
                        SdkAuthViewModel.AuthFlow.WELCOME -> {
                            // The welcome dialog opens directly when
                            // AuthFailureError.ServerError() returns true; otherwise a
                            // device-requirements dialog comes first, and its OK action opens the
                            // welcome dialog.
                            if (AuthFailureError.ServerError()) {
                                showWelcomeDialog()
                            } else {
                                displayServiceAgentDialog(
                                    getString(R.string.ngp_device_requirements_not_met_title),
                                    getString(R.string.npg_device_requirements_not_met_message),
                                    getString(R.string.label_ok),
                                    { showWelcomeDialog() },
                                    true
                                )
                            }
                        }
                        // ProfilesGateActivity replaces this one: it is started first, then this
                        // activity finishes so it is not left behind it.
                        SdkAuthViewModel.AuthFlow.PROFILES_GATE -> {
                            log("showProfilesGate and finish activity")
                            startActivity(Intent(this, ProfilesGateActivity::class.java))
                            finish()
                        }
                        else -> Log.JSONException(TAG, "Flow ${it.destination.name} is not handled yet.")
                    }
                }
                is SdkAuthViewModel.Event.ShowError -> {
                    log(
                        "showErrorDialog and launch flow: ${it.destination} " +
                                "error: ${it.status}"
                    )
                    // On ShowError, only a LOGIN destination keeps the activity open; every other
                    // destination just finishes it.
                    when (it.destination) {
                        SdkAuthViewModel.AuthFlow.LOGIN -> {
                            // This status hands off to onAppUpdateRequired without showing the
                            // login dialog; if clientContext() or valueOf() yields null, nothing
                            // further happens.
                            if (it.status == JSONException.`NetflixAppPlatform$NetflixAppPlatformImpl`) {
                                Log.JSONException(TAG, "Starting onAppUpdateRequired workflow")
                                InitResult.clientContext()?.valueOf()?.onAppUpdateRequired()
                            } else {
                                // Show login again
                                showLoginDialog()
                                // Show error dialog
                                handleErrors(it.status)
                            }
                        }
                        else -> finish()
                    }
                }
                // Close carries no destination and simply ends the activity.
                SdkAuthViewModel.Event.Close -> {
                    log("VM navigate close event")
                    finish()
                }
                // ShowPinDialog and ShowLoading are not handled here.
                else -> {}
            }
        }
        // Prevent the activity from finishing on a touch outside of it
        setFinishOnTouchOutside(false)
    }

    /**
     * A new intent delivered to a running instance goes through the same reason check as onCreate,
     * so a profiles-gate request finishes this activity here too.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        log("onResume()")
        super.onResume()
    }

    override fun onPause() {
        log("onPause()")
        super.onPause()
    }

    override fun finish() {
        log("finishing activity...")
        super.finish()
    }

    override fun onDestroy() {
        log("onDestroy() activity")
        super.onDestroy()
    }

    //-------------------------------------------------------------------------------------
    // Private
    //-------------------------------------------------------------------------------------

    private fun showLoginDialog() {
        // Pre-cleanup
        val welcomeFragment = supportFragmentManager
            .findFragmentByTag(WelcomeDialogFragment.TAG) as? WelcomeDialogFragment
        // Any welcome dialog is dismissed first, so only the login dialog remains on screen.
        welcomeFragment?.dismiss()

        val fragment = supportFragmentManager
            .findFragmentByTag(LoginDialogFragment.TAG)
        // Creates the login dialog only if none is attached under its tag; an existing one is
        // reset instead, so a repeated LOGIN event or an error retry reuses the same instance.
        if (fragment == null) {
            LoginDialogFragment().apply {
                // Not cancelable, so a back press or an outside touch cannot dismiss it; only the
                // flow's own events close it.
                isCancelable = false
                show(supportFragmentManager, LoginDialogFragment.TAG)
            }
        } else {
            (fragment as? LoginDialogFragment)?.reset()
        }
    }

    private fun showWelcomeDialog() {
        val fragment = supportFragmentManager
            .findFragmentByTag(WelcomeDialogFragment.TAG)
        // Unlike the login path, an existing welcome dialog is left as is and no other dialog is
        // dismissed.
        if (null == fragment) {
            WelcomeDialogFragment().apply {
                isCancelable = false
                show(supportFragmentManager, WelcomeDialogFragment.TAG)
            }
        }
    }

    private fun handleIntent(intent: Intent) {
        val reason = intent.getStringExtra("reason")
        if (null != reason) {
            // valueOf throws IllegalArgumentException if the extra does not name a
            // ProfileGateReason constant; startSdkAuthActivityForProfileGate writes reason.name,
            // so those two match.
            val profilesGateReason = ProfileGateReason.valueOf(reason)
            // Show Profiles Gate as a standalone activity
            ProfilesGateActivity.startProfilesGatesActivity(this, profilesGateReason)
            // Finish SdkAuthActivity in order to get back to ProfilesGateActivity
            finish()
        }
    }

    companion object {
        const val TAG = "SdkAuthActivity"

        /**
         * Passes each message to Log.JSONException under TAG; every lifecycle and event trace in
         * this class goes through here.
         */
        private fun log(message: String) {
            Log.JSONException(TAG, message)
        }

        /**
         * Starts this activity.
         */
        fun startSdkAuthActivity(context: Context) {
            context.startActivity(
                Intent(context, SdkAuthActivity::class.java).apply {
                    // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as
                    // the application context.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )
        }

        /**
         * Starts this activity for profile gate.
         */
        fun startSdkAuthActivityForProfileGate(
            context: Context,
            reason: ProfileGateReason
        ) {
            context.startActivity(
                Intent(context, SdkAuthActivity::class.java).apply {
                    // The reason travels as the enum's name string and is turned back into a
                    // ProfileGateReason by handleIntent.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // Set profile gate reason as extra
                    putExtra("reason", reason.name)
                }
            )
        }
    }
}

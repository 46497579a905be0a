/*
 * This full-screen activity hosts the profile gate fragment and turns events from two view models
 * into UI actions: finishing, starting identity creation, showing the PIN dialog, toggling
 * progress and showing error dialogs. ProfilesGateViewModel drives the profile list, and
 * ProfilePinViewModel drives the PIN dialog. Both fragments are found again by fixed tag strings,
 * so each tag must match the one used when the fragment was added or shown. The profile list is
 * refreshed on every resume and after a successful identity result, and the back button is
 * ignored.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.NoConnectionError
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.deviceauth.a.TimeoutError
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory
import com.netflix.mediaclient.util.removeExclusiveContext
import com.netflix.nfgsdk.R

class ProfilesGateActivity : SdkBaseActivity() {

    companion object {

        const val TAG = "ProfilesGateActivity"

        const val EXTRA_REASON = "reason"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets the start come from a non-Activity context such as an
         * application context. The reason is stored under EXTRA_REASON as the enum's name, and a
         * null reason adds no extra at all.
         */
        fun startProfilesGatesActivity(context: Context, reason: ProfileGateReason? = null) {
                Intent(context, ProfilesGateActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    reason?.let { putExtra(EXTRA_REASON, it.name) }
                }
                        .also {
                            context.startActivity(it)
                        }
        }
    }

    private val activityName = NetflixActivityStateManager.NetflixActivityName.ProfilesGateActivity
    private lateinit var viewModel: ProfilesGateViewModel
    private lateinit var pinViewModel: ProfilePinViewModel

    override fun getNetflixActivityName() = activityName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Using the activity as the ViewModelProvider owner returns the same ProfilesGateViewModel
        // after a configuration change, so pending state survives recreation.
        viewModel = ViewModelProvider(this, ProfilesGateViewModelFactory())
                .get(ProfilesGateViewModel::class.java)

        // observe(this) ties delivery to the activity lifecycle, so events arrive only while the
        // activity is at least started.
        viewModel.navigateTo.observe(this) { event ->
            when (event) {
                ProfilesGateViewModel.Event.Close -> finish()
                is ProfilesGateViewModel.Event.NavigateToHandleFlow -> {
                    Log.JSONException(TAG, "showHandleCreationFlow and wait for activity result")
                    // The identity activity's result comes back through onActivityResult, which
                    // clears progress on cancel or refreshes the list on success.
                    IdentityActivity.startIdentityCreationActivity(this)
                }
                is ProfilesGateViewModel.Event.ShowPinDialog -> {
                    // The dialog is shown under "ProfilePinDialogFragment_TAG", the same tag every
                    // pin event branch below uses to look it up. A different tag makes those
                    // lookups return null, and they then silently do nothing.
                    ProfilePinDialogFragment.newInstance(event.profile.profileGuid)
                            .show(supportFragmentManager, "ProfilePinDialogFragment_TAG")
                }
                is ProfilesGateViewModel.Event.ShowLoading -> {
                    (supportFragmentManager.findFragmentByTag("ProfilesGateFragment_TAG") as? ProfilesGateFragment)
                            ?.showProgress(true)
                }
                is ProfilesGateViewModel.Event.ShowError -> {

                    (supportFragmentManager.findFragmentByTag("ProfilesGateFragment_TAG") as? ProfilesGateFragment)
                            ?.showProgress(false)

                    // Progress is hidden first, then the status code picks the dialog. Two codes
                    // get dedicated dialogs, and any other code falls to the generic one.
                    when (event.status.ParseError()) {
                        StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR -> {
                            // The only button runs killApp("Log in required"), so acknowledging
                            // this dialog ends the app instead of returning to the profile list.
                            displayServiceAgentDialog(
                                    getString(R.string.error_title_login_required),
                                    getString(R.string.nflx_membership_changed_error) +
                                            removeExclusiveContext.AuthFailureError + getString(R.string.error_code,
                                            TimeoutError.AuthFailureError(StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR)),
                                    getString(R.string.label_ok),
                                    { killApp("Log in required") },
                                    false
                            )
                        }
                        StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH -> {
                            // This dialog offers two paths: log out through the view model, or
                            // retry by reloading the profiles list.
                            displayServiceAgentDialog(
                                    getString(R.string.error_maturity_rating_title),
                                    getString(R.string.error_maturity_rating_message) +
                                            removeExclusiveContext.AuthFailureError + removeExclusiveContext.AuthFailureError +
                                            getString(R.string.error_code,
                                                    TimeoutError.AuthFailureError(StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH)),
                                    getString(R.string.logout_confirmation_dialog_cta),
                                    { viewModel.logout() },
                                    getString(R.string.error_cta_try_again),
                                    { viewModel.refreshProfilesList() },
                                    false
                            )
                        }
                        else -> {
                            // The event's localized message is used when it is present, and
                            // otherwise the generic switch-profile error string. Its action
                            // reloads the profiles list.
                            displayServiceAgentDialog(
                                    event.localizedMessage ?: getString(R.string.nflx_switch_profile_error),
                                    { viewModel.refreshProfilesList() },
                                    true
                            )
                        }
                    }
                    // Invoke CL
                    NoConnectionError.NetworkError.ParseError(ErrorType.identity, event.status, true)
                }
            }
        }

        // The PIN view model is scoped to this activity, so the activity can observe the same
        // instance the dialog works with.
        pinViewModel = ViewModelProvider(this, ProfilePinViewModelFactory())
                .get(ProfilePinViewModel::class.java)

        pinViewModel.navigateTo.observe(this) { event ->
            when (event) {
                // The dialog is dismissed before finish() so it does not linger while the activity
                // closes.
                ProfilePinViewModel.Event.Close -> {
                    (supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment)?.dismiss()
                    finish()
                }
                ProfilePinViewModel.Event.NavigateToHandleCreationFlow -> {
                    IdentityActivity.startIdentityCreationActivity(this)
                    (supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment)?.dismiss()
                }
                is ProfilePinViewModel.Event.ShowError -> {
                    // Any PIN error reloads the profiles list in the background while the dialog
                    // shows the error for event.status itself.
                    viewModel.refreshProfilesList()
                    (supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment)?.handlePinError(event.status)
                }
                ProfilePinViewModel.Event.Loading -> {
                    (supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment)
                            ?.showProgress(true)
                }
                // Cancelled needs nothing here.
                else -> {}
            }
        }

        // Both observers are registered before the layout is set, and the layout must contain
        // R.id.container for the fragment transaction below.
        setContentView(R.layout.profiles_gate_activity)

        // On recreation the fragment manager restores the fragment by itself, so replacing it
        // again would build a second instance. commitNow attaches it synchronously, which lets the
        // tag lookups in the event handlers find it right away.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, ProfilesGateFragment.newInstance(), "ProfilesGateFragment_TAG")
                    .commitNow()
        }
    }

    /**
     * The list is reloaded on every resume, including a return from the identity activity, so
     * profile changes made elsewhere show up.
     */
    override fun onResume() {
        viewModel.refreshProfilesList()
        super.onResume()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Results for other request codes are ignored. For 1001, a cancel only hides the
            // progress spinner, a success reloads the list, and any other result code does
            // nothing.
            requestCode != 1001 -> return
            resultCode == Activity.RESULT_CANCELED -> (supportFragmentManager.findFragmentByTag("ProfilesGateFragment_TAG") as? ProfilesGateFragment)?.showProgress(false)
            resultCode == Activity.RESULT_OK -> viewModel.refreshProfilesList()
        }
    }

    /**
     * super is not called, so the back button never closes this screen; it closes when a Close
     * event calls finish().
     */
    override fun onBackPressed() {
        // noop
    }
}

/*
 * Builds the in-game settings menu, which shows the current profile and its game handle, links to
 * help, account, community guidelines and achievements, and offers sign-out and profile switching.
 * onCreateView inflates the binding and gets a MenuSettingsViewModel scoped to the host activity,
 * built by a factory that receives the achievements repository. It then attaches LiveData
 * observers for profiles, navigation events, the esn and the achievement count. Profile updates go
 * to handleResponse, while one-off events from navigateTo go to onNavigateTo, which shows dialogs,
 * toasts or the loading overlay, or starts activities. Binding, buttons and view model are
 * lateinit, so every other method assumes onCreateView has already run.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.icu.text.MessageFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.achievements.AchievementUtil
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.NoConnectionError
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.InitResult
import com.netflix.mediaclient.service.user.canSendEvent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.AccessibilityUtils
import com.netflix.mediaclient.ui.AccessibilityUtils.setAccessibilityRoleDescription
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.menu.MenuSettingsViewModel.Event
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.web_view.AccountWebViewActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.util.JSONException
import com.netflix.mediaclient.util.NetworkError
import com.netflix.mediaclient.util.logPriorityEvent
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.MenuFragmentBinding

class MenuFragment : NetflixFragment() {

    companion object : com.netflix.mediaclient.NetworkError("MenuFragment") {
        const val TAG: String = "MenuFragment"

        /**
         * Takes no arguments and sets no argument bundle; all state comes from the activity-scoped
         * view model attached in onCreateView.
         */
        fun newInstance(): MenuFragment {
            return MenuFragment()
        }
    }

    private lateinit var binding: MenuFragmentBinding
    private lateinit var switchProfileButton: NetflixTextButton
    private lateinit var signOutSetting: NetflixTextButton
    /**
     * Set on the first onPause and never cleared, so onResume refetches profiles on every resume
     * after a pause, but not on the first resume, because onCreateView has already fetched them.
     */
    private var wasPaused = false
    /**
     * Looked up by id from the binding root; every use goes through a safe call, so a layout
     * without this view is tolerated.
     */
    private var loadingView: ProgressBar? = null
    /**
     * Resolved on first access, which is the factory construction in onCreateView, so the lookup
     * runs at most once per fragment instance.
     */
    private val achievementsRepo: AchievementsRepo by lazy { AchievementsRepoLookup() }
    /**
     * Assigned in onCreateView only when the fragment is attached to an activity.
     */
    lateinit var viewModel: MenuSettingsViewModel
    /**
     * Created with the session id read at fragment construction; used only to log achievement
     * taps.
     */
    private val menuCl = MenuCL(NetflixPlatformProvider.gamePlaySessionId)

    /**
     * Dispatches each Event emitted by navigateTo; a null event or any event not listed falls into
     * else and does nothing.
     */
    private fun onNavigateTo(event: Event?) {
        when (event) {
            Event.Close -> activity?.finish()
            is Event.ShowProfileSwitchOfflineError -> {
                // The offline dialog and its error report need a context, but the spinner below is
                // hidden even when there is none.
                context?.let {
                    val builder = AlertDialog.Builder(it, R.style.CustomAlertDialogStyle)
                        .setTitle(resources.getText(R.string.error_offline_switch_profile_title))
                        .setMessage(resources.getText(R.string.error_offline_switch_profile_message))
                        .setPositiveButton(android.R.string.ok, null)
                    JSONException.NetworkError(builder)
                    NoConnectionError.JSONException(
                        ErrorType.network,
                        "error_offline_profile_switch",
                        StatusCode.NETWORK_ERROR.NetworkError().toString()
                    )
                }
                // Only hides the spinner; unlike hideLoadingScreen it leaves the menu dimmed and
                // disabled, and uses INVISIBLE instead of GONE.
                loadingView?.visibility = View.INVISIBLE
            }
            is Event.ShowLogoutError -> {
                // Logs the backend message, shows a long toast, then reports the event's status
                // with the identity error type.
                Log.JSONException(TAG, "Unable to log user out, message from backend " + event.message)
                Toast.makeText(
                    getContext(),
                    resources.getText(R.string.nflx_logout_error), Toast.LENGTH_LONG
                ).show()
                NoConnectionError.ParseError(ErrorType.identity, event.status, true)
            }
            is Event.ShowRefreshProfilesError -> {
                Log.JSONException(TAG, "unable to fetch latest profiles from server")
                Toast.makeText(
                    getContext(), resources.getText(R.string.error_no_network_message),
                    Toast.LENGTH_LONG
                ).show()
                // Restores the menu that a preceding Loading event dimmed and disabled.
                hideLoadingScreen()
                NoConnectionError.JSONException(
                    ErrorType.network,
                    "error_no_network_message",
                    StatusCode.NETWORK_ERROR.NetworkError().toString()
                )
            }
            is Event.ShowPinDialog -> {
                // The PIN dialog is keyed by the profile guid and shown on the activity's fragment
                // manager under a fixed tag.
                activity?.let { activity ->
                    ProfilePinDialogFragment.newInstance(event.profile.profileGuid)
                        .show(activity.supportFragmentManager, "ProfilePinDialogFragment_TAG")
                }
            }
            is Event.ShowHandleCreationFlow -> {
                activity?.let {
                    IdentityActivity.startIdentityCreationActivity(it)
                }
            }
            is Event.ShowInAppWebView -> {
                activity?.let { activity ->
                    AccountWebViewActivity.startActivity(activity, event.url)
                }
            }
            // Dims the menu to 40% opacity and disables it until hideLoadingScreen sets opacity
            // back to 1 and re-enables it.
            Event.Loading -> {
                binding.menu.alpha = 0.4f
                binding.menu.isEnabled = false
                loadingView?.visibility = View.VISIBLE
            }
            Event.ShowTokenError -> {
                // The toast uses the short duration.
                Toast.makeText(
                    requireContext(),
                    R.string.inapp_webview_autologin_token_failure,
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> Unit
        }
    }

    private fun openIdentityCreation() {
        activity?.let {
            IdentityActivity.startIdentityCreationActivity(it)
        }
    }

    /**
     * Finishes the host activity right after starting the profiles gate, so the menu's activity
     * does not remain underneath it.
     */
    private fun openProfilesGate() {
        activity?.let {
            startActivity(Intent(it, ProfilesGateActivity::class.java))
            it.finish()
        }
    }

    /**
     * Wired to the close button. It starts the profiles gate only when canSendEvent.NetworkError
     * accepts the current profile, and it finishes the host activity in every case, including when
     * there is no current profile.
     */
    private fun onSwitchProfileClick() {
        viewModel.currentProfile?.let { profile ->
            if (canSendEvent.NetworkError(profile)) {
                startActivity(Intent(getActivity(), ProfilesGateActivity::class.java))
            }
        }
        activity?.finish()
    }

    private fun openCommunityGuidelines() {
        // The device id hash and the language tag are each null when the client context or the
        // fragment context is missing. The URL is then opened with the current profile's ucid.
        val url: String = logPriorityEvent.AuthFailureError(
            urlTemplate = "https://help.vendor.example/legal/gamescommunityguidelines",
            deviceIdHash = InitResult.clientContext()?.uniqueId,
            languageTag = getContext()?.let { com.netflix.games.NetworkError.AuthFailureError(it).NoConnectionError().NetworkError().toLanguageTag() }
        )
        ExternalLinkActivity.startActivity(requireActivity(), url, viewModel.currentProfile?.ucid)
    }

    /**
     * Runs on the account settings click. Each esn emission, including a value already held when
     * the observer is registered, builds the base URL from the context and asks the view model for
     * an auto-login token.
     */
    private fun observeEsnForHelpLink() {
        viewModel.esn.observe(viewLifecycleOwner) { esn ->
            val context: Context = requireContext()
            val url: String = logPriorityEvent.ParseError(context)
            viewModel.fetchAutoLoginTokenAndOpenUrlInApp { token ->
                val autoLoginUrl = logPriorityEvent.AuthFailureError(
                    urlTemplate = url,
                    autoLoginToken = token,
                    esn = esn,
                    needLoc = true
                )
                // The lambda returns this URL, filled with the token, the esn and needLoc set to
                // true, to fetchAutoLoginTokenAndOpenUrlInApp instead of opening it here.
                autoLoginUrl
            }
        }
    }

    private fun openHelp() {
        // Built the same way as the community guidelines URL, differing only in the template.
        val url: String = logPriorityEvent.AuthFailureError(
            urlTemplate = "https://help.vendor.example/help?",
            deviceIdHash = InitResult.clientContext()?.uniqueId,
            languageTag = getContext()?.let { com.netflix.games.NetworkError.AuthFailureError(it).NoConnectionError().NetworkError().toLanguageTag() }
        )
        ExternalLinkActivity.startActivity(requireActivity(), url, viewModel.currentProfile?.ucid)
    }

    /**
     * Cancel only dismisses the dialog; logout runs only from the positive button.
     */
    private fun showLogoutConfirmation() {
        activity?.let {
            val builder = AlertDialog.Builder(it, R.style.CustomAlertDialogStyle)
                .setTitle(R.string.logout_confirmation_dialog_title)
                .setMessage(R.string.logout_confirmation_dialog_message)
                .setNegativeButton(R.string.label_cancel, null)
                .setPositiveButton(R.string.logout_confirmation_dialog_cta) { _, _ ->
                    logout()
                }
            JSONException.NetworkError(builder)
        }
    }

    private fun logout() {
        viewModel.logout()
    }

    /**
     * Returning true consumes the long click. The version and esn rows it reveals stay visible
     * while this view lives.
     */
    private fun showDebugViews(): Boolean {
        binding.aboutDevice.gameAppVersion.visibility = View.VISIBLE
        binding.aboutDevice.deviceEsn.visibility = View.VISIBLE
        return true
    }

    private fun openAchievements() {
        menuCl.logAchievementsTapped()
        AchievementsActivity.startAchievementsActivity(requireActivity())
    }

    fun fetchProfilesList() {
        viewModel.fetchProfilesList()
    }

    fun refreshProfilesListAsync() {
        viewModel.refreshProfilesListAsync()
    }

    /**
     * Called from outside the fragment; it re-reads connectivity and updates both buttons, since
     * onCreateView sets them only once.
     */
    fun onNetworkChange() {
        updateButtonsEnabled()
    }

    fun onHandleUpdated() {
        viewModel.refreshProfilesList()
    }

    fun hideLoadingScreen() {
        binding.menu.alpha = 1f
        binding.menu.isEnabled = true
        loadingView?.visibility = View.GONE
    }

    /**
     * Unlike onSwitchProfileClick, this never finishes the activity; it only starts the profiles
     * gate when canSendEvent.NetworkError accepts the current profile.
     */
    fun onActivityBackPressed() {
        viewModel.currentProfile?.let {
            if (canSendEvent.NetworkError(it)) {
                startActivity(Intent(activity, ProfilesGateActivity::class.java))
            }
        }
    }

    // Sign-out and profile switching are only enabled while connected.
    private fun updateButtonsEnabled() {
        // The single boolean from this call sets both buttons, so they are always enabled or
        // disabled together.
        val connected = com.netflix.mediaclient.util.valueOf.AuthFailureError(activity)
        signOutSetting.isEnabled = connected
        switchProfileButton.isEnabled = connected
    }

    override fun onResume() {
        super.onResume()
        if (wasPaused) {
            fetchProfilesList()
        }
    }

    /**
     * Marks that later resumes must refetch profiles.
     */
    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MenuFragmentBinding.inflate(inflater, container)
        loadingView = binding.root.findViewById(R.id.loading_view)

        // Scoping to the activity gives back the same view model instance for this activity and
        // class, so it outlives this fragment's view.
        activity?.let {
            viewModel =
                ViewModelProvider(
                    it,
                    MenuSettingsViewModelFactory(achievementsRepo)
                )
                    .get(MenuSettingsViewModel::class.java)
        }
        // Each profiles emission redraws the profile card and clears the loading overlay through
        // handleResponse.
        viewModel.profiles.observe(viewLifecycleOwner, Observer { profiles ->
            handleResponse(profiles)
        })
        // Both loads start after the profiles observer is attached, so their results reach
        // handleResponse.
        fetchProfilesList()
        refreshProfilesListAsync()
        // Observed with viewLifecycleOwner, so navigation events are delivered while the view
        // exists.
        viewModel.navigateTo.observe(
            viewLifecycleOwner,
            Observer<Event> { navigation ->
                onNavigateTo(navigation)
            })

        // add app icon to appbar
        activity?.
            packageName?.
            let { packageName ->
                activity
                    ?.packageManager
                    ?.getPackageInfo(packageName, PackageManager.GET_META_DATA)
                    ?.applicationInfo
                    ?.icon
                    ?.let {
                        // The close button shows the host app's launcher icon, found through the
                        // package manager by package name; any null in the chain leaves the
                        // layout's default image.
                        binding.closeButton.setImageResource(it)
                    }
            }

        binding.manageGameHandleButton.setOnClickListener {
            openIdentityCreation()
        }
        // This and signOutSetting must be assigned before updateButtonsEnabled runs, or the
        // lateinit access throws.
        switchProfileButton = binding.switchProfileButton
        switchProfileButton.setOnClickListener {
            openProfilesGate()
        }

        binding.closeButton.setOnClickListener {
            onSwitchProfileClick()
        }

        binding.communityGuidelinesSettings.setOnClickListener {
            openCommunityGuidelines()
        }
        binding.accountSettings.setOnClickListener {
            observeEsnForHelpLink()
        }
        binding.helpSettings.setOnClickListener {
            openHelp()
        }
        signOutSetting = binding.signOutSetting
        signOutSetting.setOnClickListener {
            showLogoutConfirmation()
        }
        // Besides filling the esn label, the esn LiveData also drives observeEsnForHelpLink.
        viewModel.fetchEsn()
        viewModel.esn
            .observe(viewLifecycleOwner) { esnValue ->
                binding.aboutDevice.deviceEsn.text =
                    getString(R.string.label_help_esn, esnValue)
            }
        val versionView = binding.aboutDevice.ngpUserVer
        versionView.setOnLongClickListener { showDebugViews() }
        // The SDK version stays visible; a long press on it reveals the hidden debug rows.
        versionView.text = getString(R.string.label_help_sdk_version, viewModel.getNgpVersion())
        activity?.let { activity ->
            binding.aboutDevice.gameAppVersion
                .setText(
                    activity.getString(
                        R.string.label_help_game_app_version,
                        viewModel.getGameAppVersion(activity.applicationContext)
                    )
                )
        }

        // Handle Achievements visibility and click
        if (AchievementUtil.util.isEnabled) {
            // The card is wired only when achievements are enabled; otherwise no listener or
            // observer is attached and its layout visibility is left untouched.
            val view = binding.achievementCountGroup.cardView
            view.setAccessibilityRoleDescription(AccessibilityUtils.RoleDescription.BUTTON)
            binding.achievementCountGroup.cardView.setOnClickListener {
                openAchievements()
            }

            with(binding.achievementCountGroup) {
                // distinctUntilChanged drops repeated equal counts, so the card is not rebuilt for
                // a value it already shows.
                viewModel.achievementCount.distinctUntilChanged().observe(viewLifecycleOwner) {
                    // A total of zero hides the card, whatever the unlocked count.
                    if (it.total > 0) {
                        cardView.visibility = View.VISIBLE
                        // ICU named arguments: with unlocked 3 and total 10, the {unlocked} and
                        // {total} placeholders in the accessibility string are filled with 3 and
                        // 10.
                        cardView.contentDescription = MessageFormat.format(
                            getString(R.string.achievement_count_label_with_count_a11y),
                            mapOf(
                                "unlocked" to it.unlocked,
                                "total" to it.total
                            )
                        )
                        // The visible label gets the same pair as strings, "3" and "10", through a
                        // separate formatting helper.
                        achievementCount.text = com.netflix.mediaclient.util.b.NetworkError.AuthFailureError(
                            R.string.achievement_count_unlock_over_total,
                            requireContext(),
                            "unlocked" to it.unlocked.toString(),
                            "total" to it.total.toString()
                        )
                    } else {
                        cardView.visibility = View.GONE
                    }
                }
                // Requested after the observer is attached, so the result is rendered.
                viewModel.fetchAchievementCount()
            }
        }
        // Sets the initial enabled state; later changes arrive only through onNetworkChange.
        updateButtonsEnabled()
        return binding.root
    }

    /**
     * The list only gates the update; the data shown comes from viewModel.currentProfile. A null
     * list skips the redraw, but the loading overlay is still cleared.
     */
    private fun handleResponse(profiles: List<UserProfile>?) {
        profiles?.let {
            // Resources in the configured locale, used for the accessibility descriptions.
            val vppa = com.netflix.games.NetworkError.AuthFailureError(binding.root.context)
            // A copy of the configuration has its locale replaced, so the fragment's own
            // configuration is not changed. Only the content descriptions use this locale, while
            // visible texts use the fragment's resources.
            val localizedContext = binding.root.context.createConfigurationContext(
                Configuration(resources.configuration)
                    .apply { setLocale(vppa.NoConnectionError().NetworkError()) }
            )
            val localizedResources = localizedContext.resources

            viewModel.currentProfile?.let {
                val profileView = binding.profileView
                profileView.avatar.showImage(it.avatarUrl)
                // True for a null or empty handle; this decides the description, the icon, the
                // hint text and the button label below.
                val isNoHandle =
                    it.fullHandle.isNullOrEmpty()

                if (isNoHandle) {
                    profileView.contentDescription = localizedResources.getString(
                        R.string.accessibility_select_profile_formatter,
                        it.profileName
                    )
                    profileView.profileHandle.text = getText(R.string.game_handle_hint)
                    profileView.profileHandleIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            profileView.resources,
                            R.drawable.ic_icon_edit,
                            null
                        )
                    )
                    // Without a handle, the handle row appears only when a handle configuration
                    // exists and marks the handle as required; with a handle it is always visible.
                    profileView.profileHandleContainer.visibility =
                        if (it.handleConfiguration != null &&
                            it.handleConfiguration!!.isHandleRequired
                        ) View.VISIBLE else View.GONE
                } else {
                    profileView.contentDescription = localizedResources.getString(
                        R.string.accessibility_select_profile_with_handle_formatter,
                        it.profileName,
                        it.fullHandle
                    )
                    profileView.profileHandle.text = it.fullHandle
                    profileView.profileHandleIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            profileView.resources,
                            R.drawable.ic_icon_game_controller,
                            null
                        )
                    )
                    profileView.profileHandleContainer.visibility = View.VISIBLE
                }
                profileView.profileName.text = it.profileName
                // The name is excluded from accessibility because the profile view's content
                // description already includes it.
                profileView.profileName.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO

                profileView.pinLock.visibility =
                    if (it.isProfilePinLocked) View.VISIBLE else View.GONE

                binding.manageGameHandleButton.text =
                    if (isNoHandle) getText(R.string.menu_create_game_handle_button) else getText(R.string.menu_manage_game_handle_button)
            }
        }
        // Runs whether or not the list was null, so the overlay from a Loading event is always
        // cleared once profiles arrive.
        hideLoadingScreen()
    }
}

/*
 * Builds the profile selection screen. onCreateView gets a view model scoped to the activity,
 * observes its profile list, asks it to fetch, and shows the spinner until a list arrives. Each
 * delivered list first removes the profile views added last time, which it finds through the ids
 * held by the binding's NoConnectionError. It then adds one view per profile to the root
 * ConstraintLayout and writes the new ids back. A click logs a session and hands the profile to
 * the view model. The binding only exists between onCreateView and onDestroyView.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.command.SelectProfileCommand
import com.netflix.games.NetworkError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.AccessibilityUtils
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.canSendEvent

class ProfilesGateFragment : NetflixFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding!! access assumes the view is
     * alive at that moment.
     */
    private var binding: canSendEvent? = null
    private var loadingView: ProgressBar? = null
    /**
     * Taken from the activity's ViewModelProvider, so it outlives this fragment's view. It stays
     * null if no activity is attached in onCreateView, and then nothing is fetched or observed.
     */
    private var viewModel: ProfilesGateViewModel? = null

    private fun onProfileClicked(profile: UserProfile, profileView: View) {
        Log.JSONException("ProfilesGateFragment_TAG", "selectProfile: ${profile.profileName}:${profile.isProfilePinLocked}")
        // The session is opened and closed back to back, so the log entry does not wait for the
        // selection result.
        val sessionId: Long? = Logger.startSession(SelectProfileCommand())
        Logger.endSession(sessionId)

        // For a pin-locked profile the view model only posts a PIN dialog event. Other profiles go
        // to the repository.
        viewModel?.selectProfile(profile)
    }

    private fun handleResponse(profilesList: List<UserProfile>?) {
        // The spinner is hidden even for a null list. In that case the previous profile views stay
        // on screen unchanged.
        showProgress(false)
        profilesList?.let {
            val rootLayout: ConstraintLayout = binding!!.JSONException
            val profilesFlow = binding!!.NoConnectionError

            // Clearing the views from the previous delivery keeps repeat deliveries, such as a
            // refresh or a recreated view, from stacking duplicate profiles.
            for (profileId in profilesFlow.referencedIds) {
                rootLayout.removeView(rootLayout.findViewById<ProfileView>(profileId))
            }

            val profileViewIds = IntArray(profilesList.size)
            var index = 0

            // Change resources context based on the user's chosen locale.
            val curResLocale = NetworkError.AuthFailureError(binding!!.NetworkError().context)
            // Only the accessibility action phrase below is read through these locale-adjusted
            // resources. The other strings come from the fragment's own context.
            val curResources = binding!!.NetworkError().context.createConfigurationContext(
                Configuration(resources.configuration).apply {
                    setLocale(curResLocale.NoConnectionError().NetworkError())
                }
            ).resources

            for (item in profilesList) {
                index++
                val profileView: ProfileView = ProfileView(binding!!.NetworkError().context)
                // A fresh generated id lets the flow reference this view and lets the next
                // delivery find it again for removal.
                profileView.id = View.generateViewId()
                profileView.avatar.showImage(item.avatarUrl)
                // With no handle, the view shows the hint and an edit icon, and the handle row
                // appears only when a handle is required. With a handle, the row always shows it
                // with the controller icon.
                if (item.fullHandle.isNullOrEmpty()) {
                    profileView.profileHandle.text = getText(R.string.game_handle_hint)
                    profileView.profileHandleIcon.setImageDrawable(
                        profileView.resources.getDrawable(R.drawable.ic_icon_edit, null)
                    )
                    profileView.profileHandleContainer.visibility = if (item.handleConfiguration?.isHandleRequired == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    profileView.profileHandle.text = item.fullHandle
                    profileView.profileHandleIcon.setImageDrawable(
                        profileView.resources.getDrawable(R.drawable.ic_icon_game_controller, null)
                    )
                    profileView.profileHandleContainer.visibility = View.VISIBLE
                }
                profileView.profileName.text = item.profileName
                // The name is hidden from accessibility because the content description set on the
                // whole view already includes it.
                profileView.profileName.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                // INVISIBLE rather than GONE keeps the lock's space, so locked and unlocked
                // profiles lay out alike.
                profileView.pinLock.visibility = if (item.isProfilePinLocked) View.VISIBLE else View.INVISIBLE

                // index was raised at the top of the loop, so index - 1 is the zero-based slot.
                // For example, the third profile has index 3 and fills slot 2.
                profileViewIds[index - 1] = profileView.id
                val indicatorView: View = profileView
                rootLayout.addView(indicatorView)

                profileView.setOnClickListener {
                    onProfileClicked(item, it)
                }

                with(AccessibilityUtils) {
                    indicatorView.modifyAccessibilityPhrases(
                        activatePhrase = curResources.getString(R.string.accessibility_profile_item_selection_action_phrase)
                    )
                }

                // Three facts pick one of six strings. For example, no handle, handle required and
                // pin-locked gives the create-handle-and-pinlock text. Once a handle exists,
                // isHandleRequired no longer matters.
                val unselectedProfileItemRes = if (item.fullHandle.isNullOrEmpty()) {
                    if (item.handleConfiguration?.isHandleRequired == true) {
                        if (item.isProfilePinLocked) {
                            R.string.accessibility_unselected_profile_item_with_create_handle_and_pinlock
                        } else {
                            R.string.accessibility_unselected_profile_item_with_create_handle
                        }
                    } else {
                        if (item.isProfilePinLocked) {
                            R.string.accessibility_unselected_profile_item_with_pinlock
                        } else {
                            R.string.accessibility_unselected_profile_item
                        }
                    }
                } else {
                    if (item.isProfilePinLocked) {
                        R.string.accessibility_unselected_profile_item_with_handle_and_pinlock
                    } else {
                        R.string.accessibility_unselected_profile_item_with_handle
                    }
                }
                // current is one-based and total is the delivered list size. The second of five
                // profiles reads current "2" and total "5".
                indicatorView.contentDescription = com.netflix.mediaclient.util.b.NetworkError.AuthFailureError(
                    unselectedProfileItemRes,
                    requireContext(),
                    "current" to index.toString(),
                    "total" to profilesList.size.toString(),
                    "profileName" to item.profileName,
                    "gameHandle" to item.fullHandle
                )
            }

            // Writing the ids back orders the views in the flow as in the list and records them
            // for removal on the next delivery.
            binding!!.NoConnectionError.referencedIds = profileViewIds
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = canSendEvent.AuthFailureError(inflater, container)

        loadingView = binding!!.NetworkError().findViewById(R.id.loading_view)

        activity?.let {
            viewModel = ViewModelProvider(it, ProfilesGateViewModelFactory()).get(ProfilesGateViewModel::class.java)
        }

        // Tying the observer to viewLifecycleOwner stops handleResponse once the view is destroyed
        // and binding is null. A recreated view gets the last list again.
        viewModel?.profiles?.observe(viewLifecycleOwner, Observer {
            handleResponse(it)
        })

        // Every view creation fetches again, even if the shared view model already holds a list.
        viewModel?.fetchProfilesList()
        // The list arrives through postValue and only reaches a started observer. So this runs
        // before handleResponse hides the spinner again.
        showProgress(true)

        return binding!!.NetworkError()
    }

    fun showProgress(showProgress: Boolean) {
        // The profile layout and the spinner are always shown opposite to each other.
        binding!!.JSONException.visibility = if (showProgress) View.GONE else View.VISIBLE
        loadingView?.visibility = if (showProgress) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Later binding!! use, for example from showProgress, would throw after this point.
        binding = null
    }

    companion object {
        const val TAG = "ProfilesGateFragment_TAG"
        fun newInstance() = ProfilesGateFragment()
    }
}

/*
 * Shows a game's achievements as a count header plus either one combined list or separate unlocked
 * and locked horizontal lists, depending on which views the inflated layout variant contains.
 * onCreateView reads the recent IDs from the arguments and obtains an activity-scoped
 * AchievementsViewModel. It then registers observers on the view model's LiveData streams; each
 * observer hands the UI state to a list controller, hides views whose list is empty and dims
 * titles when the state is offline. The loading event dims or restores every list, and
 * connectivity reaches the view model through onNetworkChange, which needs the view model to be
 * assigned first.
 */
package com.netflix.mediaclient.ui.achievements

import android.icu.text.MessageFormat
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.achievements.uiInfra.d.NoConnectionError
import com.netflix.mediaclient.NetworkError
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.util.valueOf
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.AchievementsFragmentBinding

class AchievementsFragment : NetflixFragment() {
    companion object : NetworkError("AchievementsFragment") {
        const val TAG = "AchievementsFragment"
        private const val ARG_KEY_RECENT_ACHIEVEMENT_IDS = "AchievementsFragment_ARG_KEY_RECENT_ACHIEVEMENT_IDS"

        private fun readRecentIds(bundle: Bundle): ArrayList<String>? {
            return bundle.getStringArrayList(ARG_KEY_RECENT_ACHIEVEMENT_IDS)
        }

        /**
         * The arguments always contain the key, even when the list is null; readRecentIds then
         * returns null, and that null is passed on to the controllers.
         */
        fun newInstance(recentAchievementIds: ArrayList<String>? = null): AchievementsFragment {
            return AchievementsFragment().apply {
                arguments = Bundle().apply { putStringArrayList(ARG_KEY_RECENT_ACHIEVEMENT_IDS, recentAchievementIds) }
            }
        }
    }

    /**
     * Built from the argument list, so duplicate IDs collapse into one entry; it stays null when
     * no list was passed.
     */
    private var recentIds: Set<String>? = null
    private lateinit var viewModel: AchievementsViewModel
    private val repo: AchievementsRepo = NoConnectionError.JSONException()
    private lateinit var binding: AchievementsFragmentBinding
    private var loadingView: ProgressBar? = null
    /**
     * Being lazy, Resources are read on first use, after the fragment is attached; getValue with
     * resolveRefs true and .float reads the resource as a float, used as the title alpha while the
     * state is offline.
     */
    private val offlineAlpha by lazy {
        val outValue = TypedValue()
        resources.getValue(R.integer.achievement_card_offline_opacity, outValue, true)
        outValue.float
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws if the fragment has no arguments, so instances must come from
        // newInstance.
        recentIds = readRecentIds(arguments as Bundle)?.toHashSet()
        binding = AchievementsFragmentBinding.inflate(inflater, container)

        loadingView = binding.root.findViewById(R.id.loading_view)
        // viewModel is read unconditionally below, so the fragment must be attached to an activity
        // here or the lateinit access throws; scoping to the activity keeps the same view model
        // instance across configuration changes.
        activity?.let {
            val factory = AchievementsViewModelFactory(repo)
            viewModel = ViewModelProvider(it, factory).get(AchievementsViewModel::class.java)
        }
        binding.backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so
        // the next onCreateView registers fresh ones without piling up duplicates.
        viewModel.navigateTo.observe(viewLifecycleOwner) { event ->
            if (event == AchievementsViewModel.Event.Loading) showLoadingScreen() else hideLoadingScreen()
        }

        viewModel.achievementCount.observe(viewLifecycleOwner) { count ->
            with(binding.achievementCount) {
                // Example: with unlocked 3 and total 10, the named arguments {unlocked} and
                // {total} in the pattern are filled with 3 and 10; a total of 0 hides the header
                // rather than formatting zero counts.
                if (count.total > 0) {
                    visibility = View.VISIBLE
                    text = MessageFormat.format(
                        getString(R.string.achievement_count_unlock_over_total),
                        mapOf(
                            "unlocked" to count.unlocked,
                            "total" to count.total
                        )
                    )
                    // A separate pattern is used for the accessibility text so screen readers can
                    // get their own wording.
                    contentDescription = MessageFormat.format(
                        getString(R.string.achievement_count_unlock_over_total_a11y),
                        mapOf(
                            "unlocked" to count.unlocked,
                            "total" to count.total
                        )
                    )
                } else {
                    visibility = View.GONE
                }
            }
        }
        // landscape
        binding.allAchievementsRecyclerView?.let { landscapeList ->
            val controller = AchievementsEpoxyController(requireContext(), recentIds, true)
            // This binding field is null in layouts without the combined list, so the whole block
            // is skipped there.
            landscapeList.adapter = controller.adapter
            landscapeList.addItemDecoration(GlowShadowItemDecoration(requireContext()))
            binding.sublistTitlesContainer?.apply {
                // The titles controller receives the same list controller and RecyclerView that
                // the combined list uses.
                SublistTitlesController(this, controller).attach(landscapeList)
            }
            viewModel.allAchievements.observe(viewLifecycleOwner) { allAchievementsUiState ->
                Log.d("*****", "observes landscape: ${allAchievementsUiState.achievements.size}")
                controller.setData(allAchievementsUiState)
                binding.sublistTitlesContainer?.apply {
                    // An empty list hides both the titles and the list, while offline state dims
                    // only the titles, not the list itself.
                    visibility = if (allAchievementsUiState.achievements.isEmpty()) View.GONE else View.VISIBLE
                    alpha = if (allAchievementsUiState.offline) offlineAlpha else 1.0f
                }
                landscapeList.visibility =
                    if (allAchievementsUiState.achievements.isEmpty()) View.GONE else View.VISIBLE
            }
        }
        // portrait
        binding.offlineGroup?.let { portraitLayout ->
            viewModel.allAchievements.observe(viewLifecycleOwner) { uiState ->
                portraitLayout.visibility = if (uiState.achievements.isEmpty()) View.GONE else View.VISIBLE
            }
        }
        // Title texts are set once here; the observers below change only their visibility and
        // alpha.
        binding.listTitleUnlocked?.titleText?.apply {
            text = getString(R.string.achievement_list_title_unlocked)
            contentDescription = getString(R.string.achievement_list_title_unlocked_a11y)
        }
        binding.listTitleLocked?.titleText?.apply {
            text = getString(R.string.achievement_list_title_locked)
            contentDescription = getString(R.string.achievement_list_title_locked_a11y)
        }
        binding.unlockedAchievementsRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this@AchievementsFragment.context, LinearLayoutManager.HORIZONTAL, false)
            // The unlocked list gets recentIds and the glow decoration; the locked list below is
            // built without both.
            val controller = AchievementsEpoxyController(requireContext(), recentIds)
            adapter = controller.adapter

            addItemDecoration(GlowShadowItemDecoration(requireContext()))
            viewModel.unlockedAchievements.observe(viewLifecycleOwner) { uiState ->
                Log.d("*****", "observes portrait unlocked: ${uiState.achievements.size}")
                controller.setData(uiState)
                binding.listTitleUnlocked?.titleText?.apply {
                    visibility = if (uiState.achievements.isEmpty()) View.GONE else View.VISIBLE
                    alpha = if (uiState.offline) offlineAlpha else 1.0f
                }
                this.visibility =
                    if (uiState.achievements.isEmpty()) View.GONE else View.VISIBLE
            }
        }

        binding.lockedAchievementsRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this@AchievementsFragment.context, LinearLayoutManager.HORIZONTAL, false)
            val controller = AchievementsEpoxyController(requireContext())
            adapter = controller.adapter
            // Same pattern as the unlocked list: empty state hides the title and list, and offline
            // state dims only the title.
            viewModel.lockedAchievements.observe(viewLifecycleOwner) { uiState ->
                Log.d("*****", "observes portrait locked: ${uiState.achievements.size}")
                controller.setData(uiState)
                binding.listTitleLocked?.titleText?.apply {
                    visibility = if (uiState.achievements.isEmpty()) View.GONE else View.VISIBLE
                    alpha = if (uiState.offline) offlineAlpha else 1.0f
                }
                this.visibility =
                    if (uiState.achievements.isEmpty()) View.GONE else View.VISIBLE
            }
        }

        // Fetching happens only on a fresh start; after recreation the activity-scoped view model
        // still holds its LiveData values, which the new observers receive when they register.
        if (savedInstanceState == null) {
            viewModel.fetchAchievements()
        }
        // This runs after viewModel is assigned, so the current offline flag is pushed once per
        // view creation as well as on any calls from the host.
        onNetworkChange()

        return binding.root
    }

    // Dims and disables the lists while loading
    private fun showLoadingScreen() {
        binding.allAchievementsRecyclerView?.alpha = 0.4f
        binding.allAchievementsRecyclerView?.isEnabled = false
        binding.unlockedAchievementsRecyclerView?.alpha = 0.4f
        binding.unlockedAchievementsRecyclerView?.isEnabled = false
        binding.lockedAchievementsRecyclerView?.alpha = 0.4f
        binding.lockedAchievementsRecyclerView?.isEnabled = false
        binding.sublistTitlesContainer?.alpha = 0.4f
        binding.sublistTitlesContainer?.isEnabled = false
        loadingView?.visibility = View.VISIBLE
    }

    /**
     * Reverses every change made by showLoadingScreen, so both methods must touch the same views
     * with matching values.
     */
    private fun hideLoadingScreen() {
        binding.allAchievementsRecyclerView?.alpha = 1.0f
        binding.allAchievementsRecyclerView?.isEnabled = true
        binding.unlockedAchievementsRecyclerView?.alpha = 1.0f
        binding.unlockedAchievementsRecyclerView?.isEnabled = true
        binding.lockedAchievementsRecyclerView?.alpha = 1.0f
        binding.lockedAchievementsRecyclerView?.isEnabled = true
        binding.sublistTitlesContainer?.alpha = 1.0f
        binding.sublistTitlesContainer?.isEnabled = true
        loadingView?.visibility = View.GONE
    }

    /**
     * Public so the host can report connectivity changes; calling it before onCreateView throws
     * because viewModel is lateinit. The negated result of the check on the current activity
     * becomes isOffline.
     */
    fun onNetworkChange() {
        val isOffline = !valueOf.AuthFailureError(activity)
        viewModel.handleNetworkChange(isOffline)
    }
}

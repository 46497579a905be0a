/*
 * Fragment that inflates a card layout through its generated binding with no further setup. On
 * each resume it sends a view-focused accessibility event from the binding's JSONException view,
 * so accessibility services are told that view has focus. The binding is held only from
 * onCreateView to onDestroyView.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.databinding.`Request$ResourceLocationType`

class InterstitialLeaderboardCardFragment : Fragment() {

    private var binding: `Request$ResourceLocationType`? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = `Request$ResourceLocationType`.AuthFailureError(inflater, container)
        return binding!!.AuthFailureError()
    }

    override fun onResume() {
        super.onResume()
        binding!!.JSONException.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to the destroyed views; a later onCreateView
        // rebinds before onResume runs again.
        binding = null
    }

    companion object {
        private const val LeaderboardTag = "InterstitialLeaderboardCardFragment_TAG"

        val TAG: String
            get() = LeaderboardTag
    }
}

/*
 * Fragment that inflates a card layout through the valueOf binding and returns that binding's
 * ParseError() view as its content. Whenever the fragment resumes, it sends a view-focused
 * accessibility event from the binding's JSONException view.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.databinding.valueOf

class InterstitialSocialCardFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView; the !! in onResume depends on that
     * ordering.
     */
    private var binding: valueOf? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = valueOf.AuthFailureError(inflater, container)
        return binding!!.ParseError()
    }

    override fun onResume() {
        super.onResume()
        binding!!.JSONException.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val SocialTag = "InterstitialSocialCardFragment_TAG"

        val TAG: String
            get() = SocialTag
    }
}

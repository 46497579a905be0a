/*
 * Fragment that inflates a card layout through the ParseError binding and fills its NetworkError
 * sub-binding with a fixed image, a profile-name string and an example handle, then makes that
 * sub-binding's ParseError view visible. The binding exists only from onCreateView until
 * onDestroyView. onResume relies on it being set and sends a view-focused accessibility event from
 * the binding's AuthFailureError view.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ParseError

class InterstitialHandleCardFragment : Fragment() {

    /**
     * Non-null only while the view exists; every !! below assumes onCreateView has run and
     * onDestroyView has not yet cleared it.
     */
    private var binding: ParseError? = null

    companion object {
        private const val HandleCardTag = "InterstitialHandleCardFragment_TAG"

        val TAG: String
            get() = HandleCardTag
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ParseError.AuthFailureError(inflater, container)
        binding!!.NetworkError.NetworkError.setImageResource(R.drawable.super_gal)
        binding!!.NetworkError.values.text = getString(R.string.intersititial_handle_card_profile_name)
        binding!!.NetworkError.AuthFailureError.text = getString(R.string.handle_example_sassycat)
        binding!!.NetworkError.ParseError.visibility = View.VISIBLE
        return binding!!.AuthFailureError()
    }

    override fun onResume() {
        super.onResume()
        binding!!.AuthFailureError.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

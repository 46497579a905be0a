/*
 * Shows three explanatory pages in a ViewPager2 inside a dialog, with a tab strip bound to the
 * pager and Back, Next, Done and close buttons. Each page change goes through updateButtons, which
 * works from the binding kept in a field; that field is set only between onCreateView and
 * onDestroyView.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.netflix.nfgsdk.databinding.ViewpagerLayoutBinding

/**
 * Explains game handles in three pages (the handle, leaderboards, playing with others); Back and
 * Next page through them, Done or close ends it.
 */
class InterstitialDialogFragment : AppCompatDialogFragment() {

    private var binding: ViewpagerLayoutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ViewpagerLayoutBinding.inflate(inflater, container)
        this.binding = binding
        // A transparent window background leaves the inflated layout as the dialog's only visible
        // surface.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val pager = binding.interstitialPager
        pager.adapter = CardsAdapter(this)
        // The tab configuration sets nothing, so the tabs only track the current page.
        TabLayoutMediator(binding.interstitialTabLayout, pager) { _, _ -> }.attach()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateButtons(position)
            }
        })
        // Back is hidden on the first page and Next on the last, so these steps stay within pages
        // 0 to 2.
        binding.backButton.setOnClickListener { pager.currentItem = pager.currentItem - 1 }
        binding.nextButton.setOnClickListener { pager.currentItem = pager.currentItem + 1 }
        binding.doneButton.setOnClickListener { dismiss() }
        binding.closeButton.setOnClickListener { dismiss() }
        // Sets the buttons for the starting page without waiting for a page-change callback.
        updateButtons(pager.currentItem)
        return binding.root
    }

    private fun updateButtons(position: Int) {
        // Nothing to update once onDestroyView has cleared the binding.
        val binding = binding ?: return
        // With PAGE_COUNT 3, position 2 is last, so Next goes and Done appears; at position 0 Back
        // keeps its space but is hidden.
        val last = position == PAGE_COUNT - 1
        binding.backButton.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        binding.nextButton.visibility = if (last) View.GONE else View.VISIBLE
        binding.doneButton.visibility = if (last) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private class CardsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = PAGE_COUNT

        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> InterstitialHandleCardFragment()
            1 -> InterstitialLeaderboardCardFragment()
            else -> InterstitialSocialCardFragment()
        }
    }

    companion object {
        const val TAG = "InterstitialDialogFragment"
        private const val PAGE_COUNT = 3
    }
}

/*
 * Shows a full-screen dialog that lists countries with their phone codes, filled from the
 * countries LiveData of the activity-scoped SdkAuthViewModel after fetchLoginConfig is requested.
 * Each emission rebuilds phoneCodeList and makes a new CountryAdapter. The toolbar search filters
 * that list by name prefix and swaps the adapter's data. Picking a row hands the PhoneCode to the
 * view model and dismisses the dialog. The country flagged as current comes from the argument set
 * in newInstance.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.DialogCountrySelectorTakeoverBinding

/**
 * A takeover country selection dialog fragment to display a list supporting country codes.
 */
class CountrySelectorTakeoverDialogFragment : AppCompatDialogFragment() {

    private var countrySelectedListener: OnCountrySelectedListener? = null
    private var viewModel: SdkAuthViewModel? = null

    private var adapter: CountryAdapter? = null
    /**
     * Full list shared by the observer, which refills it, and the search listener, which only
     * reads it. Filtered results go to the adapter as separate lists, so this one stays complete.
     */
    private val phoneCodeList = mutableListOf<PhoneCodeListWrapper>()

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            val window = dialog.window
            // By onStart the dialog window exists. Setting both dimensions to MATCH_PARENT makes
            // the dialog cover the screen.
            window?.setLayout(width, height)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: DialogCountrySelectorTakeoverBinding =
            DialogCountrySelectorTakeoverBinding.inflate(inflater, container, false)
        val countryListView = binding.recyclerView
        countryListView.setHasFixedSize(true)

        // Fetch config to get available locations that users can select and set them to the view.
        val currentLocationCountryId = arguments?.getString(ARG_CURRENT_LOCATION_ID)

        // Built before the observer runs, so every adapter created there gets it. The selection
        // goes to the shared view model before the dialog closes.
        countrySelectedListener = object : OnCountrySelectedListener {
            override fun onCountrySelected(phoneCode: PhoneCode) {
                Log.d(TAG, "onCountrySelected: $phoneCode")
                viewModel?.handleCountryCodeSelected(phoneCode)
                dismiss()
            }
        }

        activity?.let {
            // Scoped to the activity, so this is the same instance other users of that activity
            // get from the provider. If activity is null, viewModel stays null and no list is
            // loaded.
            viewModel = ViewModelProvider(it, SdkAuthViewModelFactory()).get(SdkAuthViewModel::class.java)
        }

        viewModel?.countries?.observe(this, Observer {
            // Each emission replaces the whole list, so countries from an earlier emission never
            // linger.
            phoneCodeList.clear()
            it.map { e ->
                val id = e.code
                val code = e.phoneCodePrefix
                val name = e.name?.value
                // Countries missing an id, code or name are skipped
                if (id != null && code != null && name != null) {
                    phoneCodeList.add(PhoneCodeListWrapper(
                        PhoneCode(id, code, name),
                        e.code.equals(currentLocationCountryId, ignoreCase = true)))
                } else {
                    null
                }
            }
            // A fresh adapter on each emission shows the full list again, dropping any filter that
            // was active.
            adapter = CountryAdapter(countrySelectedListener, phoneCodeList)
            countryListView.adapter = adapter
        })
        // Requested after the observer is attached, so the loaded countries reach it.
        viewModel?.fetchLoginConfig()

        initToolBar(binding)
        return binding.root
    }

    fun initToolBar(binding: DialogCountrySelectorTakeoverBinding) {
        // Init toolbar search
        val toolbar = binding.toolbar
        toolbar.setNavigationOnClickListener { dismiss() }
        toolbar.inflateMenu(R.menu.toolbar_search_menu)
        val item = toolbar.menu?.findItem(R.id.search)
        val searchView = item?.actionView as SearchView?
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // A null or empty query restores the full list.
                if (!TextUtils.isEmpty(newText)) {
                    val filteredList: MutableList<PhoneCodeListWrapper> = mutableListOf()
                    for (phoneCodeListWrapper in phoneCodeList) {
                        val name = phoneCodeListWrapper.phoneCode.name
                        // Case-insensitive prefix match, so "uni" matches "United States" but not
                        // "Tanzania, United Republic".
                        if (name.startsWith(newText as String, ignoreCase = true)) {
                            filteredList.add(phoneCodeListWrapper)
                        }
                    }
                    adapter?.swapData(filteredList)
                } else {
                    adapter?.swapData(phoneCodeList)
                }
                // Returning false leaves the event to the SearchView's default handling.
                return false
            }
        })
        searchView?.queryHint = getString(R.string.search)
        // The search field opens expanded and takes focus, so the user can type at once.
        searchView?.isIconified = false
        searchView?.requestFocusFromTouch()
        // Returning true consumes the close event, and the menu item is collapsed instead.
        searchView?.setOnCloseListener {
            item?.collapseActionView()
            true
        }
    }

    /**
     * Notified when the user selects a country from the list.
     */
    interface OnCountrySelectedListener {
        fun onCountrySelected(phoneCode: PhoneCode)
    }

    companion object {
        const val TAG = "CountrySelectorTakeoverDialogFragment"
        const val ARG_CURRENT_LOCATION_ID = "currentLocationId"

        /**
         * Provide a static instance
         *
         * @return an instance of CountrySelectorTakeoverDialogFragment.
         */
        @JvmStatic
        fun newInstance(currentLocationCountryId: String? = null): CountrySelectorTakeoverDialogFragment {
            val f = CountrySelectorTakeoverDialogFragment()
            f.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog)
            // Supply params as input
            val args = Bundle()
            // A null id is stored as is. onCreateView reads it back, and then no row is marked
            // current.
            args.putString(ARG_CURRENT_LOCATION_ID, currentLocationCountryId)
            f.arguments = args
            return f
        }
    }
}

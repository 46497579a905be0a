/*
 * Supplies a RecyclerView with country phone-code entries, listing the entry marked as current
 * location first and the rest by name. The list is sorted when the adapter is built and again on
 * each swapData call, which then redraws every row. Each bound row shows the name and code as one
 * string, passes its phone code to the listener when tapped, and highlights the current-location
 * row.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.Request

class CountryAdapter(
    countrySelection: CountrySelectorTakeoverDialogFragment.OnCountrySelectedListener?,
    listData: List<PhoneCodeListWrapper>?
) :
    RecyclerView.Adapter<CountryAdapter.ViewHolder>() {

    private var listener = countrySelection
    private var data = sortData(listData)

    /**
     * Two sort keys: false sorts before true, so negating currentLocation puts current-location
     * entries first, and ties are ordered by phoneCode.name. For example, [Spain, France
     * (current), Austria] becomes [France, Austria, Spain]. A null list stays null.
     */
    fun sortData(listData: List<PhoneCodeListWrapper>?): List<PhoneCodeListWrapper>? {
        return listData?.sortedWith(compareBy(
            { it -> !it.currentLocation },
            { it -> it.phoneCode.name }))
    }

    fun swapData(listData: List<PhoneCodeListWrapper>?) {
        data = sortData(listData)
        // The whole set is invalidated because the new sorted list may differ from the old one in
        // both size and order.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // create a new view
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_country_selector_takeover, parent, false)

        return ViewHolder(itemView)
    }

    // replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // - get element from dataset at this position
        // - replace the contents of the view with that element
        val wrapper = data?.get(position)
        if (wrapper?.phoneCode != null) {
            val countryName = wrapper.phoneCode.name
            val countryPhoneCode = wrapper.phoneCode.code

            viewHolder.textView.text = viewHolder.itemView.context?.getString(
                R.string.country_name_and_phone_code,
                countryName,
                countryPhoneCode
            )

            viewHolder.itemView.setOnClickListener {
                listener?.onCountrySelected(wrapper.phoneCode)
            }

            // Both branches set the label and background because holders are recycled, so a reused
            // row could otherwise keep the highlight of an earlier current-location row.
            if (wrapper.currentLocation) {
                viewHolder.currentLocationLabel.visibility = View.VISIBLE
                viewHolder.itemView.setBackgroundResource(R.drawable.selected_country_background)
            } else {
                viewHolder.currentLocationLabel.visibility = View.GONE
                viewHolder.itemView.background = null
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero items, so onBindViewHolder is never called for it.
        return data?.size ?: 0
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = Request.AuthFailureError(itemView)
        val textView: TextView = binding.JSONException
        val currentLocationLabel: TextView = binding.NoConnectionError
    }
}

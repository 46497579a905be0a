/*
 * Holds a country flag image in a horizontal, wrap-content layout, and presents it to
 * accessibility services as a button with a country-code description. updateFlag loads the flag
 * through Glide into the same image view each time it is called, so it can be called again
 * whenever the chosen country changes.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.reinitForVppa

/**
 * Wraps a flag Image with some styling
 */
class CountryFlagPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0

) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private val binding = reinitForVppa.NetworkError(LayoutInflater.from(context), this)
    private val flagImage: NetflixImageView = binding.AuthFailureError

    init {
        orientation = HORIZONTAL
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        contentDescription = context.getString(R.string.accessibility_country_code)
    }

    /**
     * The flag URL comes from CountryFlagUtils for the given code. Glide loads it asynchronously,
     * so the image appears after this method returns.
     */
    fun updateFlag(countryCode: String) {
        Glide.with(context)
            .load(CountryFlagUtils.getCountryFlagAssetUrl(countryCode))
            .into(flagImage)
    }

    /**
     * Reporting Button's class name makes accessibility services announce the picker as a button.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.name
    }
}

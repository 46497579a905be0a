package com.netflix.mediaclient.ui.auth.login.phone

import com.netflix.nfgsdk.R

/**
 * The flag shown beside a phone number.
 */
object CountryFlagUtils {

    /**
     * What Glide loads as the flag of the region. No flag images ship with the SDK, so every
     * region gets the same placeholder drawable.
     */
    @JvmStatic
    fun getCountryFlagAssetUrl(countryCode: String): Int = R.drawable.country_flag_placeholder
}

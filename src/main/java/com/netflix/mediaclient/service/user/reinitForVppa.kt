package com.netflix.mediaclient.service.user

import android.content.Context
import android.os.Build
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.l10n.UserLocale

/**
 * The language of the SDK's screens: the current profile's language once a profile is active,
 * the device's language before and after.
 */
class reinitForVppa(private val context: Context) {

    /**
     * The language the screens use now.
     */
    fun NoConnectionError(): UserLocale {
        val tag = language ?: deviceLanguageTag()
        return UserLocale(tag)
    }

    /**
     * Uses the profile's language (a BCP 47 tag such as "en" or "pt-BR"); an empty or null one
     * keeps the device's language.
     */
    fun AuthFailureError(profileLanguage: String?) {
        language = if (profileLanguage.isNullOrEmpty()) null else profileLanguage
        Log.JSONException(TAG, "app language set to ${NoConnectionError()}")
    }

    /**
     * Back to the device's language (no profile is active).
     */
    fun AuthFailureError() {
        language = null
        Log.JSONException(TAG, "app language reset to ${NoConnectionError()}")
    }

    private fun deviceLanguageTag(): String {
        val config = context.resources.configuration
        val locale = if (Build.VERSION.SDK_INT >= 24) config.locales[0] else config.locale
        return (locale ?: java.util.Locale.getDefault()).toLanguageTag()
    }

    companion object {
        private const val TAG = "nf_appLanguage"

        /**
         * The profile language in use, shared by every instance of the process.
         */
        @Volatile
        private var language: String? = null
    }
}

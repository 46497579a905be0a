package com.netflix.mediaclient.util

import android.content.Context
import android.net.Uri
import android.webkit.WebSettings
import com.netflix.mediaclient.service.deviceauth.JSONException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

object logPriorityEvent {
    private const val NFTOKEN_KEY: String = "nftoken"
    private const val NETFLIX_SOURCE_KEY: String = "netflixsource"
    private const val NETFLIX_SOURCE_VALUE: String = "android"
    private const val INAPP_KEY: String = "inapp"
    private const val INAPP_VALUE: String = "true"
    private const val APPVERSION_KEY: String = "appversion"
    private const val SDKVERSION_KEY: String = "sdkversion"
    private const val GAMEID_KEY: String = "gameid"

    /**
     * This method applies a common set of general settings to the supplied WebSettings
     * object for webviews we display in the app
     */
    @JvmStatic
    fun JSONException(webSettings: WebSettings) {
        // Enable Javascript
        webSettings.setJavaScriptEnabled(true)

        // Disable zooming by the user
        webSettings.setSupportZoom(false)
        webSettings.setBuiltInZoomControls(false)

        // Prevent the page from accessing files on the device
        webSettings.setAllowFileAccess(false)
        webSettings.setAllowUniversalAccessFromFileURLs(false)

        // Prevent popup windows
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false)
        webSettings.setSupportMultipleWindows(false)

        // Prevent content access
        webSettings.setAllowContentAccess(false)

        // Prevent the caching of any user form data
        webSettings.setSaveFormData(false)

        // Prevent the saving of any password the user enters
        webSettings.setSavePassword(false)
    }

    fun NetworkError(
        url: String,
        nfToken: String? = null,
        extra: String? = null,
        inApp: Boolean = false,
        netflixSource: Boolean = true,
        gameId: String? = null,
        appVersion: String? = null
    ): String {
        val builder = Uri.parse(url).buildUpon()
        try {
            if (netflixSource) {
                builder.appendQueryParameter(NETFLIX_SOURCE_KEY, NETFLIX_SOURCE_VALUE)
            }
            if (inApp) {
                builder.appendQueryParameter(INAPP_KEY, INAPP_VALUE)
            }
            if (nfToken != null) {
                builder.appendQueryParameter(NFTOKEN_KEY, URLDecoder.decode(nfToken, "UTF-8"))
            }
            if (extra != null) {
                builder.appendQueryParameter("", extra)
            }
            if (gameId != null) {
                builder.appendQueryParameter(GAMEID_KEY, gameId)
            }
            if (appVersion != null) {
                builder.appendQueryParameter(APPVERSION_KEY, appVersion)
            }
            builder.appendQueryParameter(SDKVERSION_KEY, "")
        } catch (e: UnsupportedEncodingException) {
            // This exception will not occur, as UTF-8 is included in every Java implementation
            com.netflix.mediaclient.service.logging.`Request$ResourceLocationType`.AuthFailureError(Throwable("should not happen", e))
        }
        return builder.build().toString()
    }

    /**
     * URL of a help, legal or account page as the menu opens it: the common query of [NetworkError]
     * (source, in-app flag and token when an auto-login token is given, SDK version), then the
     * device id hash, the language tag and the ESN when given, and the device locale when needLoc
     * is set.
     */
    fun AuthFailureError(
        urlTemplate: String,
        deviceIdHash: String? = null,
        languageTag: String? = null,
        autoLoginToken: String? = null,
        esn: String? = null,
        needLoc: Boolean = false
    ): String {
        val builder = Uri.parse(
            NetworkError(urlTemplate, nfToken = autoLoginToken, inApp = autoLoginToken != null)
        ).buildUpon()
        if (deviceIdHash != null) {
            builder.appendQueryParameter("deviceIdHash", deviceIdHash)
        }
        if (languageTag != null) {
            builder.appendQueryParameter("lang", languageTag)
        }
        if (esn != null) {
            builder.appendQueryParameter("esn", esn)
        }
        if (needLoc) {
            builder.appendQueryParameter("locale", java.util.Locale.getDefault().toLanguageTag())
        }
        return builder.build().toString()
    }

    fun ParseError(context: Context): String {
        val stringBuilder = StringBuilder()
        return stringBuilder.append(
            when (com.netflix.games.NetworkError.ParseError(context)) {
                JSONException.STAGING -> "https://develop.staging.web.media.example"
                JSONException.INT, JSONException.TEST -> "https://develop.test.web.media.example"
                else -> "https://www.media.example"
            }
        ).append('/').append("youraccountlite").toString()
    }
}

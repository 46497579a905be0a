/*
 * Static helpers for the SDK. logDeepLink rebuilds an intent's data URI with one source query
 * parameter and reports it to the Logger, together with any shared deep-link context.
 * buildSdkState turns the UserAgent's current profile and app language into a new NetflixSdkState.
 * The language tag is split into language, country and script, and Chinese languages get a script
 * suffix chosen from the country.
 */
package com.netflix.nfgsdk.internal;

import android.content.Intent;
import android.net.Uri;

import com.netflix.android.api.netflixsdk.Locale;
import com.netflix.android.api.netflixsdk.NetflixProfile;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.cl.Logger;
import com.netflix.cl.model.context.DeepLinkInput;
import com.netflix.cl.model.context.DeepLinkSharedContext;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.removeExclusiveContext;
import com.netflix.mediaclient.util.start;

import java.util.List;

final class SdkHelper {

    /**
     * Appends a "source" query parameter to the deep link being built.
     */
    private static void appendSource(StringBuilder builder, Uri uri, String source) {
        // Appends only when removeExclusiveContext.AuthFailureError accepts the source. With a
        // null uri no separator is added, so for source abc the builder, empty in that case,
        // becomes source=abc.
        if (removeExclusiveContext.AuthFailureError(source)) {
            if (uri != null) {
                if (removeExclusiveContext.NoConnectionError(uri.getQuery())) {
                    builder.append("?");
                } else {
                    builder.append("&");
                }
            }
            builder.append("source=").append(source);
        }
    }

    private static List<String> getSources(Uri uri) {
        List<String> sources = null;
        if (uri == null) {
            return null;
        }
        try {
            // Uri.getQueryParameters throws UnsupportedOperationException for a non-hierarchical
            // URI; that and any other error are logged and null is returned, which the caller
            // treats like no source.
            sources = uri.getQueryParameters("source");
        } catch (Throwable e) {
            Log.ParseError("nf_nfgSdk_deep_link", e, "error retrieving source from deeplink uri");
        }
        return sources;
    }

    static void logDeepLink(Intent intent) {
        if (intent == null) {
            return;
        }
        start deepLink = start.ParseError(intent);
        Uri data = intent.getData();
        StringBuilder builder;
        if (data != null) {
            builder = new StringBuilder(String.valueOf(data));
        } else {
            builder = new StringBuilder();
        }
        // A source carried by the parsed deep link wins; only otherwise is the first source query
        // parameter of the data URI reused.
        if (deepLink != null && removeExclusiveContext.AuthFailureError(deepLink.ParseError)) {
            appendSource(builder, data, deepLink.ParseError);
        } else {
            List<String> sources = getSources(data);
            if (sources != null && sources.size() > 0) {
                appendSource(builder, data, sources.get(0));
            }
        }
        String link = builder.toString();
        // Only a link accepted by removeExclusiveContext.AuthFailureError is logged and added as
        // DeepLinkInput; the shared context below is added whenever the intent parsed, regardless.
        if (removeExclusiveContext.AuthFailureError(link)) {
            Log.NoConnectionError("nf_nfgSdk_deep_link", "deeplink logging %s", link);
            Logger.INSTANCE.addContext(new DeepLinkInput(Boolean.FALSE, link, 1.0));
        }
        if (deepLink != null) {
            Logger.INSTANCE.addContext(new DeepLinkSharedContext(deepLink.JSONException));
        }
    }

    /**
     * Requires a non-null current state: its currentProfile becomes the previous profile of the
     * returned state, and the new current profile is null when the UserAgent has no profile.
     */
    static NetflixSdkState buildSdkState(UserAgent userAgent, NetflixSdkState current) {
        NetflixProfile prof = null;

        UserProfile profile = userAgent.getCurrentProfile();
        if (profile != null) {
            if (Log.NoConnectionError()) {
                Log.NoConnectionError("nf_nfgSdk", "Current user profile: %s", profile);
            }

            String id = profile.getGamerProfileId();
            String playerId = profile.getLoggingId();
            String gamerAccessToken = profile.getGamerAccessToken();
            String ucid = profile.getUcid();
            String lang = null;
            String country = null;
            String script = null;

            String langCountry = userAgent.getCurrentAppLanguage();
            if (Log.NoConnectionError()) {
                Log.NoConnectionError("nf_nfgSdk", "getLocale:: langCountry: %s", langCountry);
            }

            if (langCountry != null) {
                // Tag parts are read as language-country-script: pt-BR gives language pt and
                // country BR; a tag with four or more parts leaves all three null.
                String[] parts = langCountry.split("-");
                if (parts.length == 1) {
                    lang = parts[0];
                } else if (parts.length == 2) {
                    lang = parts[0];
                    country = parts[1];
                } else if (parts.length == 3) {
                    lang = parts[0];
                    country = parts[1];
                    script = parts[2];
                }
            }

            // Matched case-insensitively. Examples: zh-TW gives language zh-Hant and country TW;
            // zh-cn gives zh-Hans with country CN; yue alone gives yue-Hans. A third part stays as
            // the script, so zh-HK-Hant gives language zh-Hant and script Hant.
            if (lang != null && (lang.equalsIgnoreCase("zh") || lang.equalsIgnoreCase("yue"))) {
                /*
                 * Chooses the Traditional or Simplified script from the country
                 */
                if (country == null) {
                    // No country info
                    lang = lang + "-Hans";
                    if (Log.NoConnectionError()) {
                        Log.JSONException("nf_nfgSdk", "getLocale:: adding: Hans");
                    }
                } else {
                    // The uppercased country is also what goes into the Locale, so only Chinese
                    // tags have their country case normalized.
                    country = country.toUpperCase();
                    switch (country) {
                        case "TW":
                        case "AU":
                        case "BN":
                        case "HK":
                        case "ID":
                        case "MO":
                        case "US":
                        case "VN":
                            lang += "-Hant";
                            if (Log.NoConnectionError()) {
                                Log.JSONException("nf_nfgSdk", "getLocale:: adding: Hant");
                            }
                            break;
                        default:
                            lang += "-Hans";
                            if (Log.NoConnectionError()) {
                                Log.JSONException("nf_nfgSdk", "getLocale:: adding: Hans");
                            }
                            break;
                    }
                }
            }
            prof = new NetflixProfile(
                id,
                playerId,
                gamerAccessToken,
                ucid,
                new Locale(lang, country, script)
            );
            if (Log.NoConnectionError()) {
                Log.NoConnectionError("nf_nfgSdk", "Returned Netflix user profile: %s", prof);
            }
        }

        NetflixProfile prev = current.currentProfile;
        return new NetflixSdkState(prof, prev);

    }
}

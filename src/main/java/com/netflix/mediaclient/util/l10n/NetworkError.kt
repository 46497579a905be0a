/*
 * Supplies GraphQL client settings and derives a display locale from the user-locale context. The
 * base URL is given at construction, and the engine is built once from the request sender. The
 * companion reads the first locale of the user-locale context and forces Latin digits for Arabic
 * languages.
 */
package com.netflix.mediaclient.util.l10n

import android.content.Context
import android.os.Build
import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.mediaclient.util.l10n.JSONException.Companion.ParseError
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher

class NetworkError(
    private val graphQlBaseUrl: String,
    dataRequestSender: com.netflix.mediaclient.service.d.NoConnectionError
): com.netflix.nfgsdk.internal.graphql.e.a.JSONException {

    /**
     * Starts false and is returned by `NoConnectionError()`.
     */
    private var flag: Boolean = false

    /**
     * Starts null and is returned by `NetworkError()`.
     */
    private var coroutineDispatcher: CoroutineDispatcher? = null

    private val engine = com.netflix.nfgsdk.internal.graphql.impl.e.a.NetworkError(dataRequestSender)

    override fun ParseError(): String = graphQlBaseUrl

    override fun NetworkError(): CoroutineDispatcher? = coroutineDispatcher

    override fun NoConnectionError(): Boolean = flag

    /**
     * Hands back the engine built at construction as an `HttpEngine`.
     */
    override fun AuthFailureError(): HttpEngine = engine as HttpEngine

    companion object {
        @JvmStatic
        fun Context.NoConnectionError(): Locale {
            // Uses the context from `JSONException`'s extension, so the locale it reads is the
            // user-chosen one.
            val config = this.ParseError().resources.configuration
            // On API 24 and up this takes the first entry of the locale list; below that, the
            // single legacy locale.
            val locale = if (Build.VERSION.SDK_INT >= 24) config.locales[0] else config.locale

            // Arabic locales are forced to Latin digits
            val languageTag = locale.language
            // Matches any language code beginning with "ar", ignoring case. For example, "ar-EG"
            // becomes "ar-EG-u-nu-latn".
            return if (languageTag.startsWith("ar", ignoreCase = true)) {
                Locale.forLanguageTag("${locale.toLanguageTag()}-u-nu-latn")
            } else {
                locale
            }
        }
    }
}

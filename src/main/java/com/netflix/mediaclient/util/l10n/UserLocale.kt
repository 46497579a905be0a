package com.netflix.mediaclient.util.l10n

import java.util.Locale

/**
 * The language the user picked for the app, as a BCP 47 language tag.
 */
class UserLocale(private val languageTag: String) {
    /**
     * The language as a [Locale].
     */
    fun NetworkError(): Locale = Locale.forLanguageTag(languageTag)

    override fun toString(): String = languageTag
}

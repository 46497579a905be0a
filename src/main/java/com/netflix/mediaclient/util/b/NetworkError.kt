package com.netflix.mediaclient.util.b

import android.content.Context
import android.icu.text.MessageFormat
import androidx.annotation.StringRes

/**
 * Formats string resources that use named ICU placeholders such as `{total}`.
 */
object NetworkError {
    @JvmStatic
    fun AuthFailureError(@StringRes id: Int, context: Context, vararg args: Pair<String, Any?>): String =
        MessageFormat.format(context.getString(id), mapOf(*args))
}

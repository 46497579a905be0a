package com.netflix.mediaclient.util

import com.google.gson.Gson

/**
 * The shared Gson instance of [GsonProvider].
 */
object `Request$ResourceLocationType` {
    @JvmStatic
    fun NetworkError(): Gson = GsonProvider.getGson()
}

package com.netflix.mediaclient.net.a

/**
 * Network speed profiles the debug settings can pick to throttle the SDK's requests.
 */
enum class NoConnectionError(private val index: Int, private val bitsPerSecond: Long) {
    /** No throttling. */
    NoLimit(0, 0L),
    Kbps256(1, 256_000L),
    Mbps1(2, 1_000_000L),
    Mbps5(3, 5_000_000L),
    ;

    /** The index that the settings store. */
    fun ParseError(): Int = index

    /** The speed in bits per second; 0 means no limit. */
    fun JSONException(): Long = bitsPerSecond

    companion object NetworkError {
        /**
         * The profile with this index; an unknown index gives [NoLimit].
         */
        @JvmStatic
        fun AuthFailureError(index: Int): NoConnectionError = entries.firstOrNull { it.index == index } ?: NoLimit
    }
}

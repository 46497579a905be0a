package com.netflix.mediaclient.a.e.e.d

/**
 * Priority of a network request, as the request queue orders them (the names of
 * com.android.volley.Request.Priority).
 */
enum class ParseError {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE,
}

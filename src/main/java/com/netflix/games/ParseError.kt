package com.netflix.games

import com.netflix.mediaclient.Log

/**
 * The module's default logger: writes through the SDK's Log, each method at the level of the Log
 * method of the same name. A message given as a function is built only while logging is on.
 */
class ParseError : com.netflix.games.f.ParseError {
    override fun AuthFailureError(tag: String, msg: String) {
        Log.AuthFailureError(tag, msg)
    }

    override fun AuthFailureError(tag: String, msg: () -> String) {
        if (Log.isEnabled()) Log.AuthFailureError(tag, msg())
    }

    override fun JSONException(tag: String, msg: () -> String) {
        if (Log.isEnabled()) Log.JSONException(tag, msg())
    }

    override fun NoConnectionError(tag: String, msg: String) {
        Log.NoConnectionError(tag, msg)
    }

    override fun NoConnectionError(tag: String, msg: () -> String) {
        if (Log.isEnabled()) Log.NoConnectionError(tag, msg())
    }

    override fun ParseError(tag: String, msg: String) {
        Log.ParseError(tag, msg)
    }

    override fun ParseError(tag: String, msg: () -> String) {
        if (Log.isEnabled()) Log.ParseError(tag, msg())
    }
}

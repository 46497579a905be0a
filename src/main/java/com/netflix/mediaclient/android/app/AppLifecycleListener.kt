package com.netflix.mediaclient.android.app

/**
 * The app's foreground and background source, as the agent repository hands it out.
 */
interface AppLifecycleListener : AuthFailureError

package com.netflix.mediaclient.android.app

/**
 * The app's lifecycle as the agent repository hands it out.
 */
interface AppLifecycleListener : AuthFailureError

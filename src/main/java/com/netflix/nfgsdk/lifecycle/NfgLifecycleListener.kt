package com.netflix.nfgsdk.lifecycle

/**
 * The source of the Netflix UI's shown and hidden events, as the agent repository hands it out.
 */
interface NfgLifecycleListener : com.netflix.nfgsdk.a.AuthFailureError

package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The outcome of the platform's initialization, and the client context it was started with.
 */
class InitResult(val status: Status, val failedAgent: Agent?) {
    companion object {
        @Volatile
        private var clientContext: PlatformClientContext? = null

        fun setClientContext(clientContext: PlatformClientContext) {
            this.clientContext = clientContext
        }

        fun clientContext(): PlatformClientContext? = clientContext
    }
}

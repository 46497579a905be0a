package com.netflix.mediaclient.service.d

import com.netflix.mediaclient.servicemgr.NetflixDataRequest

/**
 * Sends the SDK's data requests.
 */
interface NoConnectionError {
    /**
     * Queues the request; false when it was not queued.
     */
    fun AuthFailureError(dataRequest: NetflixDataRequest?): Boolean
}

package com.netflix.mediaclient.servicemgr

/**
 * A request the network agent can send: an MSL request or a direct HTTPS request.
 */
interface NetflixDataRequest

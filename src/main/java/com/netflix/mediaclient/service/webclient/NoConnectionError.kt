package com.netflix.mediaclient.service.webclient

/**
 * The registry of the API endpoints that direct requests are sent to (implemented by the device-auth
 * endpoint registry).
 */
interface NoConnectionError

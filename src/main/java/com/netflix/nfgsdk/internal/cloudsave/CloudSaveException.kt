package com.netflix.nfgsdk.internal.cloudsave

/**
 * @suppress
 */
class CloudSaveException constructor(
    message: String,
    throwable: Throwable
) : Exception(message, throwable)

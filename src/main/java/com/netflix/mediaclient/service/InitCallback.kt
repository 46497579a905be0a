package com.netflix.mediaclient.service

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Told once how the platform's initialization ended.
 */
interface InitCallback {
    fun onSuccess(userAgent: UserAgent?)

    fun onFailed(status: Status)
}

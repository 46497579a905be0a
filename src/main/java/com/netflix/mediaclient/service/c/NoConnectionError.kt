/*
 * Contract a crash reporter fulfils: it is set up from a context and an id, then receives
 * visibility changes and player ids, and it takes handled errors and breadcrumbs for reporting.
 */
package com.netflix.mediaclient.service.c

import android.content.Context

import com.netflix.android.api.common.CrashReporterConfig

interface NoConnectionError {
    fun initialize(context: Context, crashReporterId: String)

    fun setVisibilityProvider(applicationVisibilityProvider: com.netflix.mediaclient.android.app.AuthFailureError)

    fun getConfig(context: Context): CrashReporterConfig

    fun logHandledException(throwable: Throwable)

    fun leaveBreadcrumb(breadcrumb: String)

    fun updateConfig(playerId: String?)

}

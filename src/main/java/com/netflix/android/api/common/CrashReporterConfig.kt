package com.netflix.android.api.common

/**
 * What a crash reporter attaches to its reports; the player id and the foreground flag change
 * while the game runs.
 */
data class CrashReporterConfig(
    val crashReporterId: String,
    val playerId: String?,
    val packageName: String,
    val appVersionName: String?,
    val appVersionCode: String?,
    val esn: String?,
    val deviceId: String?,
    val gameSessionId: String?,
    val isForeground: Boolean,
)

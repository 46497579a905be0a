package com.netflix.nfgsdk.internal.f

import android.content.Context
import android.os.Build
import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.NetworkError
import com.netflix.mediaclient.util.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.JSONException
import com.netflix.nfgsdk.internal.graphql.data.b.ReverseDelta
import com.netflix.nfgsdk.internal.graphql.data.b.valueOf
import com.netflix.nfgsdk.internal.graphql.e.NoConnectionError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles synthetic allocation based on app install and update state.
 *
 * This class:
 * - Checks for app updates or new installs.
 */
internal class SyntheticAllocator(
    private val context: Context,
    private val graphQLRepository: NoConnectionError,
    // Abstraction for logging allocations – defaults to AllocationContextLogger
    private val allocationLogger: (List<JSONException.AuthFailureError>) -> Unit = AllocationContextLogger::logAllocations,
    // Abstraction for app install time
    private val appInstallTimeProvider: () -> Long = { NetworkError.NetworkError(context) },
    // Abstraction for app update time
    private val appUpdateTimeProvider: () -> Long = { NetworkError.ParseError(context) },
    // Abstraction for last saved update time
    private val lastAppUpdateTimeProvider: () -> Long = {
            eventAdded.JSONException(context, "last_app_update_time", 0L)
    }
) {

    /**
     * Determines how the app was installed:
     * - `NEW_INSTALL`: App is installed freshly.
     * - `APP_UPDATED`: App has been updated to a new version.
     * - `NORMAL`: No installation or update event detected.
     */
    private fun appInstallState(): valueOf {
        val installTime = appInstallTimeProvider()
        val updateTime = appUpdateTimeProvider()
        // Must be read before the stored value is overwritten below, or the comparison would
        // always see the current update time.
        val lastSavedUpdateTime = lastAppUpdateTimeProvider()

        // Update SharedPreferences with the latest update time
        eventAdded.ParseError(context, "last_app_update_time", updateTime)

        // NEW_INSTALL is checked first because a fresh install also has updateTime greater than
        // the saved value. Example: install=update=1000, saved 0 gives NEW_INSTALL; update 2000,
        // saved 1000 gives APP_UPDATED; update 2000, saved 2000 gives NORMAL.
        return when {
            // Case 1: New Install (installTime == updateTime, no saved update time)
            updateTime == installTime && lastSavedUpdateTime <= 0L -> valueOf.NEW_INSTALL

            // Case 2: App Update (lastSavedUpdateTime < updateTime)
            updateTime > lastSavedUpdateTime -> valueOf.APP_UPDATED

            // Case 3: Regular startup - no update or new install
            else -> valueOf.NORMAL
        }
    }

    /**
     * Fetches synthetic allocations by determining install state and triggering a GraphQL mutation.
     */
    suspend fun fetchSyntheticAllocations() = withContext(Dispatchers.IO) {
        // Every failure is logged and swallowed, so callers cannot tell success from failure.
        try {
            Log.JSONException(TAG, "Starting synthetic allocation.")
            val clientInfo = Optional.Present(NetworkError.AuthFailureError())
            // The saved update time is written here even if the request later fails, so an update
            // is reported only on the first call after it.
            val installState = Optional.Present(appInstallState())
            val osVersion = Optional.Present(Build.VERSION.RELEASE)
            val appInfo = Optional.Present(NetworkError.JSONException(context))
            val delta = ReverseDelta(appInfo, installState, osVersion, clientInfo)
            // GraphQL errors or an unexpected data type throw here and are caught below.
            val response = (
                graphQLRepository
                    .JSONException(JSONException(delta))
                    .dataAssertNoErrors as JSONException.NoConnectionError)
            // A null allocation list skips logging entirely.
            response.JSONException()?.let { allocations ->
                allocationLogger(allocations)
            }
            Log.JSONException(TAG, "Synthetic Allocations Fetch - End")
        } catch (e: Exception) {
            Log.ParseError(TAG, "Failed to fetch Synthetic Allocations.", e)
        }
    }

    companion object {
        private const val TAG = "DoSyntheticAllocation"

        /**
         * Runs one allocation with the default providers on an IO coroutine.
         */
        @JvmStatic
        fun fetchSyntheticAllocations(context: Context, graphQLRepository: NoConnectionError) {
            CoroutineScope(Dispatchers.IO).launch {
                SyntheticAllocator(context, graphQLRepository).fetchSyntheticAllocations()
            }
        }
    }
}

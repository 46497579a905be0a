/*
 * Obtains a reCAPTCHA v3 token for the "login" action from Google Play services and hands the
 * outcome to a RecaptchaManager callback. execute checks the device with canDoRecaptcha, fetches
 * the site key and timeout from the server through UserAgent, and then onNgpLoginConfig arms a
 * timeout and runs Recaptcha init followed by execute. Every path ends in sendSuccess or
 * sendError; both cancel the timeout and post a RecaptchaResponse to removeContext.handler. The
 * handler watches the activity's lifecycle so that a handle from a successful init can be closed
 * once the activity is destroyed.
 */
package com.netflix.mediaclient.ui.auth

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.removeContext
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

/**
 * Login recaptcha request handler
 */
class RecaptchaRequestHandler(
    val activity: ComponentActivity,
    var caller: RecaptchaManager.RecaptchaResponseCallback) : LifecycleObserver {
    /**
     * Cleared on the first delivery, so a later timeout or task listener posts nothing to the
     * caller; the constructor's caller property is never cleared.
     */
    private var responseCallback: RecaptchaManager.RecaptchaResponseCallback? = caller
    /**
     * Stays null until a site key is known; both send methods remove it from the handler so it
     * cannot fire after a result.
     */
    private var timeoutRunnable: TimeoutRunnable? = null
    /**
     * Set only when init succeeds while the activity is not destroyed; onDestroy closes it.
     */
    private var recaptchaHandle: RecaptchaHandle? = null
    init {
        // Observing from construction means ON_DESTROY reaches onDestroy even while the request is
        // still in flight.
        activity.lifecycle.addObserver(this)
    }

    /**
     * make recaptcha request, recaptcha response will return via the callback
     */
    fun execute() {
        // The StatusCode from canDoRecaptcha; only when its AuthFailureError() is true does the
        // request go on, otherwise this code is sent back as the error.
        val res = canDoRecaptcha(activity)
        Log.d(TAG, "canDoRecaptcha result=$res")
        if (!res.AuthFailureError()) {
            // can't do recaptcha, return status
            sendError(NetflixStatus(res), -1)
        } else {
            // we can do recaptcha, get the GPS site key from our server
            val userAgent = NetflixPlatformProvider.getNetflixPlatform()
                    ?.agentRepository()
                    ?.agentOf(UserAgent::class.java)
            // Null if the platform, its agent repository or the UserAgent is missing; the request
            // ends without any server call.
            if (userAgent == null) {
                val stat = NetflixStatus(StatusCode.NGP_PLATFORM_NOT_CREATED)
                sendError(stat, -1)
            } else {
                // Asynchronous: success continues in onNgpLoginConfig, and failure passes the
                // server's Status straight through.
                userAgent.getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
                    override fun onLoginConfigSuccess(data: NgpLoginConfigurationQuery.Data) {
                        onNgpLoginConfig(data)
                    }

                    override fun onLoginConfigFail(res: Status) {
                        sendError(res, -1)
                    }
                })
            }
        }
    }

    /**
     * send error stop the processing and send error result back to the caller throught the the callback
     * @param   res Status to return to the caller
     * @param   responseTime time in milliseconds took for recaptcha request
     */
    private fun sendError(res: Status, responseTime: Int) {
        // Null before a site key arrives, so early errors have nothing to cancel.
        timeoutRunnable?.let {
            removeContext.handler.removeCallbacks(it)
        }
        // The token is null and the error text is the numeric status code as a string.
        val response = RecaptchaManager.RecaptchaResponse(
                null,
                res.statusCode.value.toString(),
                responseTime,
                res)
        Log.d(TAG, "sendError $responseCallback $response")
        // Logged on every sendError call, including calls that come after the caller already got a
        // result.
        Logger.logEvent(ErrorOccurred(
                null,
                ErrorType.identity,
                ErrorDetails(res.statusCode.value.toString(), res.statusCode.name, null, null, null),
                NetflixPlatformProvider.getGamePlaySessionId()
        ))
        // Copying and then nulling means only the first of several competing paths (timeout, init
        // or execute listener) reaches the caller; later calls post a lambda that does nothing.
        val covariantCaller = responseCallback
        responseCallback = null
        // Posted rather than called directly, so the callback runs on that handler's thread after
        // the current work.
        removeContext.handler.post {
            covariantCaller?.onRecaptchaResponse(response)
        }
    }

    /**
     * Clean up when lifecycle owner destroyed
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Log.d(TAG, "close $recaptchaHandle")
        // Null if init never succeeded; a handle that arrives after destruction is closed in the
        // init listener instead.
        recaptchaHandle?.let {
            Recaptcha.getClient(activity).close(it)
        }
    }

    /**
     * called when we get GPS siteKey, next, call GPS Recaptcha v3 for token
     * @param   data NgpLoginConfigurationQuery response from our server
     */
    private fun onNgpLoginConfig(data: NgpLoginConfigurationQuery.Data) {
        // The configuration callback can arrive after the activity has started finishing, so this
        // is checked again here.
        if (activity.isFinishing || activity.isDestroyed) {
            sendError(NetflixStatus(StatusCode.NGP_ACTIVITY_FINISHED), -1)
        } else {
            val siteKey = data.ngpLoginConfiguration?.recaptchaConfiguration?.siteKey
            val startTime = System.currentTimeMillis()
            // set timeout to some sane minimum and maximum time we are willing to wait for GPS
            // use 1000 to 3000 milliseconds as the min/max
            val timeout = data.ngpLoginConfiguration?.recaptchaConfiguration?.timeoutMs?.coerceIn(1000..3000) ?: 3000
            if (siteKey == null) {
                sendError(NetflixStatus((StatusCode.NGP_NO_SITE_KEY)), -1)
            } else {
                // Armed before init, so it covers both init and execute together.
                timeoutRunnable = TimeoutRunnable(timeout)
                removeContext.handler.postDelayed(timeoutRunnable as Runnable, timeout.toLong())
                Log.d(TAG, "calling init $siteKey")
                val initTask = Recaptcha.getClient(activity).init(siteKey)
                initTask.addOnSuccessListener {
                    // Here ON_DESTROY has already run while recaptchaHandle was still null, so
                    // that cleanup would have skipped this handle.
                    if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                        // ON_DESTROY has already run, so close the handle here instead.
                        Recaptcha.getClient(activity).close(it)
                        sendError(NetflixStatus(StatusCode.NGP_ACTIVITY_FINISHED), -1)
                        return@addOnSuccessListener
                    }
                    recaptchaHandle = it
                    Log.d(TAG, "init onSuccess")
                    val executeTask = Recaptcha.getClient(activity).execute(it, RecaptchaAction("login"))
                    executeTask.addOnSuccessListener { res ->
                        Log.d(TAG, "execute onSuccess")
                        sendSuccess(startTime, res)
                    }.addOnFailureListener { ex ->
                        Log.e(TAG, ex, "execute onFailure")
                        // Measured from before init, so init time counts too; the Long is
                        // truncated to Int.
                        val timeUsed = System.currentTimeMillis() - startTime
                        sendError(NetflixStatus(StatusCode.NGP_GPS_EXECUTE_ERROR), timeUsed.toInt())
                    }
                }
                        .addOnFailureListener { ex ->
                            Log.e(TAG, ex, "init onFailure")
                            // An init failure reports -1, because no response time is measured.
                            sendError(NetflixStatus(StatusCode.NGP_GPS_INIT_ERROR), -1)
                        }
            }
        }
    }

    /**
     * sendSuccess
     * @param   startTime when the recaptcha request was started (before calling GPS)
     */
    private fun sendSuccess(startTime: Long, data: RecaptchaResultData) {
        timeoutRunnable?.let {
            removeContext.handler.removeCallbacks(it)
        }
        // Elapsed milliseconds since before init, for example 1200 if the token came 1.2 seconds
        // after startTime.
        val use = System.currentTimeMillis() - startTime
        val response = RecaptchaManager.RecaptchaResponse(
                data.tokenResult,
                null,
                use.toInt(),
                JSONException.OK)
        Log.d(TAG, "sendSuccess $responseCallback $response")
        val covariantCaller = responseCallback
        responseCallback = null
        removeContext.handler.post {
            covariantCaller?.onRecaptchaResponse(response)
        }
    }

    /**
     * Handle recaptcha request timeout
     */
    inner class TimeoutRunnable(val timeout: Int): Runnable {
        override fun run() {
            // Reports the configured timeout as the response time, for example 3000, rather than a
            // measured value.
            sendError(NetflixStatus((StatusCode.NGP_GPS_TIME_OUT)), timeout)
        }
    }

    companion object {
        /**
         * Lowest long version code of the com.google.android.gms package that is accepted;
         * anything below gives NGP_GPS_OLD_VERSION.
         */
        const val MIN_RECAPTCHA_V3_VERSION = 20200525

        /**
         * return whether we can do recaptcha v3
         * @return StatusCode.NGP_GPS_NOT_INSTALLED - no GMS
         * @return StatusCode.NGP_GPS_OLD_VERSION - old GMS
         * @return StatusCode.NGP_GPS_UPDATING - updating GSM
         * @return StatusCode.NGP_GPS_INELIGIBLE_OTHER  - something else failed
         */
        fun canDoRecaptcha(activity: Activity): StatusCode {
            // Checked first, so a finishing activity is reported before any package lookup.
            if (activity.isFinishing || activity.isDestroyed) {
                return StatusCode.NGP_ACTIVITY_FINISHED
            }
            // Do we have GPS?
            try {
                // A null packageManager and a NameNotFoundException from getPackageInfo both map
                // to NGP_GPS_NOT_INSTALLED.
                val packageInfo = activity.packageManager
                        ?.getPackageInfo("com.google.android.gms", 0)
                        ?: return StatusCode.NGP_GPS_NOT_INSTALLED
                Log.d(TAG, "GPS packageInfo found=${PackageInfoCompat.getLongVersionCode(packageInfo)} needed=$MIN_RECAPTCHA_V3_VERSION")
                if (PackageInfoCompat.getLongVersionCode(packageInfo) < MIN_RECAPTCHA_V3_VERSION) {
                    return StatusCode.NGP_GPS_OLD_VERSION
                }
            } catch (e: PackageManager.NameNotFoundException) {
                return StatusCode.NGP_GPS_NOT_INSTALLED
            }
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            // Even with a new enough package, only SUCCESS gives OK; SERVICE_UPDATING has its own
            // code and every other result is NGP_GPS_INELIGIBLE_OTHER.
            val canUseRecaptcha = googleApiAvailability.isGooglePlayServicesAvailable(activity)
            return when (canUseRecaptcha) {
                ConnectionResult.SUCCESS -> StatusCode.OK
                ConnectionResult.SERVICE_UPDATING -> StatusCode.NGP_GPS_UPDATING
                else -> StatusCode.NGP_GPS_INELIGIBLE_OTHER
            }
        }
        private const val TAG = "nf_recaptcha"
    }
}

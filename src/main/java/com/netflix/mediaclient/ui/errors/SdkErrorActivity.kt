/*
 * Shows an SDK error through SdkErrorFragment and passes the fragment's choices (finish, kill,
 * retry, Play Store) on to the base activity. The status is resolved from the launching intent,
 * with the last stored error code as the fallback. The code that is shown is saved under
 * "lastErrorCode" for later launches. If the resolved status is not an error, the activity
 * finishes at once without setting a layout.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.eventAdded
import com.netflix.mediaclient.util.init
import com.netflix.nfgsdk.R

class SdkErrorActivity : SdkBaseActivity(), SdkErrorFragment.Listener {

  override fun getNetflixActivityName() = NetflixActivityStateManager.NetflixActivityName.SdkErrorActivity

  companion object {
    const val TAG = "SdkErrorActivity"

    fun startSdkErrorActivity(context: Context, extras: Bundle?) {
      val cloudGamingErrorIntent = Intent(context, SdkErrorActivity::class.java)
      // NEW_TASK lets this be started from a non-activity context such as an application context.
      cloudGamingErrorIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      extras?.let {
        cloudGamingErrorIntent.putExtras(it)
      }
      context.startActivity(cloudGamingErrorIntent)
    }

    fun getLastErrorCodeValue(context: Context): Int {
      return eventAdded.getIntPreference(context, "lastErrorCode", StatusCode.INTERNAL_ERROR.value)
    }

    fun putLastErrorCodeValue(context: Context, statusCode: StatusCode): Boolean {
      return eventAdded.putIntPreference(context, "lastErrorCode", statusCode.value)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val status = init.getStatus(intent, getLastErrorCodeValue(this))
    if (status.isError) {
      setContentView(R.layout.sdk_error_activity)
      supportFragmentManager.beginTransaction()
          .replace(
              R.id.container,
              SdkErrorFragment.newInstance(status),
              "SdkErrorFragment"
          )
          .commitNow()

      // Saved only after the fragment is committed, so getLastErrorCodeValue returns it on a later
      // launch.
      putLastErrorCodeValue(this, status.statusCode)
    } else {
      Log.w(TAG, "no error found.")
      finish()
    }
  }

  override fun onFinish() {
    finish()
  }

  override fun onKillApp(reason: String) {
    killApp(reason)
  }

  override fun onGoPlayStoreAndRetry() {
    goPlayStoreAndCheckAuth()
  }

  /**
   * Back sends the whole task to the background rather than finishing, so the error screen stays
   * in place.
   */
  override fun onBackPressed() {
    moveTaskToBack(true)
  }

  override fun onRetry() {
    super.doCheckAuth()
  }

}

/*
 * Base activity for the SDK's screens that reports its lifecycle to NetflixActivityStateManager,
 * keeps at most one tracked alert dialog, turns login Status values into error dialogs and forces
 * a platform locale into its configuration. The flag isExpectingCheckAuthOnStart is read from
 * saved state or intent extras in onCreate and written back in onSaveInstanceState.
 * goPlayStoreAndCheckAuth sets the flag, and while it is true each onStart calls doCheckAuth,
 * whose failure clears it and finishes. handleErrors picks title, message and buttons, then goes
 * through the displayServiceAgentDialog overloads to displayDialog, which replaces currentDialog.
 */
package com.netflix.mediaclient.ui

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.splitcompat.SplitCompat
import com.netflix.android.api.netflixsdk.NetflixSdkProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.games.achievements.uiInfra.api.models.NoConnectionError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.d.AuthFailureError
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.a.TimeoutError
import com.netflix.mediaclient.service.error.AlertDialogDescriptor
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.ui.widget.AlertDialogFactory
import com.netflix.mediaclient.ui.widget.UpdateDialog
import com.netflix.mediaclient.util.CommonUtils
import com.netflix.mediaclient.util.JSONException
import com.netflix.mediaclient.util.removeContext
import com.netflix.mediaclient.util.removeExclusiveContext
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.Request
import java.util.Locale

/**
 * The boilerplate super impl of the Netflix Activity.
 */
abstract class NetflixActivity : AppCompatActivity(), NoConnectionError {
    /**
     * Created in onCreate and passed to AlertDialogFactory.createDialog. Because it is lateinit,
     * building a dialog before onCreate throws.
     */
    private lateinit var handler: Handler
    /**
     * Held while displayDialog creates the new dialog, dismisses the old one and stores the new
     * one in currentDialog.
     */
    private val dialogLock = Object()
    /**
     * The last dialog built by displayDialog, or null. A new dialog dismisses it, and onDestroy
     * dismisses and clears it.
     */
    private var currentDialog: Dialog? = null
    // True when the saved state or the intent extras ask for an auth check on start.
    var isExpectingCheckAuthOnStart: Boolean = false
        /**
         * Only this class writes it: onCreate, goPlayStoreAndCheckAuth and the failure branch of
         * doCheckAuth.
         */
        private set

    /**
     * Each subclass supplies its name, which finish() passes to the state manager.
     */
    abstract fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a platform the hosting app's launch intent is started if there is one, and the
        // activity finishes.
        if (NetflixPlatformProvider.getNetflixPlatform() == null) {
            Log.NoConnectionError(TAG, "SDK is not created, stop activity and redirecting to launcher.")
            val launchIntent = CommonUtils.getLaunchIntent(this)
            launchIntent?.let {
                Log.JSONException(TAG, "Starting hosting app main activity...")
                startActivity(it)
            }
            finish()
        }
        handler = Handler()
        // Called with this activity here and paired with
        // AuthFailureError.AuthFailureError.NoConnectionError(this) in onDestroy.
        AuthFailureError.AuthFailureError.AuthFailureError(this)
        NetflixActivityStateManager.onNetflixActivityCreate(this)

        // Either source being true is enough. For example, saved state false with the extra true
        // gives true, and a missing bundle counts as false.
        isExpectingCheckAuthOnStart =
            (savedInstanceState?.getBoolean(SHOULD_CHECK_AUTH_ON_START_KEY, false) ?: false)
                    || (intent.extras?.getBoolean(SHOULD_CHECK_AUTH_ON_START_KEY, false) ?: false)
    }

    override fun onStart() {
        super.onStart()
        NetflixActivityStateManager.onNetflixActivityStart(this)

        // Runs on every start while the flag holds, including the return from the Play Store after
        // goPlayStoreAndCheckAuth.
        if (isExpectingCheckAuthOnStart) {
            doCheckAuth()
        }
    }

    override fun onStop() {
        super.onStop()
        NetflixActivityStateManager.onNetflixActivityStop(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in onCreate, then dismisses the tracked dialog so it does
        // not outlive the activity.
        AuthFailureError.AuthFailureError.NoConnectionError(this)
        currentDialog?.let {
            it.dismiss()
            currentDialog = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key onCreate reads, so a recreated activity checks auth again.
        outState.putBoolean(SHOULD_CHECK_AUTH_ON_START_KEY, isExpectingCheckAuthOnStart)
    }

    override fun finish() {
        super.finish()
        // Every finish, including those from killApp and a failed doCheckAuth, tells the state
        // manager which activity ended.
        NetflixActivityStateManager.onNetflixActivityExplicitFinish(getNetflixActivityName())
    }

    /**
     * Uses the unknown-failure title and an OK button.
     */
    fun displayServiceAgentDialog(message: String, posButtonHandler: Runnable?, cancellable: Boolean) {
        displayServiceAgentDialog(
            getString(R.string.error_login_failure_unknown_title), message,
            posButtonHandler, cancellable
        )
    }

    fun displayServiceAgentDialog(
        title: String,
        message: String?,
        posButtonHandler: Runnable?,
        cancellable: Boolean
    ) {
        // Supplies the OK label as the only button text.
        displayServiceAgentDialog(
            title,
            message,
            getString(R.string.label_ok),
            posButtonHandler,
            cancellable
        )
    }

    fun displayServiceAgentDialog(
        title: String,
        message: String?,
        cta: String,
        posButtonHandler: Runnable?,
        cancellable: Boolean
    ) {
        // Single-button case: cta2 and the negative handler are null.
        displayServiceAgentDialog(title, message, cta, posButtonHandler, null, null, cancellable)
    }

    fun displayServiceAgentDialog(
        title: String?,
        message: String?,
        cta1: String,
        posButtonHandler: Runnable?,
        cta2: String?,
        negButtonHandler: Runnable?,
        cancellable: Boolean
    ) {
        // Dialogs requested during teardown are dropped, and no earlier dialog is dismissed.
        if (isFinishing || isDestroyed) {
            // if we're already tearing down let's just skip
            return
        }

        // A non-null cta2 selects the two-button descriptor. Otherwise negButtonHandler is
        // ignored.
        val alertDialogDescriptor = if (cta2 != null) {
            AlertDialogFactory.TwoButtonAlertDialogDescriptor(
                title, message, cta1, posButtonHandler,
                cta2, negButtonHandler
            )
        } else {
            AlertDialogDescriptor(title, message, cta1, posButtonHandler)
        }
        val dialogBuilder = AlertDialogFactory.createDialog(this, handler, alertDialogDescriptor)
        // handleErrors passes false, so its error dialogs can only be closed with a button.
        dialogBuilder.setCancelable(cancellable)
        displayDialog(dialogBuilder)
    }

    fun displayDialog(builder: UpdateDialog.Builder?): Dialog? {
        // A null builder returns null and leaves currentDialog untouched.
        builder ?: return null

        if (isFinishing || isDestroyed) {
            // if we're already tearing down let's just skip
            return null
        }

        synchronized(dialogLock) {
            // Building the new dialog before dismissing the old one means only one tracked dialog
            // stays open.
            val dialog = builder.create()

            currentDialog?.let {
                it.dismiss()
            }

            // The dialog is made not focusable, passed to JSONException.NoConnectionError and
            // given the activity's system UI visibility. Clearing the flag afterwards lets the
            // dialog take input again.
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            JSONException.NoConnectionError(dialog)
            dialog.window!!.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility
            dialog.window!!.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            currentDialog = dialog

            // The dialog is returned to direct callers. The displayServiceAgentDialog overloads
            // ignore it.
            return dialog
        }
    }

    /**
     * A null status falls back to JSONException.handleExclusiveSession. The status is tested first
     * by TimeoutError.NetworkError and then by equality against JSONException constants in order,
     * and the first match chooses the strings. Two matches return with no dialog and no log event.
     */
    fun handleErrors(statusToHandle: Status?) {
        val status: Status =
            statusToHandle ?: com.netflix.mediaclient.android.app.JSONException.handleExclusiveSession
        val context: Context = this
        var title: String? = null
        var message: String? = null
        var posActionHandler: Runnable? = null
        var cta2: String? = null

        var cta1: String = context.getString(R.string.label_ok)
        val statusCode: StatusCode = status.ParseError()
        // Shows either statusCode.toString() or the string of statusCode.NetworkError(), depending
        // on util.AuthFailureError.AuthFailureError.
        val code: String =
            if (com.netflix.mediaclient.util.AuthFailureError.AuthFailureError) statusCode.toString() else statusCode.NetworkError().toString()
        // Placed between the body text and the error code in every message built below.
        val fullSupportMessage: String = removeExclusiveContext.AuthFailureError
        if (TimeoutError.NetworkError(status.ParseError())) {
            title = context.getString(R.string.error_no_network_title)
            message =
                context.getString(R.string.error_no_network_message) + fullSupportMessage + context.getString(
                    R.string.error_code,
                    code
                )
        } else if (com.netflix.mediaclient.android.app.JSONException.getAllSnapshotsToSend == status) {
            // no dialog for this status
            return
        } else if (com.netflix.mediaclient.android.app.JSONException.setEventSender == status) {
            title = context.getString(R.string.error_incorrect_password_title)
            message =
                context.getString(R.string.error_incorrect_password_message) + fullSupportMessage + context.getString(
                    R.string.error_code, code
                )
            cta1 = context.getString(R.string.error_cta_reset_password)
            // The reset page opens only if some activity resolves the URL. Otherwise the button
            // only closes the dialog. The second button, try again, has no handler.
            posActionHandler = Runnable { // Open password reset page
                val passwordResetIntent = Intent(Intent.ACTION_VIEW, LoginDialogFragment.LOGIN_HELP_URL)
                if (passwordResetIntent.resolveActivity(packageManager) != null) {
                    startActivity(passwordResetIntent)
                }
            }
            cta2 = context.getString(R.string.error_cta_try_again)
        } else if (com.netflix.mediaclient.android.app.JSONException.flush == status) {
            title = context.getString(R.string.error_login_throttling_title)
            message =
                context.getString(R.string.error_login_throttling_message) + fullSupportMessage + context.getString(
                    R.string.error_code,
                    code
                )
        } else if (com.netflix.mediaclient.android.app.JSONException.snapshot == status) {
            title = context.getString(R.string.error_not_eligible_games_title)
            message =
                context.getString(R.string.error_not_eligible_games_message) + fullSupportMessage + context.getString(
                    R.string.error_code,
                    code
                )
        } else if (com.netflix.mediaclient.android.app.JSONException.`Logger$State` == status) {
            // no dialog for this status
            return
        } else if (com.netflix.mediaclient.android.app.JSONException.`NetflixAppPlatform$NetflixAppPlatformImpl` == status) {
            title = context.getString(R.string.error_game_update_title)
            message = context.getString(R.string.error_game_update_message) + fullSupportMessage + context.getString(
                R.string.error_code,
                code
            )
            cta1 = context.getString(R.string.error_game_update_cta)
            // The update button leads to the store flow, which sets the auth check for the next
            // start.
            posActionHandler = Runnable { goPlayStoreAndCheckAuth() }
        } else {
            // An unexpected error occurred
            title = context.getString(R.string.error_login_failure_unknown_title)
            message =
                context.getString(R.string.error_login_failure_unknown_message) + fullSupportMessage + context.getString(
                    R.string.error_code, code
                )
        }

        // A non-blank server message replaces the chosen body and keeps the title and buttons. For
        // example, "Account on hold" becomes "Account on hold" plus the support text plus the
        // formatted code.
        val serverMessage = if (status.AuthFailureError()) status.NetworkError() else null
        if (!serverMessage.isNullOrBlank()) {
            message =
                serverMessage + fullSupportMessage + context.getString(R.string.error_code, code)
        }

        // Not cancellable, with no handler on the second button. The event below is logged even
        // when the dialog is skipped during teardown.
        displayServiceAgentDialog(title, message, cta1, posActionHandler, cta2, null, false)

        // implying mode and authType is by credentials.
        Logger.INSTANCE.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(status.ParseError().NetworkError().toString() + "", status.ParseError().name, true, null, null),
                AuthType.password
            )
        )
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Puts the locale into a blank Configuration. localeOf returns null when no platform
        // exists.
        val config = com.netflix.mediaclient.util.l10n.JSONException.AuthFailureError(Configuration(), localeOf(newBase))
        applyOverrideConfiguration(config)
        // A SplitCompat failure is only logged, so attaching the context still finishes.
        try {
            SplitCompat.install(applicationContext)
        } catch (e: Throwable) {
            Log.AuthFailureError(TAG, e, "SplitCompat install failed.")
        }
    }

    /**
     * Every override passes through here, so the locale is reapplied on top of any configuration,
     * including the one built in attachBaseContext.
     */
    override fun applyOverrideConfiguration(newConfig: Configuration) {
        val base = baseContext
        val updatedConfig = com.netflix.mediaclient.util.l10n.JSONException.AuthFailureError(newConfig, localeOf(base))
        Log.JSONException(TAG, "Applying updated config:$updatedConfig")
        super.applyOverrideConfiguration(updatedConfig)
    }

    /**
     * Based on current platform's context to create a Locale object.
     */
    private fun localeOf(context: Context): Locale? {
        // Asks com.netflix.games.NetworkError.AuthFailureError for a locale when a platform
        // exists. Otherwise it logs and returns null.
        return if (NetflixPlatformProvider.getNetflixPlatform() != null) {
            com.netflix.games.NetworkError.AuthFailureError(
                context
            ).NoConnectionError().NetworkError()
        } else {
            Log.NoConnectionError(TAG, "netflix platform is null")
            null
        }
    }

    protected fun goPlayStoreAndCheckAuth() {
        val packageName = packageName
        // Built from this app's package name. A null result means there is no store, and the app
        // is killed.
        val playStoreIntent = com.netflix.mediaclient.util.NoConnectionError.NoConnectionError(this, packageName)
        if (playStoreIntent != null) {
            playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(playStoreIntent)
            } catch (e: ActivityNotFoundException) {
                Log.ParseError(TAG, "Failed to start store Activity! \$error ")
            } finally {
                // Set in finally, so the flag becomes true whether the store opened or threw
                // ActivityNotFoundException.
                isExpectingCheckAuthOnStart = true
            }
        } else {
            Log.ParseError(TAG, "PlayStore not available, don't allow expired app.")
            killApp("Game update required")
        }
    }

    /**
     * Finishes this activity at once, then calls util.AuthFailureError.ParseError with the
     * application 200 ms later on removeContext.NoConnectionError.
     */
    fun killApp(reason: String) {
        Log.ParseError(TAG, "killApp: $reason")
        finish()
        removeContext.NoConnectionError.postDelayed({
            Log.ParseError(TAG, "killing App now.")
            com.netflix.mediaclient.util.AuthFailureError.ParseError(application)
        }, 200)
    }

    /**
     * Spins a request to CheckUserAuth.
     */
    protected fun doCheckAuth() {
        (NetflixSdkProvider.createNetflixSdkComponentProvider(this).netflixSdk as Request)
            .ParseError(object : com.netflix.nfgsdk.internal.NetworkError.NetworkError_2 {
                // When statusCode.AuthFailureError() is true the flag stays set, so later starts
                // check again. Any other code clears the flag and finishes.
                override fun onCheckUserAuth(statusCode: StatusCode, message: String?) {
                    if (statusCode.AuthFailureError()) {
                        return
                    } else {
                        isExpectingCheckAuthOnStart = false
                        finish()
                    }
                }
            })
    }

    companion object {
        private const val TAG = "netflixActivity"
        /**
         * Shared by saved state, intent extras and the Bundle extension below.
         */
        private const val SHOULD_CHECK_AUTH_ON_START_KEY = "netflixActivity_doCheckAuth"

        /**
         * Returns the same bundle, so callers can chain it when building extras for these
         * activities.
         */
        fun Bundle.setShouldCheckAuthOnStart(doCheckAuthOnStart: Boolean) =
            this.also {
                it.putBoolean(SHOULD_CHECK_AUTH_ON_START_KEY, doCheckAuthOnStart)
            }
    }
}

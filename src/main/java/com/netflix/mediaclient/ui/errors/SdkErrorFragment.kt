/*
 * Shows a full-screen error for the status it was made with. newInstance writes the status into
 * the arguments, and onCreateView reads it back, picks the title, message and one or two buttons
 * by its status code, and lets a message from the server replace the default text. The buttons
 * call the host activity's Listener, which is looked up on attach and dropped on detach, so a
 * click while detached does nothing.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.util.init
import com.netflix.mediaclient.util.removeExclusiveContext
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.SdkErrorFragmentBinding

/**
 * Tells the player why the game cannot go on (the status it was made with) and offers what can be
 * done about it; the host activity carries the actions out through [Listener].
 */
class SdkErrorFragment : NetflixFragment() {

    /**
     * The actions the error screen offers; the host activity implements them.
     */
    interface Listener {
        fun onFinish()

        fun onKillApp(reason: String)

        fun onGoPlayStoreAndRetry()

        fun onRetry()
    }

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Listener leaves this null, and then every button click is
        // ignored.
        listener = context as? Listener
    }

    override fun onDetach() {
        // Cleared before the base detach so the button lambdas cannot reach an activity the
        // fragment has left.
        listener = null
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SdkErrorFragmentBinding.inflate(inflater, container)
        // requireArguments throws if the fragment was made without arguments, so create it through
        // newInstance.
        val status = init.NetworkError(requireArguments(), StatusCode.INTERNAL_ERROR.value)
        val statusCode = status.ParseError()
        // The status code's number, wrapped in R.string.error_code, ends the message shown below.
        val code = getString(R.string.error_code, statusCode.NetworkError().toString())

        val title: String
        var message: String
        val primaryLabel: String
        val primaryAction: () -> Unit
        var secondaryLabel: String? = null
        var secondaryAction: (() -> Unit)? = null
        when (statusCode) {
            StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED -> {
                title = getString(R.string.error_game_update_title)
                message = getString(R.string.error_game_update_message)
                primaryLabel = getString(R.string.error_game_update_cta)
                primaryAction = { listener?.onGoPlayStoreAndRetry() }
                secondaryLabel = getString(R.string.error_cta_close_game)
                secondaryAction = { listener?.onKillApp("Game update required") }
            }
            StatusCode.NGP_OFFLINE_TOKEN_EXPIRED -> {
                title = getString(R.string.error_offline_expired_title)
                message = getString(R.string.error_offline_expired_message)
                primaryLabel = getString(R.string.error_cta_try_again)
                primaryAction = { listener?.onRetry() }
                secondaryLabel = getString(R.string.error_cta_close_game)
                secondaryAction = { listener?.onKillApp("Offline token expired") }
            }
            // Only this case offers a single button: OK just finishes, and the secondary button is
            // hidden further down.
            StatusCode.NGP_ACCESS_UNKNOWN_RESPONSE -> {
                title = getString(R.string.error_login_failure_unknown_title)
                message = getString(R.string.error_login_failure_unknown_message)
                primaryLabel = getString(R.string.label_ok)
                primaryAction = { listener?.onFinish() }
            }
            else -> {
                // Every other code gets the generic text with Try again and Close game; the kill
                // reason carries the status code.
                title = getString(R.string.error_login_failure_unknown_title)
                message = getString(R.string.error_login_failure_unknown_message)
                primaryLabel = getString(R.string.error_cta_try_again)
                primaryAction = { listener?.onRetry() }
                secondaryLabel = getString(R.string.error_cta_close_game)
                secondaryAction = { listener?.onKillApp("SDK error $statusCode") }
            }
        }
        // A message from the server that is meant to be shown replaces the text of the status.
        val serverMessage = if (status.AuthFailureError()) status.NetworkError() else null
        if (!serverMessage.isNullOrBlank()) {
            message = serverMessage
        }

        binding.titleTextView.text = title
        // The error code follows the message whether the message is the default one or the
        // server's.
        binding.messageTextView.text = message + removeExclusiveContext.AuthFailureError + code
        binding.primaryActionButton.text = primaryLabel
        binding.primaryActionButton.setOnClickListener { primaryAction() }
        // Both label and action must be set; the unknown-response case leaves them null and gets
        // no secondary button, and GONE frees its space.
        if (secondaryLabel != null && secondaryAction != null) {
            binding.secondaryActionButton.text = secondaryLabel
            binding.secondaryActionButton.setOnClickListener { secondaryAction() }
            binding.secondaryActionButton.visibility = View.VISIBLE
        } else {
            binding.secondaryActionButton.visibility = View.GONE
        }
        return binding.root
    }

    companion object {
        fun newInstance(status: Status): SdkErrorFragment {
            return SdkErrorFragment().apply {
                // init.NoConnectionError stores the status in the Bundle that onCreateView later
                // reads through requireArguments.
                arguments = Bundle().also { init.NoConnectionError(status, it) }
            }
        }
    }
}

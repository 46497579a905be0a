/*
 * Lets the user create or change the handle of a profile: it shows the profile, checks each edit
 * of the handle, and saves it through an `IdentityViewModel` that is shared with the host
 * activity. `onCreateView` binds the layout, gets the view model, observes its `uiEvents` and
 * `profile`, then asks it to fetch profiles. When a profile arrives, `populateProfileFields` fills
 * the header and attaches a text watcher; each edit runs `onHandleTextChanged`, which either
 * rejects the input locally or asks the view model to check availability. Availability results
 * come back through `uiEvents` to `updateHandleAvailability`. Saving calls `setHandle`, and its
 * result returns through `uiEvents` to `showSetHandleResult`, which either finishes the activity
 * or shows a dialog.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.NoConnectionError
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.identity.interstitial.InterstitialDialogFragment
import com.netflix.mediaclient.util.removeExclusiveContext
import com.netflix.mediaclient.util.valueOf
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.JSONException
import com.netflix.nfgsdk.internal.playeridentity.AuthFailureError
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

class IdentityFragment : NetflixFragment() {

  /**
   * Assigned in `onCreateView`; every other method reads it, so none of them may run before the
   * view is created.
   */
  private lateinit var binding: JSONException
  /**
   * Obtained from the activity's `ViewModelProvider`, so fragments of the same activity share one
   * instance.
   */
  private lateinit var viewModel: IdentityViewModel
  /**
   * Last value emitted by `viewModel.profile`, possibly null; `onHandleTextChanged` compares the
   * input with its `fullHandle`.
   */
  private var userProfile: UserProfile? = null
  /**
   * Set on the first text change; until then `onNetworkChange` does nothing.
   */
  private var handleChanged = false
  /**
   * False when state is being restored, so the restored input text is kept instead of being
   * overwritten with the profile's handle.
   */
  private var shouldPrefillHandle = true

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = JSONException.AuthFailureError(inflater, container)
    activity?.let {
      viewModel = ViewModelProvider(it, IdentityViewModelFactory()).get(IdentityViewModel::class.java)
    }

    shouldPrefillHandle = savedInstanceState == null

    // Only availability and save results change this screen; other event kinds fall to the empty
    // branch.
    viewModel.uiEvents.observe(viewLifecycleOwner) { event ->
      when (event) {
        is IdentityViewModel.Event.HandleAvailabilityResult -> updateHandleAvailability(event.status)
        is IdentityViewModel.Event.SetHandleResult -> showSetHandleResult(event.status)
        // Error, Finish and Loading are not shown by this fragment.
        else -> {}
      }
    }
    viewModel.profile.observe(viewLifecycleOwner) { profile ->
      populateProfileFields(profile)
    }

    // The result arrives through the `profile` observer registered above.
    viewModel.fetchProfilesList()
    binding.toolbar.setNavigationOnClickListener {
      onBackClick()
    }
    binding.saveButton.setOnClickListener {
      onSetHandleClick()
    }
    binding.handleLayout.counterMaxLength = viewModel.maxLength
    return binding.root
  }

  private fun onBackClick() {
    activity?.onBackPressed()
  }

  private fun onSetHandleClick() {
    // When this check on the activity fails, no request is sent and the UI takes the same path as
    // a network error from the server.
    if (valueOf.AuthFailureError(activity)) {
      viewModel.setHandle(binding.handleInput.text.toString())
      binding.saveButton.isEnabled = false
      binding.loadingView.visibility = View.VISIBLE
      // A text scale of 0 hides the button label while the loading view is visible;
      // `showSetHandleResult` sets it back to 1.
      binding.saveButton.textScaleX = 0.0f
    } else {
      showSetHandleResult(SetHandleRequest.Result(AuthFailureError.NetworkError, null, null))
    }
  }

  private fun showSetHandleResult(result: SetHandleRequest.Result?) {
    // The button and loading view are reset before the null check, so even a null result leaves
    // the screen usable.
    binding.saveButton.isEnabled = true
    binding.loadingView.visibility = View.GONE
    binding.saveButton.textScaleX = 1.0f
    if (result == null) {
      return
    }
    when (result.status) {
      AuthFailureError.Ok -> {
        // Success returns `RESULT_OK` with an empty intent to the caller and closes the activity.
        activity?.setResult(Activity.RESULT_OK, Intent())
        activity?.finish()
      }
      AuthFailureError.NetworkError -> {
        showErrorDialog(
          getString(R.string.error_no_network_title),
          getString(R.string.error_no_network_message)
        )
        NoConnectionError.NoConnectionError(
          ErrorType.network,
          "error_set_handle_no_network",
          com.netflix.mediaclient.android.app.JSONException.NoConnectionError,
          true
        )
      }
      AuthFailureError.ServerInternalError, AuthFailureError.ServerUnavailableError -> {
        showErrorDialog(
          getString(R.string.error_login_failure_unknown_title),
          getString(R.string.error_login_failure_unknown_message)
        )
        NoConnectionError.NoConnectionError(ErrorType.network, "error_set_handle_server_unavailable",
          com.netflix.mediaclient.android.app.JSONException.ParseError,
          true)
      }
      else -> {
        // A server alert can supply the title, message and button label; each one falls back to a
        // local string when it is missing.
        val mappedError = result.alert
        if (activity is NetflixActivity) {
          val title = mappedError?.title?.vppa?.value ?: getString(
            R.string.handle_error_dialog_title
          )
          val message = mappedError?.message?.vppa?.value ?: getString(
            R.string.handle_error_dialog_message_generic
          )
          var statusCode: StatusCode? = null
          // The alert's code is matched against the numbers of three handle-related status codes;
          // any other value, or no code, leaves `statusCode` null and the message has no code
          // suffix.
          val statusErrorCode = mappedError?.errorCode?.toInt()
          if (statusErrorCode == StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.NetworkError()) {
            statusCode = StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR
          } else if (statusErrorCode == StatusCode.PUBLIC_HANDLE_MODERATION_ERROR.NetworkError()) {
            statusCode = StatusCode.PUBLIC_HANDLE_MODERATION_ERROR
          } else if (statusErrorCode == StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR.NetworkError()) {
            statusCode = StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR
          }

          // For a moderation error, the message is followed by the separator and the `error_code`
          // string; the flag chooses between the enum's name and its `NetworkError()` number.
          val fullMessage = if (statusCode != null) {
            message.plus(removeExclusiveContext.AuthFailureError) + getString(
              R.string.error_code,
              if (com.netflix.mediaclient.util.AuthFailureError.AuthFailureError) statusCode.toString() else statusCode.NetworkError().toString()
            )
          } else {
            message
          }

          val primaryBtnLabel = mappedError?.dismissAction?.label
            ?.vppa?.value ?: getString(R.string.label_ok)
          (activity as NetflixActivity).displayServiceAgentDialog(
            title, fullMessage, primaryBtnLabel, { onServiceDialogDismissed() }, true
          )
        }
        // Runs whether or not a dialog was shown, and uses the number of `StatusCode.UNKNOWN` when
        // the alert carries no code.
        NoConnectionError.JSONException(
          ErrorType.network,
          "error_set_handle_server_other",mappedError?.errorCode ?: StatusCode.UNKNOWN.NetworkError().toString())
      }
    }
  }

  /**
   * A null title falls back to the generic handle error title.
   */
  private fun showErrorDialog(title: String?, message: String?) {
    (activity as NetflixActivity).displayServiceAgentDialog(
      title ?: getString(R.string.handle_error_dialog_title),
      message,
      { onDialogDismissed() },
      true
    )
  }

  /**
   * Reached only from the description click listener, which is set only when the profile has no
   * handle.
   */
  private fun showInterstitial() {
    activity?.let {
      val dialog = InterstitialDialogFragment()
      dialog.show(it.supportFragmentManager, InterstitialDialogFragment.TAG)
    }
  }

  private fun onHandleFocusChanged(hasFocus: Boolean) {
    // An empty field without focus gets 16/4/6/16 dp padding; all other states get 16/8/16/8 dp.
    if (!hasFocus && (binding.handleInput.text == null || binding.handleInput.text!!.isEmpty())) {
      binding.handleLayout.setPadding(dpToPx(16f), dpToPx(4f), dpToPx(6f), dpToPx(16f))
    } else {
      binding.handleLayout.setPadding(dpToPx(16f), dpToPx(8f), dpToPx(16f), dpToPx(8f))
    }
  }

  /**
   * Uses the system display metrics, and `toInt` truncates; at density 2.0, 16 dp gives 32 px and
   * 4.3 dp gives 8 px.
   */
  private fun dpToPx(dp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        Resources.getSystem().displayMetrics
    ).toInt()
}

  /**
   * The branches are tried in order and the first match wins, so only input that passes the length
   * and regex checks and differs from the current handle reaches the server check; with a
   * `minLength` of 3, "ab" stops at TOO_SHORT_COUNT.
   */
  private fun onHandleTextChanged(handle: String) {
    binding.handleCounter.text = getString(
      R.string.handle_character_counter, "${handle.length}"
    )
    // Every edit first cancels the view model's pending availability check before the new state is
    // chosen.
    viewModel.cancelHandleAvailabilityCheck()
    when {
      handle.isEmpty() -> {
        viewModel.cancelHandleAvailabilityCheck()
        setHandleMessage("", false)
        binding.handleMessage.setTextColor(
          resources.getColor(R.color.primary_text_color, null)
        )
        binding.handleInputBackground.setBackgroundResource(R.drawable.handle_input_text_background)
        binding.checkingIndicator?.visibility = View.GONE
        binding.saveButton.isEnabled = false
      }

      // Short input is validated locally and reported with the regex-validation code, inside a
      // start/end session call pair on the view model.
      handle.isNotEmpty() && handle.count() < viewModel.minLength -> {
        viewModel.startValidateInputCLSession()
        val result = CheckHandleAvailabilityRequest.Result(
          AuthFailureError.ValidationError, viewModel.createAlertFieldsWithErrorCodeForCL(
            StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.NetworkError().toString()
          )
        )
        showHandleCheckError(
          result,
          IdentityViewModel.HandleCheckError.TOO_SHORT_COUNT
        )
        viewModel.endValidateInputCLSession(result)
      }

      // This means a count above `maxLength`: with a max of 16, 17 characters land here, while 16
      // go on to the regex check.
      viewModel.maxLength + 1 <= handle.count() -> {
        val result = CheckHandleAvailabilityRequest.Result(
          AuthFailureError.ValidationError, viewModel.createAlertFieldsWithErrorCodeForCL(
            StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.NetworkError().toString()
          )
        )
        viewModel.startValidateInputCLSession()
        showHandleCheckError(
          result,
          IdentityViewModel.HandleCheckError.MAX_COUNT_EXCEEDED
        )
        viewModel.endValidateInputCLSession(result)
      }

      // The regex is tested only after both length checks pass.
      !viewModel.regex.matches(handle) -> {
        val result = CheckHandleAvailabilityRequest.Result(
          AuthFailureError.ValidationError, viewModel.createAlertFieldsWithErrorCodeForCL(
            StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.NetworkError().toString()
          )
        )
        viewModel.startValidateInputCLSession()
        showHandleCheckError(
          result,
          IdentityViewModel.HandleCheckError.INVALID_CHAR
        )
        viewModel.endValidateInputCLSession(result)
      }

      // The comparison ignores case, so "Foo" against a current handle of "foo" is shown as
      // available without a server check.
      userProfile?.fullHandle?.equals(handle, true) == true -> {
        showHandleAvailable() // The input matches the profile's current handle, so it is shown as available
      }

      else -> {
        // While the check is pending, saving is disabled; `updateHandleAvailability` re-enables it
        // or shows an error.
        val checking = getString(R.string.handle_checking_text)
        setHandleMessage(checking, false)
        binding.handleMessage.setTextColor(
          resources.getColor(R.color.primary_text_color, null)
        )
        binding.handleInputBackground.setBackgroundResource(R.drawable.handle_input_text_background)
        binding.checkingIndicator?.visibility = View.VISIBLE
        binding.saveButton.isEnabled = false
        viewModel.checkHandleAvailability(handle)
      }
    }
  }

  private fun showHandleCheckError(
    result: CheckHandleAvailabilityRequest.Result?,
    error: IdentityViewModel.HandleCheckError
  ) {
    // A message from the result takes priority; otherwise each error kind has a local string, and
    // HIDE_ERROR gives an empty one.
    val errorMessage =
      result?.fields?.message?.vppa?.value ?: when (error) {
        IdentityViewModel.HandleCheckError.NOT_AVAILABLE -> getString(R.string.handle_error_not_available)
        IdentityViewModel.HandleCheckError.INVALID_CHAR -> getString(R.string.handle_error_invalid_character)
        IdentityViewModel.HandleCheckError.TOO_SHORT_COUNT -> getString(
          R.string.handle_error_dialog_message_short, viewModel.minLength
        )
        IdentityViewModel.HandleCheckError.MAX_COUNT_EXCEEDED -> getString(
          R.string.handle_error_dialog_message_long, viewModel.maxLength
        )
        IdentityViewModel.HandleCheckError.HIDE_ERROR -> ""
      }
    setHandleMessage(errorMessage, true)
    // HIDE_ERROR is used for network and server failures of the check: no error styling is
    // applied, and saving stays possible.
    if (error != IdentityViewModel.HandleCheckError.HIDE_ERROR) {
      binding.handleInputBackground.setBackgroundResource(R.drawable.handle_input_error_background)
      binding.handleMessage.setTextColor(
        resources.getColor(R.color.handle_input_text_border_error, null)
      )
      binding.saveButton.isEnabled = false
    } else {
      binding.saveButton.isEnabled = true
    }
    binding.checkingIndicator?.visibility = View.GONE
  }

  private fun showHandleAvailable() {
    val available = getString(R.string.handle_available_text)
    setHandleMessage(available, false)
    binding.handleInputBackground.setBackgroundResource(R.drawable.handle_input_available_background)
    binding.handleMessage.setTextColor(
      resources.getColor(R.color.handle_input_text_border_available, null)
    )
    binding.checkingIndicator?.visibility = View.GONE
    binding.saveButton.isEnabled = true
  }

  /**
   * The text is mirrored into the layout as either helper text or error text, never both, so the
   * two displays cannot disagree.
   */
  private fun setHandleMessage(message: CharSequence?, isError: Boolean) {
    binding.handleMessage.text = message
    if (isError) {
      binding.handleLayout.helperText = null
      binding.handleLayout.error = message
    } else {
      binding.handleLayout.helperText = message
      binding.handleLayout.error = null
    }
  }

  /**
   * Public entry point that re-runs the full validation on the current input, but only after the
   * user has edited it.
   */
  fun onNetworkChange() {
    if (handleChanged) {
      onHandleTextChanged(binding.handleInput.text.toString())
    }
  }

  /**
   * A null result leaves the screen in whatever state it was in, including a visible checking
   * indicator.
   */
  private fun updateHandleAvailability(result: CheckHandleAvailabilityRequest.Result?) {
    if (result == null) {
      return
    }

    when (result.status) {
      AuthFailureError.Ok -> showHandleAvailable()

      AuthFailureError.NetworkError,AuthFailureError.ServerInternalError,AuthFailureError.ServerUnavailableError ->
        showHandleCheckError(result, IdentityViewModel.HandleCheckError.HIDE_ERROR)

      // Unknown is handled like an unavailable or rejected handle and blocks saving.
      AuthFailureError.UnavailableError,AuthFailureError.ModerationError, AuthFailureError.Unknown ->
        showHandleCheckError(result, IdentityViewModel.HandleCheckError.NOT_AVAILABLE)

      AuthFailureError.ValidationError -> showHandleCheckError(
        result,
        IdentityViewModel.HandleCheckError.INVALID_CHAR
      )
      else -> {

      }
    }
  }

  /**
   * Runs on every emission of `viewModel.profile`; a null profile skips the header but still sets
   * the description and listeners.
   */
  private fun populateProfileFields(profile: UserProfile?) {
    userProfile = profile
    profile?.let {
      binding.profileHeader.profileName.text = profile.profileName
      binding.profileHeader.profileHint.text = getString(R.string.game_handle_hint)
      binding.profileHeader.profileContainer.visibility = View.VISIBLE
      if (shouldPrefillHandle) {
        // `setText` fires the text watcher attached below only if an earlier emission already
        // attached it.
        binding.handleInput.setText(profile.fullHandle)
      }
      activity?.let {
        Glide.with(it).load(profile.avatarUrl).into(binding.profileHeader.avatarImage)
      }

      // Whether the profile already has a handle chooses the create or the manage wording for both
      // the button and the title.
      if (profile.fullHandle.isNullOrEmpty()) {
        binding.saveButton.text = getText(R.string.handle_creation_button_text)
      } else {
        binding.saveButton.text = getText(R.string.manage_handle_save_button)
      }

      val titleStr = if (profile.fullHandle.isNullOrEmpty())
        getText(R.string.create_game_handle_title)
      else
        getText(R.string.manage_game_handle_title)

      binding.toolbar.contentDescription = titleStr
      binding.toolbar.title = titleStr
    }
    // Reads `userProfile`, which was just assigned, so a null profile gets the creation text with
    // an empty name.
    val descriptionStrId = if (userProfile?.fullHandle.isNullOrEmpty()) {
      R.string.handle_creation_description_text
    } else {
      R.string.handle_management_description_text
    }
    val name = userProfile?.profileName ?: ""
    // The description string is formatted with the profile name and then parsed as HTML in legacy
    // mode.
    binding.descriptionText.text = Html.fromHtml(getString(descriptionStrId, name), Html.FROM_HTML_MODE_LEGACY)
    if (userProfile?.fullHandle.isNullOrEmpty()) {
      binding.descriptionText.setOnClickListener {
        showInterstitial()
      }
    }

    binding.handleInput.addTextChangedListener(object: TextWatcher{
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      // Marks the handle as changed and validates the new text on every change, including
      // programmatic ones.
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        handleChanged = true
        onHandleTextChanged(s.toString())
      }

      override fun afterTextChanged(s: Editable?) {
      }
    })

    binding.handleInput.setOnFocusChangeListener { _, hasFocus ->
      onHandleFocusChanged(hasFocus)
    }
  }

  /**
   * `newInstance` takes no arguments, so the screen's data comes only from the shared view model.
   */
  companion object {
    const val TAG = "IdentityFragment"
    fun newInstance() = IdentityFragment()
  }

  private fun onDialogDismissed() {
  }

  private fun onServiceDialogDismissed() {
  }

}

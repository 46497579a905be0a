package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.InputKind
import com.netflix.cl.model.ProfileSettings
import com.netflix.cl.model.event.session.ValidateInputRejected
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.EditProfile
import com.netflix.cl.model.event.session.action.ValidateInput
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.AuthFailureError
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * [ViewModel] for profile handle selection.
 *
 * The view model uses [IdentityRepository] to perform network calls for us.
 */
class IdentityViewModel(private val repository: IdentityRepository) : ViewModel() {
  private var validateInput: ValidateInput? = null
  private var validateInputSessionId: Long? = null
  private var editProfileSessionId: Long? = null
  private var editProfileAction: EditProfile? = null
  private var setHandleJob: Job? = null
  private var handleAvailabilityJob: Job? = null

  // Replaced by the profile's handle configuration once it is fetched.
  var regex: Regex = Regex(FALLBACK_REGEX)
  var minLength = MIN_LENGTH
  var maxLength = MAX_LENGTH

  private val mutableUiEvents = MutableLiveData<Event>()

  /** Live [Event]s for screens to observe and respond to. */
  val uiEvents: LiveData<Event>
    get() = mutableUiEvents

  /**
   * A profile is posted only after a successful response with a non-null profile.
   */
  private val mutableProfile = MutableLiveData<UserProfile>()
  /** Hot updates to the current [UserProfile]. */
  val profile: LiveData<UserProfile>
    get() = mutableProfile

  /**
   * All events this class may emit.
   */
  sealed class Event {
    object Finish : Event()

    object Loading : Event()

    object Error : Event()

    data class SetHandleResult(val handle: String, val status: SetHandleRequest.Result?) : Event()

    data class HandleAvailabilityResult(
            val handle: String,
            val status: CheckHandleAvailabilityRequest.Result?
    ) : Event()

  }

  /**
   * Get all [UserProfile]s for the current account.
   *
   * When we should display errors, we'll just have [Event.Error]s.
   */
  fun fetchProfilesList() {
    repository.getProfilesList { status, profiles, profile -> handleResponse(status, profiles, profile) }
  }

  /**
   * Handles the profiles list response. On success, applies the profile's handle configuration and
   * posts the profile. On failure, posts an [Event.Error] so screens only need to track one error
   * state.
   */
  private fun handleResponse(status: Status?, profiles: List<*>?, profile: UserProfile?) {
    // This status counts as failure. It posts Error and leaves the profile and the handle limits
    // unchanged.
    if (JSONException.dumpSession == status) {
      mutableUiEvents.value = Event.Error
      return
    }
    // A null profile posts nothing, neither a profile nor an error.
    if (profile != null) {
      val handleConfiguration = profile.handleConfiguration
      minLength = handleConfiguration?.minLength ?: MIN_LENGTH
      maxLength = handleConfiguration?.maxLength ?: MAX_LENGTH
      // The lengths are already updated here. If the pattern fails to compile, the previous regex
      // stays in use with the new lengths.
      try {
        regex = Regex(handleConfiguration?.pattern ?: FALLBACK_REGEX)
      } catch (e: Exception) {
        Log.NoConnectionError(TAG, "Exception compiling the regex pattern ${handleConfiguration?.pattern}")
      }
      mutableProfile.value = profile
    }
  }

  /** Starts the job to check the current `handle` with the API. */
  fun checkHandleAvailability(handle: String) {
    // If we already have a check job in progress, cancel it.
    cancelHandleAvailabilityCheck()
    handleAvailabilityJob =
            viewModelScope.launch {
              // Simulate debounce.
              delay(300)
              startValidateInputCLSession()
              val result = repository.checkHandleAvailability(handle)
              endValidateInputCLSession(result, false)
              // If the job was cancelled while the request ran, the result is dropped, so an older
              // handle never overwrites the result for a newer one.
              if (this.isActive) {
                // Report the result unless the job was cancelled.
                mutableUiEvents.value =
                        Event.HandleAvailabilityResult(
                                handle,
                                result
                        )
              }
            }
  }

  /** Sets the `handle` with the API. */
  fun setHandle(handle: String) {
    // Any edit-profile session still open for a superseded set request is logged as cancelled
    // before the old job is cancelled.
    endEditProfileCLSession(null, true)
    // If we already have a set job in progress, cancel it.
    setHandleJob?.cancel()
    setHandleJob =
            viewModelScope.launch {
              // Simulate debounce.
              delay(300)
              startEditProfileCLSession(handle)
              val result = repository.setHandle(handle)
              endEditProfileCLSession(result, false)
              if (this.isActive) {
                mutableUiEvents.value = Event.SetHandleResult(handle, result)
              }
            }
  }

  /** Cancels any running requests to [CheckHandleAvailabilityRequest]. */
  fun cancelHandleAvailabilityCheck() {
    // Treat this as a cancel
    endValidateInputCLSession(null, true)
    handleAvailabilityJob?.cancel()
  }

  fun startValidateInputCLSession() {
    // An open session is cancelled first, so a session id is never overwritten without being
    // closed.
    if (validateInputSessionId != null) { // Shouldn't happen
      endValidateInputCLSession(null, true)
    }
    validateInput = ValidateInput(null, InputKind.publicHandle, null, null, null)
    validateInputSessionId = Logger.startSession(validateInput!!)
    Log.JSONException(TAG, "startValidateInputCLSession $validateInputSessionId")
  }

  fun endValidateInputCLSession(result: CheckHandleAvailabilityRequest.Result? = null,
                              cancelled: Boolean = false) {
    validateInputSessionId?.let {
      when {
        cancelled -> {
          Logger.cancelSession(it)
          Log.JSONException(TAG, "endValidateInputCLSession: cancelled")
        }
        // Only an Ok result ends the session normally. A null result or any other status is logged
        // as rejected.
        result != null && result.status == AuthFailureError.Ok -> {
          Logger.endSession(it)
          Log.JSONException(TAG, "endValidateInputCLSession: OK")
        }
        else -> {
          validateInput?.let {
            val domainException = result?.fields
            // Prepare for reporting error to CL
            val clErrorCode = domainException?.errorCode ?: StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR.NetworkError().toString()
            Logger.endSession(ValidateInputRejected(it, clErrorCode))
            Log.JSONException(TAG, "endValidateInputCLSession: rejected $clErrorCode")
          }
        }
      }
    }
    // This is cleared even when no session was open, so the next start always sees a clean state.
    validateInputSessionId = null
    validateInput = null
  }

  fun createAlertFieldsWithErrorCodeForCL(errorCode: String): AlertFields {
    // Create AlertFields instance and return it
    return AlertFields(null, null, errorCode, null, null)
  }

  private fun startEditProfileCLSession(handle: String) {
    if (editProfileSessionId != null) { // Shouldn't happen
      endEditProfileCLSession(null, true)
    }
    // If no profile has been posted yet, no session is started, and the matching end call does
    // nothing.
    profile.value?.let{ profile ->
      val profileSettings = ProfileSettings(null, null, handle, null, null, null, null, null)
      editProfileAction = EditProfile(AppView.letsPlayButton,
              profile.getProfileGuid(),
              null,
              profileSettings,
              null,
              null)
      editProfileSessionId = Logger.startSession(editProfileAction!!)
      Log.JSONException(TAG, "startEditProfileCLSession: $editProfileSessionId")
    }
  }

  private fun endEditProfileCLSession(result: SetHandleRequest.Result?,
                                      cancelJob: Boolean) {
    editProfileSessionId?.let {
      when {
        cancelJob -> {
          Logger.cancelSession(it)
          Log.JSONException(TAG, "endEditProfileCLSession: cancelled")
        }
        result != null && result.status == AuthFailureError.Ok -> {
          Logger.endSession(it)
          Log.JSONException(TAG, "endEditProfileCLSession: OK")
        }
        else -> {
          editProfileAction?.let {
            Logger.endSession(ActionFailed(it, result?.alert?.errorCode))
            Log.JSONException(TAG, "endEditProfileCLSession: action failed ${result?.alert?.errorCode}")
          }
        }
      }
      // This reset runs only when a session was open.
      editProfileSessionId = null
      editProfileAction = null
    }
  }

  /**
   * Open logging sessions are cancelled here. The jobs themselves stop because viewModelScope is
   * cancelled when the view model is cleared.
   */
  override fun onCleared() {
    super.onCleared()
    endValidateInputCLSession(null, true)
    endEditProfileCLSession(null, true)
  }

  enum class HandleCheckError {
    NOT_AVAILABLE,
    INVALID_CHAR,
    MAX_COUNT_EXCEEDED,
    TOO_SHORT_COUNT,
    HIDE_ERROR
  }

  companion object {
    const val TAG = "IdentityViewModel_TAG"
    const val MIN_LENGTH = 3
    const val MAX_LENGTH = 16
    // Fallback regex, used when the profile has no handle pattern.
    const val FALLBACK_REGEX =
            "^[\\p{script=latin}0-9]{${MIN_LENGTH},${MAX_LENGTH}}\$"
  }
}

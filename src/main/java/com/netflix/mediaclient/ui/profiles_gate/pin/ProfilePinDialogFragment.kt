/*
 * A dialog collects a profile PIN and passes it to the activity-scoped ProfilePinViewModel as soon
 * as four characters are typed. showProgress and handlePinError are public so a caller can update
 * the view while a request runs or after it fails. Dismissing hides the keyboard and tells the
 * view model the selection was cancelled. A link opens the profile lock page in whatever app
 * handles the URL.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.NoConnectionError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.TimeoutError

class ProfilePinDialogFragment : AppCompatDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the !! reads in onCreateView rely on its
     * assignment just above them.
     */
    private var binding: TimeoutError? = null
    /**
     * While true, the text watcher ignores edits, so a PIN is not submitted a second time during a
     * request.
     */
    private var isShowingProgress = false
    private var viewModel: ProfilePinViewModel? = null
    private var errorText: NetflixTextView? = null
    private var errorIcon: ImageView? = null
    private var pinEditText: EditText? = null
    private var progressBar: ProgressBar? = null
    /**
     * Read from the "profileId" argument set by newInstance; if it is missing, no selection is
     * started.
     */
    private var profileId: String? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TimeoutError.NoConnectionError(inflater, container)
        profileId = arguments?.getString("profileId")
        this.activity?.let {
            val viewModelFactory = ProfilePinViewModelFactory()
            // Scoped to the activity, so the instance is shared with anything in the activity
            // observing navigateTo. With no activity it stays null, and the calls to selectProfile
            // and cancelPinSelection do nothing.
            viewModel = ViewModelProvider(it, viewModelFactory).get(ProfilePinViewModel::class.java)
        }
        pinEditText = binding!!.ParseError
        progressBar = binding!!.NoConnectionError
        errorIcon = binding!!.AuthFailureError
        errorText = binding!!.NetworkError
        binding!!.JSONException.setOnClickListener { view: View ->
            this.openProfileLock(
                view
            )
        }
        pinEditText?.setOnEditorActionListener(PinEditorActionListener(this))
        pinEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val pin = s.toString()
                if (isShowingProgress) {
                    return
                }
                // A complete PIN is submitted as soon as it is typed
                if (pin.length >= 4) {
                    // For example "1234" disables the field and submits, while "123" falls through
                    // to re-enable the field and clear the error state.
                    pinEditText?.setEnabled(false)
                    if (activity == null) {
                        return
                    }
                    viewModel?.selectProfile(profileId ?: return, pin)
                    return
                }
                // Also runs when handlePinError clears the text, since clearing fires this watcher
                // with an empty PIN.
                pinEditText?.setEnabled(true)
                pinEditText?.setError(null, null)
                errorIcon?.setVisibility(View.GONE)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
        })
        focusPinField()
        return binding!!.JSONException()
    }

    private fun openProfileLock(view: View?) {
        val lockUrl = Uri.parse("$profileLockUrl$profileId")
        val intent = Intent(Intent.ACTION_VIEW, lockUrl)
        activity?.let {
            with(intent) {
                // The intent is started only if some activity can handle the VIEW URL, so a
                // missing handler does not throw.
                if (resolveActivity(it.packageManager) != null) {
                    startActivity(this)
                }
            }
        }
    }

    fun handlePinError(status: Status) {
        // Clearing can run the text watcher, which hides the error icon, so the icon is made
        // visible only after the clear.
        pinEditText?.text?.clear()
        pinEditText?.setEnabled(true)
        errorText?.setText(R.string.label_pin_error)
        errorIcon?.setVisibility(View.VISIBLE)
        showProgress(false)
        focusPinField()
        NoConnectionError.NetworkError.ParseError(ErrorType.identity, status, true)
    }

    /**
     * The field becomes INVISIBLE rather than GONE, so it keeps its space in the layout while the
     * spinner shows.
     */
    fun showProgress(show: Boolean) {
        isShowingProgress = show
        progressBar?.setVisibility(if (show) View.VISIBLE else View.GONE)
        pinEditText?.setVisibility(if (show) View.INVISIBLE else View.VISIBLE)
    }

    private fun focusPinField() {
        pinEditText?.let { pinField ->
            if (pinField.isFocused) {
                val inputMethodManager =
                    activity?.let { it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
                inputMethodManager?.showSoftInput(pinField, InputMethodManager.SHOW_IMPLICIT)
                return
            }
            // The listener runs on every focus change; after a 100 ms delay it shows the keyboard
            // only if focus was gained.
            pinField.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                pinField.postDelayed(
                    {
                        this.showSoftInputIf(hasFocus, pinField)
                    },
                    100
                )
            }
            // Focus is requested after the listener is attached, so this focus change reaches it.
            pinField.requestFocus()
        }
    }

    private fun showSoftInputIf(test: Boolean, editText: EditText) {
        if (test) {
            val inputMethodManager =
                activity?.let { it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
            inputMethodManager?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * The keyboard is hidden and Cancelled is posted before the base dismissal runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        pinEditText?.let {
            val inputMethodManager =
                activity?.let { activity -> activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }
            inputMethodManager?.hideSoftInputFromWindow(
                it.windowToken,
                InputMethodManager.HIDE_IMPLICIT_ONLY
            )
        }
        viewModel?.cancelPinSelection()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after its view is destroyed.
        binding = null
    }

    companion object {
        private val profileLockUrl = "http://www.netflix.com/profiles/lock/"
        const val TAG = "ProfilePinDialogFragment_TAG"
        /**
         * Stores profileId under the same "profileId" key that onCreateView reads.
         */
        fun newInstance(profileId: String): ProfilePinDialogFragment {
            val args = Bundle().apply {
                putString("profileId", profileId)
            }
            return ProfilePinDialogFragment().apply {
                arguments = args
            }
        }
    }
}

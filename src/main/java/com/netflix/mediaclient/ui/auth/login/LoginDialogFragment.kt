/*
 * A login dialog that collects an email or phone number and a password, checks them locally, then
 * sends them with a reCAPTCHA result to SdkAuthViewModel.login and shows failures inline.
 * onCreateView inflates the binding and subscribes to the view model's navigateTo and
 * currentCountryCode streams. onViewCreated copies each widget out of the binding into nullable
 * fields and attaches listeners, so those fields stay null until it runs. Typing switches between
 * email and phone modes: phone-like input shows the country flag picker and sets regionCode and
 * phoneCountryCode, which submitLogin passes along. Server errors arrive as ShowError events, are
 * mapped to a StatusCode, shown under the field they concern, and logged.
 */
package com.netflix.mediaclient.ui.auth.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.service.user.AuthFailureError
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.ui.auth.RecaptchaManager
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker
import com.netflix.mediaclient.ui.auth.login.phone.CountrySelectorTakeoverDialogFragment
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.util.removeExclusiveContext
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.ServerError

/**
 * The view model is obtained from the host activity rather than from this fragment, so its state
 * outlives this dialog's view.
 */
class LoginDialogFragment : AppCompatDialogFragment() {
    companion object {
        val TAG: String = "LoginFragment_TAG"
        val LOGIN_HELP_URL: Uri = Uri.parse("http://www.netflix.com/loginhelp?netflixsource=android")
        private val HELP_URL: Uri = Uri.parse("http://www.netflix.com/help?netflixsource=android")
        /**
         * Passwords shorter than this fail the local checks, e.g. a 3-character password is
         * rejected because 3 < 4, while a 4-character one passes the length test.
         */
        const val MIN_PASSWORD_CHARS: Int = 4
    }

    private var phoneLoginButton: NetflixTextButton? = null
    private var emailInput: EditText? = null
    private var recaptchaDisclaimer: RecaptchaDisclaimer? = null

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding!! reads in onViewCreated rely
     * on that order.
     */
    private var binding: ServerError? = null
    private var enteredEmail: String? = null
    /**
     * Formatted dialling code produced by setRegion, or null when the region matched no country;
     * it goes into LoginParams as is.
     */
    private var phoneCountryCode: String? = null
    private var regionCode: String? = null
    private var paused: Boolean = false
    private var viewModel: SdkAuthViewModel? = null

    /**
     * Only ShowError events are acted on; any other event and null fall into the empty else
     * branch.
     */
    private fun handleEvent(event: SdkAuthViewModel.Event?) {
        when (event) {
            is SdkAuthViewModel.Event.ShowError -> {
                // A ShowError with a null status is treated as JSONException.NetworkError, which
                // matches none of the three mapped values below, so no field error is shown but
                // the failure is still logged.
                val error = event.status ?: JSONException.NetworkError
                when {
                    JSONException.getAllSnapshotsToSend == error -> {
                        showStatusError(StatusCode.ERROR_UNRECOGNIZED_EMAIL)
                    }
                    JSONException.setEventSender == error -> {
                        showStatusError(StatusCode.ERROR_INCORRECT_PASSWORD)
                    }
                    JSONException.`Logger$State` == error -> {
                        showStatusError(StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER)
                    }
                }
                // Runs for every ShowError, mapped or not, with the error's ParseError() value
                // supplying the code and name fields of the logged details.
                Logger.logEvent(
                    SignedInFailedWithErrors(
                        ErrorDetails(
                            error.ParseError().NetworkError().toString(),
                            error.ParseError().name,
                            true,
                            null,
                            null
                        ),
                        AuthType.password
                    )
                )
            }
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated from the given inflater and container; the view returned at the end of this
        // method is this binding's NetworkError() root.
        binding = ServerError.NoConnectionError(inflater, container)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // With no host activity, viewModel stays null, so every later viewModel?. call does
        // nothing and no observers are registered.
        activity?.let {
            viewModel = ViewModelProvider(it, SdkAuthViewModelFactory()).get(SdkAuthViewModel::class.java)
            // Observed with the view lifecycle owner, so observers are removed with the view.
            viewModel?.navigateTo?.observe(viewLifecycleOwner) {
                handleEvent(it)
            }
            // A non-null country id coming from the view model goes through setRegion, which
            // updates regionCode, phoneCountryCode and the flag.
            viewModel?.currentCountryCode?.observe(viewLifecycleOwner) {
                if (it != null) {
                    setRegion(it.id)
                }
            }
        }
        return binding!!.NetworkError()
    }

    /**
     * Returns early when no activity is attached or a selector is already shown under the same
     * tag, so repeated taps open at most one selector. The initial country is the one already held
     * by the view model, else the country of the app locale.
     */
    private fun showCountrySelector() {
        val activity = activity ?: return
        if (activity.supportFragmentManager.findFragmentByTag("CountrySelectorTakeoverDialogFragment") != null) {
            return
        }

        val initialPhoneCountryId = viewModel?.currentCountryCode?.value?.id ?: viewModel?.getCurrentAppLocale(
            activity
        )?.NetworkError()?.country
        CountrySelectorTakeoverDialogFragment.newInstance(initialPhoneCountryId)
            .show(activity.supportFragmentManager, "CountrySelectorTakeoverDialogFragment")
    }

    /**
     * Must run after onCreateView has set binding; every widget field is filled here, and the
     * listeners attached here are the only routes from the form to submitLogin.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.NoConnectionError.also {
            emailInput = it.Request
            passwordInput = it.`Request$ResourceLocationType`
            emailBox = it.ParseError
            passwordBox = it.values
            formContainer = it.JSONException().apply {
                minWidth = resources.getDimensionPixelOffset(R.dimen.login_dialog_width)
            }
            loginButton = it.AuthFailureError
            loginHelpButton = it.JSONException
        }
        progressContainer = binding!!.AuthFailureError
        // The spinner is looked up by id from the root view instead of being read from a binding
        // property.
        loadingView = binding!!.NetworkError().findViewById(R.id.loading_view)
        progressText = binding!!.ParseError
        togglePasswordButton = binding!!.NoConnectionError.send
        passwordError = binding!!.NoConnectionError.ServerError
        emailError = binding!!.NoConnectionError.NetworkError
        recaptchaDisclaimer = binding!!.NoConnectionError.EventSender
        phoneLoginButton = binding!!.NoConnectionError.TimeoutError
        // The picker may be null in the binding; when it is present, tapping it opens the country
        // selector.
        countryFlagPicker = binding!!.NoConnectionError.NoConnectionError?.apply {
            setOnClickListener {
                showCountrySelector()
            }
        }

        // Email gets focus first, so the selected states set just below match the real focus.
        emailInput?.requestFocus()

        emailBox?.isSelected = emailInput?.hasFocus() == true
        emailInput?.setOnFocusChangeListener { _, hasFocus ->
            onEmailFocusChanged(hasFocus)
        }
        passwordBox?.isSelected = passwordInput?.hasFocus() == true
        passwordInput?.setOnFocusChangeListener { _, hasFocus ->
            onPasswordFocusChanged(hasFocus)
        }

        emailInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // Re-evaluated after every edit, e.g. "+44 20" shows the flag picker, while "a@b"
                // or a single digit "5" hides it.
                if (isValidPhoneInput(s.toString())) {
                    switchToPhoneNumberUI()
                } else {
                    switchToEmailUI()
                }
            }
        })
        // Any editor action on the password field, whatever its action id, submits; returning true
        // marks the action as handled.
        passwordInput?.setOnEditorActionListener { _, _, _ ->
            submitLogin()
            true
        }
        passwordInput?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // Only hides the inline password error text; a red background set on passwordBox
                // is left in place.
                passwordError?.visibility = View.GONE
            }
        })
        togglePasswordButton?.setOnClickListener {
            togglePasswordVisibility()
        }

        loginButton?.setOnClickListener {
            validatePassword()
        }
        loginHelpButton?.setOnClickListener {
            openLoginHelp()
        }

        binding!!.NoConnectionError.valueOf.setOnClickListener {
            openHelp()
        }

        val activity = activity
        // Without an activity, recaptchaManager stays null and the disclaimer below is hidden.
        recaptchaManager = activity?.let { RecaptchaManager(it) }
        recaptchaDisclaimer?.apply {
            visibility = if (recaptchaManager?.canDoRecaptcha() == true) View.VISIBLE else View.GONE
            // Expanding the disclaimer reveals the email and password form, the same as tapping
            // phoneLoginButton.
            onExpandListener = {
                activity?.apply {
                    showEmailLogin()
                }
            }
        }
        phoneLoginButton?.setOnClickListener {
            showEmailLogin()
        }
    }

    private fun onPasswordFocusChanged(hasFocus: Boolean) {
        // Mirrors the field's current focus onto the outer box's selected state; the hasFocus
        // argument is not used.
        passwordBox?.isSelected = passwordInput?.hasFocus() == true
    }

    private fun onEmailFocusChanged(hasFocus: Boolean) {
        emailBox?.isSelected = hasFocus
    }
    /**
     * Starts false, matching a field that masks its text; each toggle flips it together with the
     * transformation method and the button label.
     */
    private var isPasswordShown = false
    private fun togglePasswordVisibility() {
        if(!isPasswordShown){
            // After each switch the cursor is put back at the end of the text, e.g. a 6-character
            // password leaves it at index 6.
            passwordInput?.transformationMethod = null
            passwordInput?.text?.let {
                passwordInput?.setSelection(it.length)
            }
            togglePasswordButton?.text = getString(R.string.login_password_hide_label)
            isPasswordShown = true
        }else{
            passwordInput?.transformationMethod = PasswordTransformationMethod()
            passwordInput?.text?.let {
                passwordInput?.setSelection(it.length)
            }
            togglePasswordButton?.text = getString(R.string.login_password_show_label)
            isPasswordShown = false
        }
    }

    /**
     * On a password under MIN_PASSWORD_CHARS it marks the box red, focuses it and makes screen
     * readers read the inline error as node text. In both cases it then calls submitLogin, which
     * repeats the length check and stops there when it fails.
     */
    private fun validatePassword() {
        val password = passwordInput?.text.toString()
        if(password.length < MIN_PASSWORD_CHARS){
            passwordError?.visibility = View.VISIBLE
            passwordBox?.setBackgroundResource(R.drawable.login_input_error_background)
            passwordBox?.requestFocus()
            passwordInput?.setAccessibilityDelegate(object : View.AccessibilityDelegate(){
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.text = getString(R.string.label_password_inline_error)
                    info.hintText = getString(R.string.login_password_label)
                }
            })
        }
        submitLogin()
    }

    /**
     * Starts the view intent only when an activity is attached and some app can handle the URL, so
     * a device with no handler does nothing instead of throwing ActivityNotFoundException.
     */
    private fun openLoginHelp() {
        val intent = Intent(Intent.ACTION_VIEW, LOGIN_HELP_URL)

        val activity = activity
        if (activity != null && intent.resolveActivity(activity.packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Same guard as openLoginHelp, for the general help page.
     */
    private fun openHelp(){
        val intent = Intent(Intent.ACTION_VIEW, HELP_URL)

        val activity = activity
        if (activity != null && intent.resolveActivity(activity.packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Reveals the credential fields and both buttons and hides the phone login button.
     */
    private fun showEmailLogin() {
        emailBox?.visibility = View.VISIBLE
        passwordBox?.visibility = View.VISIBLE
        loginButton?.visibility = View.VISIBLE
        loginHelpButton?.visibility = View.VISIBLE
        phoneLoginButton?.visibility = View.GONE
        recaptchaDisclaimer?.setupClickableLearnMore()
    }

    /**
     * Checks both fields and, when either fails, shows inline errors and focuses one of them.
     * Otherwise it shows the progress view, hides the keyboard and requests a reCAPTCHA result,
     * calling login only from that callback.
     */
    private fun submitLogin(){
        emailInput?.error = null
        passwordInput?.error = null

        val email = emailInput?.text.toString()
        enteredEmail = email
        val password = passwordInput?.text.toString()

        var requestFocusView: View? = null
        var cancel = false
        // Either test failing rejects the password, e.g. "abc" fails the length test because 3 <
        // MIN_PASSWORD_CHARS.
        if (removeExclusiveContext.NoConnectionError(password) || password.length < MIN_PASSWORD_CHARS) {
            passwordError?.text = getString(R.string.label_password_inline_error)
            passwordError?.visibility = View.VISIBLE
            requestFocusView = passwordInput
            cancel = true
        }

        // The email check runs second, so when both fields fail requestFocusView ends up on
        // emailInput.
        if (removeExclusiveContext.NoConnectionError(email)){
            emailError?.text = getString(R.string.invalid_email)
            emailError?.visibility = View.VISIBLE
            requestFocusView = emailInput
            cancel = true
        }

        if (cancel){
            Log.ParseError(TAG, "There was an error - skipping login and showing error msg")
            requestFocusView?.requestFocus()
            return
        }
        progressText?.setText(R.string.login_progress_signing_in)
        passwordInput?.let {
            (it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0)
        }
        // From here the form stays hidden behind the progress view until reset() is called;
        // handling a ShowError event does not bring it back.
        setLoadingVisible(true)

        Log.ParseError(TAG, "can we do recaptcha:" + recaptchaManager?.canDoRecaptcha())
        recaptchaManager?.getRecaptcha(object : RecaptchaManager.RecaptchaResponseCallback {

            override fun onRecaptchaResponse(response: RecaptchaManager.RecaptchaResponse) {
                // email and password are the values read at submit time, but phoneCountryCode and
                // regionCode are read from the fields when this callback runs, so a region change
                // made while the reCAPTCHA is pending goes into the request.
                viewModel?.login(
                    LoginParams(
                        email, password, phoneCountryCode, regionCode, false, response.responseTime, response.token, response.error,
                        AuthFailureError.SIZE_320
                    )
                )
            }
        })
    }

    private var emailError: TextView? = null
    private var passwordError: TextView? = null
    private var loadingView: ProgressBar? = null

    private var togglePasswordButton: NetflixTextButton? = null
    private var progressContainer: View? = null
    private var formContainer: View? = null
    private var progressText: TextView? = null
    private var loginHelpButton: NetflixTextButton? = null
    private var loginButton: NetflixTextButton? = null
    private var emailBox: View? = null
    private var passwordBox: View? = null
    private var passwordInput: EditText? = null
    private var countryFlagPicker: CountryFlagPicker? = null
    private var recaptchaManager: RecaptchaManager? = null

    /**
     * The progress container and spinner always take the opposite visibility to the form, so true
     * hides the form and false restores it.
     */
    private fun setLoadingVisible(loading: Boolean) {
        progressContainer?.visibility = if (loading) View.VISIBLE else View.GONE
        loadingView?.visibility = if (loading) View.VISIBLE else View.GONE
        formContainer?.visibility = if (loading) View.GONE else View.VISIBLE
    }

    /**
     * Each handled code marks one box red, sets its inline message, installs a delegate that reads
     * that message as node text with the field label as hint, and moves focus there. Codes without
     * a branch are only logged. handleEvent passes just three of these codes.
     */
    private fun showStatusError(statusCode: StatusCode) {
        when (statusCode) {
            StatusCode.ERROR_UNRECOGNIZED_EMAIL,
            StatusCode.ERROR_UNRECOGNIZED_CONSUMPTION,
            StatusCode.ERROR_UNRECOGNIZED_REDIRECT -> {
                emailError?.visibility = View.VISIBLE
                emailBox?.setBackgroundResource(R.drawable.login_input_error_background)
                emailError?.setText(R.string.error_account_not_found_email_inline)
                emailInput?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(
                        resources.getString(R.string.error_account_not_found_email_inline),
                        resources.getString(R.string.login_email_or_phone_label)))
                emailInput?.requestFocus()
            }
            StatusCode.ERROR_UNRECOGNIZED_PHONE -> {
                emailError?.visibility = View.VISIBLE
                emailBox?.setBackgroundResource(R.drawable.login_input_error_background)
                emailError?.setText(R.string.error_account_not_found_phone_inline)
                emailInput?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(
                        resources.getString(R.string.error_account_not_found_phone_inline),
                        resources.getString(R.string.login_email_or_phone_label)))
                emailInput?.requestFocus()
            }
            StatusCode.ERROR_INCORRECT_PASSWORD -> {
                passwordError?.visibility = View.VISIBLE
                passwordBox?.setBackgroundResource(R.drawable.login_input_error_background)
                passwordError?.setText(R.string.error_incorrect_password_inline)
                passwordInput?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(
                        resources.getString(R.string.error_incorrect_password_inline),
                        resources.getString(R.string.login_password_label)))
                passwordInput?.requestFocus()
            }
            StatusCode.ERROR_ACCOUNT_PASSWORD_NOT_SET -> {
                passwordError?.visibility = View.VISIBLE
                passwordBox?.setBackgroundResource(R.drawable.login_input_error_background)
                passwordError?.setText(R.string.label_password_inline_error)
                passwordInput?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(
                        resources.getString(R.string.label_password_inline_error),
                        resources.getString(R.string.login_password_label)))
                passwordInput?.requestFocus()
            }
            StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER -> {
                emailError?.visibility = View.VISIBLE
                emailBox?.setBackgroundResource(R.drawable.login_input_error_background)
                emailError?.setText(R.string.error_account_not_found_phone_inline)
                emailInput?.setAccessibilityDelegate(LoginErrorAccessibilityDelegate(
                        resources.getString(R.string.error_account_not_found_phone_inline),
                        resources.getString(R.string.login_email_or_phone_label)
                ))
                emailInput?.requestFocus()
            }
            else -> {
                Log.JSONException(TAG, "Unhanlded Status code: ${statusCode.name}")
            }
        }
    }

    /**
     * Sets the node text and hint each time accessibility information is built for the view;
     * nothing in this class removes it once installed, so it stays until another delegate replaces
     * it.
     */
    class LoginErrorAccessibilityDelegate(private val errorText: String, private val hintText: String) : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(v, info)
            info.text = errorText
            info.hintText = hintText
        }
    }

    override fun onPause() {
        super.onPause()
        // paused is only recorded and logged within this class.
        paused = true
        Log.JSONException(TAG, "Login is paused" + paused)
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // Focus returns to the email field on every resume, even if the password field held it
        // before the pause.
        emailInput?.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding along with the view; onCreateView creates a new one if the view is
        // built again.
        binding = null
    }

    /**
     * Only brings the form back from the loading state; error messages and field text are kept.
     */
    fun reset(){
        setLoadingVisible(false)
    }

    /**
     * regionCode and the flag always take the given region, even when the lookup below finds
     * nothing. A matched country with no prefix or name is formatted with empty strings in their
     * place.
     */
    fun setRegion(region: String) {
        regionCode = region
        val states = viewModel?.countries
        // When no country matches, phoneCountryCode is left null. The match
        // ignores case, so "us" matches "US". A null list leaves phoneCountryCode null.
        val country = states?.value?.firstOrNull { region.equals(it.code, ignoreCase = true) }
        phoneCountryCode = country?.code?.let {
            PhoneCode(
                it,
                country.phoneCodePrefix ?: "",
                (country.name?.value ?: "")
            ).formattedCountryCode
        }
        countryFlagPicker?.updateFlag(region)
    }

    // Digits and common phone punctuation only, at least two characters
    private fun isValidPhoneInput(input: String): Boolean {
        // The character class allows digits, +, parentheses, dot, hyphen and space; "(555) 123"
        // passes, "555x" fails on the x, and "+" alone fails the length test.
        return Regex("^[\\d+().\\- ]+$").matches(input) && input.length > 1
    }

    private fun switchToPhoneNumberUI() {
        // Runs on every phone-like edit. A country picked in the selector is kept, and the app
        // locale's value is used only when none was picked.
        context?.let { context ->
            (viewModel?.currentCountryCode?.value?.id ?: viewModel?.getCurrentAppLocale(context)?.NetworkError()?.country)?.let { region ->
                setRegion(region)
            }
        }
        countryFlagPicker?.visibility = View.VISIBLE
    }

    private fun switchToEmailUI() {
        // Only hides the picker; regionCode and phoneCountryCode keep their last values and are
        // still sent with an email login.
        countryFlagPicker?.visibility = View.GONE
    }
}

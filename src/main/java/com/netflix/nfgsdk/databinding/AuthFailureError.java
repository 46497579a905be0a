/*
 * Binds the login form layout without inflating it; the caller hands in a view that must already
 * be the form's root and must be a ConstraintLayout, since the factory casts it. The factory looks
 * up each required child by id in a fixed order, and the first one that is absent ends the search;
 * that id's resource name goes into the thrown exception. On success the private constructor
 * stores every view in a final public field, and callers read the views straight from those
 * fields.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

import com.netflix.mediaclient.ui.auth.login.RecaptchaDisclaimer;
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Holds the views of login_form.xml that are used from code.
 */
public final class AuthFailureError {

    /**
     * Root of the bound layout, private and reached only through JSONException().
     */
    private final ConstraintLayout rootView;

    /**
     * Holds the view with id login_email. The field names here do not describe the views they
     * hold, so check the id in the factory before using a field.
     */
    public final TextInputEditText Request;

    /**
     * View with id login_password.
     */
    public final TextInputEditText Request$ResourceLocationType;

    /**
     * View with id email_holder.
     */
    public final LinearLayout ParseError;

    /**
     * View with id password_holder.
     */
    public final LinearLayout values;

    /**
     * View with id login_action_btn.
     */
    public final NetflixTextButton AuthFailureError;

    /**
     * View with id login_action_forgot_pass.
     */
    public final NetflixTextButton JSONException;

    /**
     * View with id login_action_help.
     */
    public final NetflixTextButton valueOf;

    /**
     * View with id show_password.
     */
    public final NetflixTextButton send;

    /**
     * View with id password_inline_error.
     */
    public final NetflixTextView ServerError;

    /**
     * View with id email_inline_error.
     */
    public final NetflixTextView NetworkError;

    /**
     * View with id recaptcha_disclaimer.
     */
    public final RecaptchaDisclaimer EventSender;

    /**
     * View with id recaptcha_disclaimer_cta.
     */
    public final NetflixTextButton TimeoutError;

    /**
     * View with id country_picker.
     */
    public final CountryFlagPicker NoConnectionError;

    /**
     * Private, so instances only come from the factory, which has already checked every argument
     * for null.
     */
    private AuthFailureError(ConstraintLayout rootView, TextInputEditText Request, TextInputEditText Request$ResourceLocationType, LinearLayout ParseError, LinearLayout values, NetflixTextButton AuthFailureError, NetflixTextButton JSONException, NetflixTextButton valueOf, NetflixTextButton send, NetflixTextView ServerError, NetflixTextView NetworkError, RecaptchaDisclaimer EventSender, NetflixTextButton TimeoutError, CountryFlagPicker NoConnectionError) {
        this.rootView = rootView;
        this.Request = Request;
        this.Request$ResourceLocationType = Request$ResourceLocationType;
        this.ParseError = ParseError;
        this.values = values;
        this.AuthFailureError = AuthFailureError;
        this.JSONException = JSONException;
        this.valueOf = valueOf;
        this.send = send;
        this.ServerError = ServerError;
        this.NetworkError = NetworkError;
        this.EventSender = EventSender;
        this.TimeoutError = TimeoutError;
        this.NoConnectionError = NoConnectionError;
    }

    /**
     * Returns the same view passed to the factory, already cast to ConstraintLayout there.
     */
    public ConstraintLayout JSONException() {
        return rootView;
    }

    /**
     * Binds an already inflated login_form.xml; a missing view throws NullPointerException naming its id.
     */
    public static AuthFailureError AuthFailureError(View rootView) {
        // Holds the id being looked up. After a break it still names the missing view, which the
        // code after the block reports.
        int id;
        // A break out of this labelled block skips the return, so control reaches the throw below
        // only when a lookup failed.
        missingId: {
            id = R.id.login_email;
            // Searches the root's descendants for this id; null means the layout lacks the view.
            TextInputEditText Request = ViewBindings.findChildViewById(rootView, id);
            if (Request == null) {
                break missingId;
            }

            id = R.id.login_password;
            TextInputEditText Request$ResourceLocationType = ViewBindings.findChildViewById(rootView, id);
            if (Request$ResourceLocationType == null) {
                break missingId;
            }

            id = R.id.email_holder;
            LinearLayout ParseError = ViewBindings.findChildViewById(rootView, id);
            if (ParseError == null) {
                break missingId;
            }

            id = R.id.password_holder;
            LinearLayout values = ViewBindings.findChildViewById(rootView, id);
            if (values == null) {
                break missingId;
            }

            id = R.id.login_action_btn;
            NetflixTextButton AuthFailureError = ViewBindings.findChildViewById(rootView, id);
            if (AuthFailureError == null) {
                break missingId;
            }

            id = R.id.login_action_forgot_pass;
            NetflixTextButton JSONException = ViewBindings.findChildViewById(rootView, id);
            if (JSONException == null) {
                break missingId;
            }

            id = R.id.login_action_help;
            NetflixTextButton valueOf = ViewBindings.findChildViewById(rootView, id);
            if (valueOf == null) {
                break missingId;
            }

            id = R.id.show_password;
            NetflixTextButton send = ViewBindings.findChildViewById(rootView, id);
            if (send == null) {
                break missingId;
            }

            id = R.id.password_inline_error;
            NetflixTextView ServerError = ViewBindings.findChildViewById(rootView, id);
            if (ServerError == null) {
                break missingId;
            }

            id = R.id.email_inline_error;
            NetflixTextView NetworkError = ViewBindings.findChildViewById(rootView, id);
            if (NetworkError == null) {
                break missingId;
            }

            id = R.id.recaptcha_disclaimer;
            RecaptchaDisclaimer EventSender = ViewBindings.findChildViewById(rootView, id);
            if (EventSender == null) {
                break missingId;
            }

            id = R.id.recaptcha_disclaimer_cta;
            NetflixTextButton TimeoutError = ViewBindings.findChildViewById(rootView, id);
            if (TimeoutError == null) {
                break missingId;
            }

            id = R.id.country_picker;
            CountryFlagPicker NoConnectionError = ViewBindings.findChildViewById(rootView, id);
            if (NoConnectionError == null) {
                break missingId;
            }

            // All thirteen views were found by this point. The cast throws ClassCastException when
            // the given root is not a ConstraintLayout.
            return new AuthFailureError((ConstraintLayout) rootView, Request, Request$ResourceLocationType, ParseError, values, AuthFailureError, JSONException, valueOf, send, ServerError, NetworkError, EventSender, TimeoutError, NoConnectionError);
        }
        // Reached only after a break. getResourceName turns the int id into its package:type/name
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

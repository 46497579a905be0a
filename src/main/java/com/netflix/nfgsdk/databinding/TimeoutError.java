/*
 * Inflates the PIN dialog without attaching it and gathers the five views code drives: the PIN
 * entry field, the progress spinner, the input-error icon, the message text and the forgot-PIN
 * text. Each is looked up by id in a fixed order. The first one missing stops the bind with a
 * NullPointerException naming its id, so a returned binding always holds every view non-null.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Holds the views of pin_dialog.xml that are used from code.
 */
public final class TimeoutError {

    private final ConstraintLayout rootView;

    public final EditText ParseError;

    public final ProgressBar NoConnectionError;

    public final ImageView AuthFailureError;

    public final NetflixTextView NetworkError;

    public final NetflixTextView JSONException;

    private TimeoutError(ConstraintLayout rootView, EditText ParseError, ProgressBar NoConnectionError, ImageView AuthFailureError, NetflixTextView NetworkError, NetflixTextView JSONException) {
        this.rootView = rootView;
        this.ParseError = ParseError;
        this.NoConnectionError = NoConnectionError;
        this.AuthFailureError = AuthFailureError;
        this.NetworkError = NetworkError;
        this.JSONException = JSONException;
    }

    /**
     * Returns the ConstraintLayout root; the dialog or container showing it must attach it, since
     * inflate was called with attachToRoot false.
     */
    public ConstraintLayout JSONException() {
        return rootView;
    }

    /**
     * Inflates pin_dialog.xml without attaching it; parent only supplies the layout params.
     */
    public static TimeoutError NoConnectionError(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.pin_dialog, parent, false);
        int id;
        // id is updated before each lookup so that, after a break, it still holds the id that was
        // not found.
        missingId: {
            id = R.id.pin_input;
            EditText ParseError = ViewBindings.findChildViewById(root, id);
            if (ParseError == null) {
                break missingId;
            }

            id = R.id.dialog_pin_progress_spinner;
            ProgressBar NoConnectionError = ViewBindings.findChildViewById(root, id);
            if (NoConnectionError == null) {
                break missingId;
            }

            id = R.id.pin_ic_input_error;
            ImageView AuthFailureError = ViewBindings.findChildViewById(root, id);
            if (AuthFailureError == null) {
                break missingId;
            }

            id = R.id.pin_message;
            NetflixTextView NetworkError = ViewBindings.findChildViewById(root, id);
            if (NetworkError == null) {
                break missingId;
            }

            id = R.id.pin_forgot;
            NetflixTextView JSONException = ViewBindings.findChildViewById(root, id);
            if (JSONException == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the root cast requires pin_dialog.xml
            // to have a ConstraintLayout at its top.
            return new TimeoutError((ConstraintLayout) root, ParseError, NoConnectionError, AuthFailureError, NetworkError, JSONException);
        }
        // Resolves the numeric id to its resource name so the exception message is readable.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

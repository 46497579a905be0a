/*
 * Inflates the PIN entry dialog layout: a constraint layout holding a progress spinner, a
 * forgot-PIN text, an input error icon, the PIN input field and a message text. inflate resolves
 * those five views in a fixed order and stops at the first one that is absent, reporting its
 * resource name in a NullPointerException. Every view it looks up is kept in the binding. getRoot
 * and getRootLayout return the same constraint layout.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Holds the views of pin_dialog.xml that are used from code.
 */
public final class PinDialogBinding implements ViewBinding {

    /**
     * The inflated top view, shared by getRoot and getRootLayout.
     */
    private final ConstraintLayout rootLayout;

    public final ProgressBar dialogPinProgressSpinner;

    public final NetflixTextView pinForgot;

    public final ImageView pinIcInputError;

    public final EditText pinInput;

    public final NetflixTextView pinMessage;

    private PinDialogBinding(ConstraintLayout rootLayout,
                             ProgressBar dialogPinProgressSpinner,
                             NetflixTextView pinForgot,
                             ImageView pinIcInputError,
                             EditText pinInput,
                             NetflixTextView pinMessage) {
        this.rootLayout = rootLayout;
        this.dialogPinProgressSpinner = dialogPinProgressSpinner;
        this.pinForgot = pinForgot;
        this.pinIcInputError = pinIcInputError;
        this.pinInput = pinInput;
        this.pinMessage = pinMessage;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    public static PinDialogBinding inflate(LayoutInflater inflater,
                                           ViewGroup parent) {
        // parent provides layout params, but the dialog content is not attached to it, so getRoot
        // still has to be placed in a container.
        View root = inflater.inflate(R.layout.pin_dialog, parent, false);
        // Holds the id of the current lookup. If the spinner and forgot text are found but the
        // error icon is not, it is R.id.pin_ic_input_error when the throw runs.
        int id;
        missingId:
        {
            id = R.id.dialog_pin_progress_spinner;
            ProgressBar dialogPinProgressSpinner = ViewBindings.findChildViewById(root, id);
            if (dialogPinProgressSpinner == null) {
                break missingId;
            }

            id = R.id.pin_forgot;
            NetflixTextView pinForgot = ViewBindings.findChildViewById(root, id);
            if (pinForgot == null) {
                break missingId;
            }

            id = R.id.pin_ic_input_error;
            ImageView pinIcInputError = ViewBindings.findChildViewById(root, id);
            if (pinIcInputError == null) {
                break missingId;
            }

            id = R.id.pin_input;
            // Assigning to EditText casts the found view, so a pin_input view of another class
            // fails with ClassCastException instead of the missing-view message.
            EditText pinInput = ViewBindings.findChildViewById(root, id);
            if (pinInput == null) {
                break missingId;
            }

            id = R.id.pin_message;
            NetflixTextView pinMessage = ViewBindings.findChildViewById(root, id);
            if (pinMessage == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only once all five views are found. A different
            // top view then throws ClassCastException.
            return new PinDialogBinding((ConstraintLayout) root, dialogPinProgressSpinner, pinForgot, pinIcInputError,
                    pinInput, pinMessage);
        }
        // The resource name, e.g. <package>:id/pin_message, is appended to the fixed message text.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

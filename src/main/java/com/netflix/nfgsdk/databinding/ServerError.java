/*
 * Inflates the login screen detached from any parent and collects the views code needs: the
 * included form's view, passed to the AuthFailureError binder to build a nested binding, the
 * status group and the status message. The lookups run in a fixed order, and the first missing id
 * stops the bind with a NullPointerException naming it.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Holds the views of login_layout.xml that are used from code; the form is login_form.xml, included.
 */
public final class ServerError {

    private final FrameLayout rootView;

    public final AuthFailureError NoConnectionError;

    public final LinearLayout AuthFailureError;

    public final NetflixTextView ParseError;

    private ServerError(FrameLayout rootView, AuthFailureError NoConnectionError, LinearLayout AuthFailureError, NetflixTextView ParseError) {
        this.rootView = rootView;
        this.NoConnectionError = NoConnectionError;
        this.AuthFailureError = AuthFailureError;
        this.ParseError = ParseError;
    }

    /**
     * Returns the inflated root, which the caller must add to a window or container itself because
     * inflation did not attach it.
     */
    public FrameLayout NetworkError() {
        return rootView;
    }

    /**
     * Inflates login_layout.xml without attaching it; parent only supplies the layout params.
     */
    public static ServerError NoConnectionError(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.login_layout, parent, false);
        int id;
        missingId: {
            id = R.id.login_form;
            View NoConnectionErrorView = ViewBindings.findChildViewById(root, id);
            if (NoConnectionErrorView == null) {
                break missingId;
            }
            // The nested binding is built before the remaining lookups, so an error it raises
            // surfaces ahead of any missing status view.
            AuthFailureError NoConnectionError = com.netflix.nfgsdk.databinding.AuthFailureError.AuthFailureError(NoConnectionErrorView);

            id = R.id.login_status_group;
            LinearLayout AuthFailureError = ViewBindings.findChildViewById(root, id);
            if (AuthFailureError == null) {
                break missingId;
            }

            id = R.id.login_status_message;
            NetflixTextView ParseError = ViewBindings.findChildViewById(root, id);
            if (ParseError == null) {
                break missingId;
            }

            // The cast needs the layout's root element to be a FrameLayout; any other root fails
            // here with ClassCastException.
            return new ServerError((FrameLayout) root, NoConnectionError, AuthFailureError, ParseError);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

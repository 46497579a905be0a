/*
 * Binds recaptcha_disclaimer.xml. The factory inflates the layout's children straight into parent,
 * then searches parent for the two required views. If one is missing, it throws with the first
 * missing id's resource name.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Holds the views of recaptcha_disclaimer.xml that are used from code.
 */
public final class Logger {

    /**
     * The caller's parent, because a merge layout has no root of its own.
     */
    private final ViewGroup rootView;

    /**
     * View with id recaptcha_notbot.
     */
    public final NetflixTextButton NoConnectionError;

    /**
     * View with id recaptcha_info.
     */
    public final NetflixTextView AuthFailureError;

    private Logger(ViewGroup rootView, NetflixTextButton NoConnectionError, NetflixTextView AuthFailureError) {
        this.rootView = rootView;
        this.NoConnectionError = NoConnectionError;
        this.AuthFailureError = AuthFailureError;
    }

    /**
     * Inflates recaptcha_disclaimer.xml (a merge layout) into parent, which becomes the root.
     */
    public static Logger NoConnectionError(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument inflate attaches the children to parent, which a merge layout needs;
        // parent must therefore be non-null.
        inflater.inflate(R.layout.recaptcha_disclaimer, parent);
        int id;
        missingId: {
            id = R.id.recaptcha_notbot;
            NetflixTextButton NoConnectionError = ViewBindings.findChildViewById(parent, id);
            if (NoConnectionError == null) {
                break missingId;
            }

            id = R.id.recaptcha_info;
            NetflixTextView AuthFailureError = ViewBindings.findChildViewById(parent, id);
            if (AuthFailureError == null) {
                break missingId;
            }

            // No cast is needed because parent is already a ViewGroup.
            return new Logger(parent, NoConnectionError, AuthFailureError);
        }
        // Reached only after a break; the resource name is read through parent's Resources.
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

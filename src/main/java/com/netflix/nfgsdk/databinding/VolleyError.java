/*
 * Binds the profile view, a ConstraintLayout holding the avatar, the profile name, the handle text
 * with its container and icon, and a PIN-lock image. Callers either pass a view they already
 * inflated, or use the inflater variant. That variant inflates the layout with no parent and hands
 * the root to the same binder, so both paths share one set of lookups and failures.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Holds the views of profile_view.xml that are used from code.
 */
public final class VolleyError {

    private final ConstraintLayout rootView;

    public final NetflixImageView NetworkError;

    public final NetflixTextView values;

    public final NetflixTextView AuthFailureError;

    public final LinearLayout ParseError;

    public final NetflixImageView NoConnectionError;

    public final NetflixImageView JSONException;

    private VolleyError(ConstraintLayout rootView, NetflixImageView NetworkError, NetflixTextView values, NetflixTextView AuthFailureError, LinearLayout ParseError, NetflixImageView NoConnectionError, NetflixImageView JSONException) {
        this.rootView = rootView;
        this.NetworkError = NetworkError;
        this.values = values;
        this.AuthFailureError = AuthFailureError;
        this.ParseError = ParseError;
        this.NoConnectionError = NoConnectionError;
        this.JSONException = JSONException;
    }

    /**
     * Returns the bound root; nothing attaches it, so the caller adds it to its own hierarchy.
     */
    public ConstraintLayout ParseError() {
        return rootView;
    }

    /**
     * Binds an already inflated profile_view.xml; a missing view throws NullPointerException naming its id.
     */
    public static VolleyError AuthFailureError(View rootView) {
        int id;
        // Six lookups run in order; a miss leaves id at the absent view's id and jumps past the
        // return to the throw.
        missingId: {
            id = R.id.avatar;
            NetflixImageView NetworkError = ViewBindings.findChildViewById(rootView, id);
            if (NetworkError == null) {
                break missingId;
            }

            id = R.id.profile_name;
            NetflixTextView values = ViewBindings.findChildViewById(rootView, id);
            if (values == null) {
                break missingId;
            }

            id = R.id.profile_handle;
            NetflixTextView AuthFailureError = ViewBindings.findChildViewById(rootView, id);
            if (AuthFailureError == null) {
                break missingId;
            }

            id = R.id.profile_handle_container;
            LinearLayout ParseError = ViewBindings.findChildViewById(rootView, id);
            if (ParseError == null) {
                break missingId;
            }

            id = R.id.icon_handle;
            NetflixImageView NoConnectionError = ViewBindings.findChildViewById(rootView, id);
            if (NoConnectionError == null) {
                break missingId;
            }

            id = R.id.avatar_pin_lock;
            NetflixImageView JSONException = ViewBindings.findChildViewById(rootView, id);
            if (JSONException == null) {
                break missingId;
            }

            // The root cast requires profile_view.xml to start with a ConstraintLayout; otherwise
            // ClassCastException is thrown here.
            return new VolleyError((ConstraintLayout) rootView, NetworkError, values, AuthFailureError, ParseError, NoConnectionError, JSONException);
        }
        // The resource name, not the raw integer, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates profile_view.xml with no parent.
     */
    public static VolleyError AuthFailureError(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into layout params, so
        // the caller sets them when adding the view. Bind errors come straight out of the binder
        // call.
        View root = inflater.inflate(R.layout.profile_view, null, false);
        return AuthFailureError(root);
    }
}

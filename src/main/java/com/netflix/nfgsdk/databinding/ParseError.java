/*
 * Binds interstitial_handle_card.xml. The factory inflates it detached and requires both the title
 * view and the included profile_avatar view. It binds profile_avatar through
 * VolleyError.AuthFailureError before building the holder, and a missing view throws with its id's
 * resource name.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Holds the views of interstitial_handle_card.xml that are used from code.
 */
public final class ParseError {

    private final NestedScrollView rootView;

    /**
     * View with id handle_card_title.
     */
    public final NetflixTextView AuthFailureError;

    /**
     * Result of VolleyError.AuthFailureError for the included profile_avatar view.
     */
    public final VolleyError NetworkError;

    private ParseError(NestedScrollView rootView, NetflixTextView AuthFailureError, VolleyError NetworkError) {
        this.rootView = rootView;
        this.AuthFailureError = AuthFailureError;
        this.NetworkError = NetworkError;
    }

    public NestedScrollView AuthFailureError() {
        return rootView;
    }

    /**
     * Inflates interstitial_handle_card.xml without attaching it; parent only supplies the layout params.
     */
    public static ParseError AuthFailureError(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.interstitial_handle_card, parent, false);
        int id;
        missingId: {
            id = R.id.handle_card_title;
            NetflixTextView AuthFailureError = ViewBindings.findChildViewById(root, id);
            if (AuthFailureError == null) {
                break missingId;
            }

            id = R.id.profile_avatar;
            // Kept as a plain View; the nested binding picks out its typed children.
            View NetworkErrorView = ViewBindings.findChildViewById(root, id);
            if (NetworkErrorView == null) {
                break missingId;
            }
            VolleyError NetworkError = VolleyError.AuthFailureError(NetworkErrorView);

            // The cast requires the layout's root to be a NestedScrollView.
            return new ParseError((NestedScrollView) root, AuthFailureError, NetworkError);
        }
        // Reached only after a break, so id names whichever of the two lookups failed.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

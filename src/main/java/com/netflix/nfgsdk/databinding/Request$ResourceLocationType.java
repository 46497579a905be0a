/*
 * Binds interstitial_leaderboard_card.xml. The factory inflates it detached and requires only the
 * leaderboard_card_title text view, throwing with that id's resource name when the view is absent.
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
 * Holds the views of interstitial_leaderboard_card.xml that are used from code.
 */
public final class Request$ResourceLocationType {

    private final NestedScrollView rootView;

    /**
     * View with id leaderboard_card_title, never null once the binding is built.
     */
    public final NetflixTextView JSONException;

    private Request$ResourceLocationType(NestedScrollView rootView, NetflixTextView JSONException) {
        this.rootView = rootView;
        this.JSONException = JSONException;
    }

    public NestedScrollView AuthFailureError() {
        return rootView;
    }

    /**
     * Inflates interstitial_leaderboard_card.xml without attaching it; parent only supplies the layout params.
     */
    public static Request$ResourceLocationType AuthFailureError(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot set to false, inflate returns the layout's own root, which the cast
        // below relies on.
        View root = inflater.inflate(R.layout.interstitial_leaderboard_card, parent, false);
        int id;
        missingId: {
            id = R.id.leaderboard_card_title;
            NetflixTextView JSONException = ViewBindings.findChildViewById(root, id);
            if (JSONException == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the layout's root is not a NestedScrollView.
            return new Request$ResourceLocationType((NestedScrollView) root, JSONException);
        }
        // Reached only after the title lookup broke out of the block.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

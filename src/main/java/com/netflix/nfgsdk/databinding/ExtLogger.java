/*
 * Binds welcome_games_layout.xml, whose root must be a NestedScrollView, together with its one
 * required button. The factory inflates the layout, looks the button up, and throws with the id's
 * resource name if the button is absent.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

/**
 * Holds the views of welcome_games_layout.xml that are used from code.
 */
public final class ExtLogger {

    private final NestedScrollView rootView;

    /**
     * The view with id button, the only child that is looked up.
     */
    public final NetflixTextButton JSONException;

    private ExtLogger(NestedScrollView rootView, NetflixTextButton JSONException) {
        this.rootView = rootView;
        this.JSONException = JSONException;
    }

    public NestedScrollView NoConnectionError() {
        return rootView;
    }

    /**
     * Inflates welcome_games_layout.xml without attaching it; parent only supplies the layout params.
     */
    public static ExtLogger JSONException(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot set to false, inflate returns the layout's own root rather than
        // parent, which the cast below relies on.
        View root = inflater.inflate(R.layout.welcome_games_layout, parent, false);
        int id;
        missingId: {
            id = R.id.button;
            NetflixTextButton JSONException = ViewBindings.findChildViewById(root, id);
            if (JSONException == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's root is not a
            // NestedScrollView.
            return new ExtLogger((NestedScrollView) root, JSONException);
        }
        // Reached only when the button lookup broke out of the block.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps an existing location label view, a linear layout with two text views, in a binding with
 * typed references to them. Only bind is offered, so the view tree must be inflated elsewhere
 * before it is passed in.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.nfgsdk.R;

/**
 * Holds the location label views that are used from code.
 */
public final class LocationLabelBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final TextView currentLocationLabel;

    public final TextView text;

    private LocationLabelBinding(LinearLayout rootLayout,
                                 TextView currentLocationLabel, TextView text) {
        this.rootLayout = rootLayout;
        this.currentLocationLabel = currentLocationLabel;
        this.text = text;
    }

    /**
     * rootView must be a ViewGroup: for any other view each child lookup returns null, and the
     * first check reports currentLocationLabel as missing. Lookups search descendants only, never
     * rootView itself.
     */
    public static LocationLabelBinding bind(View rootView) {
        // Holds the id being resolved, e.g. R.id.text when the current location label was found
        // but the second text view was not.
        int id;
        missingId:
        {
            id = R.id.currentLocationLabel;
            TextView currentLocationLabel = ViewBindings.findChildViewById(rootView, id);
            if (currentLocationLabel == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is a ViewGroup other than
            // LinearLayout.
            return new LocationLabelBinding((LinearLayout) rootView, currentLocationLabel, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}

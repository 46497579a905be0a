/*
 * Inflates the profiles gate, a NestedScrollView, without attaching it, and binds the inner
 * ConstraintLayout together with its Flow helper; a missing view throws a NullPointerException
 * naming its id.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.netflix.nfgsdk.R;

/**
 * Holds the views of profiles_gate_layout.xml that are used from code.
 */
public final class canSendEvent {

    private final NestedScrollView rootView;

    public final ConstraintLayout JSONException;

    public final Flow NoConnectionError;

    private canSendEvent(NestedScrollView rootView, ConstraintLayout JSONException, Flow NoConnectionError) {
        this.rootView = rootView;
        this.JSONException = JSONException;
        this.NoConnectionError = NoConnectionError;
    }

    /**
     * Returns the scroll view root for the caller to attach, since the inflate step leaves it
     * detached.
     */
    public NestedScrollView NetworkError() {
        return rootView;
    }

    /**
     * Inflates profiles_gate_layout.xml without attaching it; parent only supplies the layout params.
     */
    public static canSendEvent AuthFailureError(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.profiles_gate_layout, parent, false);
        int id;
        // The container is looked up before the Flow, so when both are absent the message names
        // the container's id.
        missingId: {
            id = R.id.constraintLayoutRoot;
            ConstraintLayout JSONException = ViewBindings.findChildViewById(root, id);
            if (JSONException == null) {
                break missingId;
            }

            id = R.id.profilesFlow;
            Flow NoConnectionError = ViewBindings.findChildViewById(root, id);
            if (NoConnectionError == null) {
                break missingId;
            }

            // Casting the root requires the layout's top element to be a NestedScrollView.
            return new canSendEvent((NestedScrollView) root, JSONException, NoConnectionError);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates the country flag picker's merge layout directly into the given parent, then binds its
 * flag image, keeping the parent as the binding's root.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.nfgsdk.R;

/**
 * Holds the views of widget_country_flag_picker.xml that are used from code.
 */
public final class reinitForVppa {

    private final ViewGroup rootView;

    public final NetflixImageView AuthFailureError;

    private reinitForVppa(ViewGroup rootView, NetflixImageView AuthFailureError) {
        this.rootView = rootView;
        this.AuthFailureError = AuthFailureError;
    }

    /**
     * Inflates widget_country_flag_picker.xml (a merge layout) into parent, which becomes the root.
     */
    public static reinitForVppa NetworkError(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument inflate attaches to parent, which a merge layout requires; a null
        // parent makes the inflater throw InflateException.
        inflater.inflate(R.layout.widget_country_flag_picker, parent);
        int id;
        missingId: {
            id = R.id.flagImage;
            // The lookup runs on parent because a merge layout has no root of its own; its
            // children sit directly in parent.
            NetflixImageView AuthFailureError = ViewBindings.findChildViewById(parent, id);
            if (AuthFailureError == null) {
                break missingId;
            }

            return new reinitForVppa(parent, AuthFailureError);
        }
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

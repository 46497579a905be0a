/*
 * Inflates the social interstitial card, a NestedScrollView, without attaching it, and binds its
 * title text; the single lookup either succeeds or throws a NullPointerException naming the
 * missing id.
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
 * Holds the views of interstitial_social_card.xml that are used from code.
 */
public final class valueOf {

    private final NestedScrollView rootView;

    public final NetflixTextView JSONException;

    private valueOf(NestedScrollView rootView, NetflixTextView JSONException) {
        this.rootView = rootView;
        this.JSONException = JSONException;
    }

    /**
     * Returns the scroll view root; the caller is responsible for adding it to a container.
     */
    public NestedScrollView ParseError() {
        return rootView;
    }

    /**
     * Inflates interstitial_social_card.xml without attaching it; parent only supplies the layout params.
     */
    public static valueOf AuthFailureError(LayoutInflater inflater, ViewGroup parent) {
        // parent only lends layout params; passing null drops the root's layout_ attributes.
        View root = inflater.inflate(R.layout.interstitial_social_card, parent, false);
        int id;
        missingId: {
            id = R.id.social_card_title;
            NetflixTextView JSONException = ViewBindings.findChildViewById(root, id);
            if (JSONException == null) {
                break missingId;
            }

            // The cast requires interstitial_social_card.xml to have a NestedScrollView at its
            // top, else ClassCastException.
            return new valueOf((NestedScrollView) root, JSONException);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

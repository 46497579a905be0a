/*
 * Binds a country-selector row that was inflated elsewhere: it looks up two text views under the
 * given root by id and keeps them, with the root, in final fields, or throws when either is
 * absent.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.netflix.nfgsdk.R;

/**
 * Holds the views of a country row (list_item_country_selector_takeover.xml) that are used from code.
 */
public final class Request {

    private final View rootView;

    public final TextView JSONException;

    public final TextView NoConnectionError;

    private Request(View rootView, TextView JSONException, TextView NoConnectionError) {
        this.rootView = rootView;
        this.JSONException = JSONException;
        this.NoConnectionError = NoConnectionError;
    }

    /**
     * Binds an already inflated list_item_country_selector_takeover.xml; a missing view throws NullPointerException naming its id.
     */
    public static Request AuthFailureError(View rootView) {
        int id;
        // Ids are tried in order; a miss breaks out with id still holding the missing one, so the
        // message names the first absent view.
        missingId: {
            id = R.id.text;
            TextView JSONException = ViewBindings.findChildViewById(rootView, id);
            if (JSONException == null) {
                break missingId;
            }

            id = R.id.currentLocationLabel;
            TextView NoConnectionError = ViewBindings.findChildViewById(rootView, id);
            if (NoConnectionError == null) {
                break missingId;
            }

            return new Request((View) rootView, JSONException, NoConnectionError);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

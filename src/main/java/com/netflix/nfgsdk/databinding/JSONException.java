/*
 * Binds identity_fragment.xml, the handle screen. The factory inflates it detached, looks up each
 * child by id in order, and throws with the resource name of the first required id that is absent.
 * One view, loading_view, is optional and may stay null. The included profile_avatar view is
 * turned into a ProfileHeader, which copies four views out of what VolleyError.AuthFailureError
 * returns for it. Callers reach everything through the public final fields and getRoot().
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Holds the views of identity_fragment.xml that are used from code.
 */
public final class JSONException {

    private final NestedScrollView rootView;

    /**
     * View with id handle_toolbar.
     */
    public final Toolbar toolbar;

    /**
     * View with id handle_creation_button.
     */
    public final NetflixTextButton saveButton;

    /**
     * View with id handle_text_input_layout.
     */
    public final TextInputLayout handleLayout;

    /**
     * View with id handle_input_field.
     */
    public final TextInputEditText handleInput;

    /**
     * Found by id loading_indicator, while checkingIndicator holds the view with id loading_view;
     * keep the two apart when editing.
     */
    public final ProgressBar loadingView;

    /**
     * The only field that may be null, because the factory never requires loading_view; check it
     * before use.
     */
    public final ProgressBar checkingIndicator;

    /**
     * View with id handle_text_counter.
     */
    public final NetflixTextView handleCounter;

    /**
     * View with id handle_helper_text.
     */
    public final NetflixTextView handleMessage;

    /**
     * View with id handle_entry_container.
     */
    public final LinearLayout handleInputBackground;

    /**
     * View with id handle_desc.
     */
    public final NetflixTextView descriptionText;

    /**
     * Built from the included profile_avatar view, which the factory requires.
     */
    public final ProfileHeader profileHeader;

    /**
     * Private; only the factory calls it, after checking every argument except checkingIndicator
     * for null.
     */
    private JSONException(NestedScrollView rootView, Toolbar toolbar, NetflixTextButton saveButton, TextInputLayout handleLayout, TextInputEditText handleInput, ProgressBar loadingView, ProgressBar checkingIndicator, NetflixTextView handleCounter, NetflixTextView handleMessage, LinearLayout handleInputBackground, NetflixTextView descriptionText, ProfileHeader profileHeader) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.saveButton = saveButton;
        this.handleLayout = handleLayout;
        this.handleInput = handleInput;
        this.loadingView = loadingView;
        this.checkingIndicator = checkingIndicator;
        this.handleCounter = handleCounter;
        this.handleMessage = handleMessage;
        this.handleInputBackground = handleInputBackground;
        this.descriptionText = descriptionText;
        this.profileHeader = profileHeader;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates identity_fragment.xml without attaching it; parent only supplies the layout params.
     */
    public static JSONException AuthFailureError(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot set to false, inflate returns the layout's own root rather than
        // parent, which the NestedScrollView cast below relies on.
        View root = inflater.inflate(R.layout.identity_fragment, parent, false);
        int id;
        // A break from this labelled block jumps to the throw; falling through to the return is
        // the only way to get a binding.
        missingId: {
            id = R.id.handle_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.handle_creation_button;
            NetflixTextButton saveButton = ViewBindings.findChildViewById(root, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.handle_text_input_layout;
            TextInputLayout handleLayout = ViewBindings.findChildViewById(root, id);
            if (handleLayout == null) {
                break missingId;
            }

            id = R.id.handle_input_field;
            TextInputEditText handleInput = ViewBindings.findChildViewById(root, id);
            if (handleInput == null) {
                break missingId;
            }

            id = R.id.loading_indicator;
            ProgressBar loadingView = ViewBindings.findChildViewById(root, id);
            if (loadingView == null) {
                break missingId;
            }

            // Optional: null when the layout has no view with this id.
            ProgressBar checkingIndicator = ViewBindings.findChildViewById(root, R.id.loading_view);

            id = R.id.handle_text_counter;
            NetflixTextView handleCounter = ViewBindings.findChildViewById(root, id);
            if (handleCounter == null) {
                break missingId;
            }

            id = R.id.handle_helper_text;
            NetflixTextView handleMessage = ViewBindings.findChildViewById(root, id);
            if (handleMessage == null) {
                break missingId;
            }

            id = R.id.handle_entry_container;
            LinearLayout handleInputBackground = ViewBindings.findChildViewById(root, id);
            if (handleInputBackground == null) {
                break missingId;
            }

            id = R.id.handle_desc;
            NetflixTextView descriptionText = ViewBindings.findChildViewById(root, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.profile_avatar;
            // Looked up as a plain View because ProfileHeader.bind, not this method, picks out the
            // included layout's typed children.
            View profileHeaderView = ViewBindings.findChildViewById(root, id);
            if (profileHeaderView == null) {
                break missingId;
            }
            // Converts the found view into its typed children through
            // VolleyError.AuthFailureError.
            ProfileHeader profileHeader = ProfileHeader.bind(profileHeaderView);

            return new JSONException((NestedScrollView) root, toolbar, saveButton, handleLayout, handleInput, loadingView, checkingIndicator, handleCounter, handleMessage, handleInputBackground, descriptionText, profileHeader);
        }
        // Reached only after a break, so id is the first required view not found; a missing
        // loading_view never leads here.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The profile header of the screen (profile_view.xml, included as profile_avatar).
     */
    public static final class ProfileHeader {
        public final NetflixImageView avatarImage;

        public final NetflixTextView profileName;

        public final NetflixTextView profileHint;

        public final LinearLayout profileContainer;

        /**
         * Takes avatarImage from NetworkError, profileName from values, profileHint from
         * AuthFailureError and profileContainer from ParseError of the given binding.
         */
        private ProfileHeader(VolleyError profileView) {
            this.avatarImage = profileView.NetworkError;
            this.profileName = profileView.values;
            this.profileHint = profileView.AuthFailureError;
            this.profileContainer = profileView.ParseError;
        }

        /**
         * Called by the outer factory only after profile_avatar was found, so view is non-null on
         * that path.
         */
        static ProfileHeader bind(View view) {
            return new ProfileHeader(VolleyError.AuthFailureError(view));
        }
    }
}

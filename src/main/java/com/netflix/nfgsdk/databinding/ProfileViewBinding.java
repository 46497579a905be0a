/*
 * Binds the profile view layout: a constraint layout with an avatar, a PIN lock icon, a handle
 * icon, handle text with its container, and a profile name. bind works on an existing view tree;
 * it resolves all six children in order and throws a NullPointerException naming the first one
 * absent. inflate creates the tree with no parent and passes it to bind.
 * InterstitialHandleCardBinding calls bind directly on the included avatar view it finds by id.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Holds the views of profile_view.xml that are used from code.
 */
public final class ProfileViewBinding implements ViewBinding {
    /**
     * Same object for getRoot and getRootLayout. When bound from another layout, it is that
     * layout's included view.
     */
    private final ConstraintLayout rootLayout;

    public final NetflixImageView avatar;

    public final NetflixImageView avatarPinLock;

    public final NetflixImageView iconHandle;

    public final NetflixTextView profileHandle;

    public final LinearLayout profileHandleContainer;

    public final NetflixTextView profileName;

    private ProfileViewBinding(ConstraintLayout rootLayout, NetflixImageView avatar,
                               NetflixImageView avatarPinLock, NetflixImageView iconHandle,
                               NetflixTextView profileHandle,
                               LinearLayout profileHandleContainer,
                               NetflixTextView profileName) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.avatarPinLock = avatarPinLock;
        this.iconHandle = iconHandle;
        this.profileHandle = profileHandle;
        this.profileHandleContainer = profileHandleContainer;
        this.profileName = profileName;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * rootView is the view whose descendants carry the six ids, and it must be a ViewGroup.
     * Otherwise every lookup returns null and avatar is reported missing. It must also be a
     * ConstraintLayout for the final cast.
     */
    public static ProfileViewBinding bind(View rootView) {
        // The id under test, e.g. R.id.profile_handle_container when the four earlier views exist
        // but the container does not.
        int id;
        missingId:
        {
            id = R.id.avatar;
            NetflixImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_pin_lock;
            NetflixImageView avatarPinLock = ViewBindings.findChildViewById(rootView, id);
            if (avatarPinLock == null) {
                break missingId;
            }

            id = R.id.icon_handle;
            NetflixImageView iconHandle = ViewBindings.findChildViewById(rootView, id);
            if (iconHandle == null) {
                break missingId;
            }

            // profile_handle and profile_handle_container are separate lookups over the whole
            // tree. bind therefore succeeds whether or not the text sits inside the container.
            id = R.id.profile_handle;
            NetflixTextView profileHandle = ViewBindings.findChildViewById(rootView, id);
            if (profileHandle == null) {
                break missingId;
            }

            id = R.id.profile_handle_container;
            LinearLayout profileHandleContainer = ViewBindings.findChildViewById(rootView, id);
            if (profileHandleContainer == null) {
                break missingId;
            }

            id = R.id.profile_name;
            NetflixTextView profileName = ViewBindings.findChildViewById(rootView, id);
            if (profileName == null) {
                break missingId;
            }

            // The cast runs after all six lookups, so a root that is not a ConstraintLayout fails
            // with ClassCastException only when every child is present.
            return new ProfileViewBinding((ConstraintLayout) rootView, avatar, avatarPinLock, iconHandle,
                    profileHandle, profileHandleContainer, profileName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent, the root gets no layout params from its layout attributes. Any missing view
     * surfaces from bind as its NullPointerException.
     */
    public static ProfileViewBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.profile_view, null, false);
        return bind(root);
    }
}

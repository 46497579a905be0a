/*
 * Inflates the interstitial handle card, a scroll view holding a title text view and an included
 * profile view. It exposes the title and a nested ProfileViewBinding for the avatar. inflate
 * resolves views in order: the optional subtitle, the required title, then the required avatar.
 * The avatar subtree is bound through ProfileViewBinding.bind, so that layout's own required views
 * must also be present. A missing required view ends in a NullPointerException naming its
 * resource.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Holds the views of interstitial_handle_card.xml that are used from code.
 */
public final class InterstitialHandleCardBinding implements ViewBinding {
    private final NestedScrollView rootView;

    public final NetflixTextView handleCardTitle;

    public final ProfileViewBinding profileAvatar;

    private InterstitialHandleCardBinding(NestedScrollView rootView,
                                          NetflixTextView handleCardTitle,
                                          ProfileViewBinding profileAvatar) {
        this.rootView = rootView;
        this.handleCardTitle = handleCardTitle;
        this.profileAvatar = profileAvatar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public final NestedScrollView getRootScrollView() {
        return rootView;
    }

    public static InterstitialHandleCardBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent) {
        // parent supplies layout params only; the card is not attached to it, so getRoot still has
        // to be added to a container.
        View root = inflater.inflate(R.layout.interstitial_handle_card, parent, false);
        // Records the id under test. After a break it selects the resource name for the message,
        // e.g. <package>:id/handle_card_title.
        int id;
        missingId:
        {
            // Looked up without a presence check; the subtitle is optional.
            ViewBindings.findChildViewById(root, R.id.handle_card_subtitle);

            id = R.id.handle_card_title;
            NetflixTextView handleCardTitle = ViewBindings.findChildViewById(root, id);
            if (handleCardTitle == null) {
                break missingId;
            }

            id = R.id.profile_avatar;
            ProfileViewBinding profileAvatar;
            // The view carrying R.id.profile_avatar becomes the root of the nested binding, so it
            // must be a ConstraintLayout and contain every view ProfileViewBinding.bind requires.
            // A failure there propagates out of this inflate, carrying that inner view's name.
            View profileAvatarBinding = ViewBindings.findChildViewById(root, id);
            if (profileAvatarBinding != null) {
                profileAvatar = ProfileViewBinding.bind(profileAvatarBinding);
            } else {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top view is not a
            // NestedScrollView. It runs only after both required lookups succeed.
            return new InterstitialHandleCardBinding((NestedScrollView) root, handleCardTitle, profileAvatar);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

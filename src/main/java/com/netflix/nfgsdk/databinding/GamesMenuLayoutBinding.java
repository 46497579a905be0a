/*
 * Inflates the games menu layout with no parent and exposes its root constraint layout, a message
 * header text view and a profile icon image view. inflate casts the inflated root first, then
 * looks up the two required children in order. A missing child skips the constructor and is
 * reported by resource name in a NullPointerException. rootLayout and contentLayout refer to the
 * same view, so getRoot, getRootLayout and contentLayout all yield one object.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.nfgsdk.R;

/**
 * Holds the views of games_menu_layout.xml that are used from code.
 */
public final class GamesMenuLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final TextView messageHeader;

    public final ImageView profileIconImageView;

    public final ConstraintLayout contentLayout;

    private GamesMenuLayoutBinding(ConstraintLayout rootLayout,
                                   ConstraintLayout contentLayout,
                                   TextView messageHeader,
                                   ImageView profileIconImageView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.messageHeader = messageHeader;
        this.profileIconImageView = profileIconImageView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * With a null parent, no layout params are built from the root's layout attributes. If the
     * layout's top view is not a ConstraintLayout, the cast inside the block throws
     * ClassCastException before any lookup runs.
     */
    public static GamesMenuLayoutBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.games_menu_layout, null, false);
        // Set before each lookup so the throw below can name whichever view was missing. For
        // example, it holds R.id.profile_icon_image_view when only the header was found.
        int id;
        missingId:
        {
            // The root itself is also exposed as the content layout.
            ConstraintLayout contentLayout = (ConstraintLayout) root;
            id = R.id.message_header;
            TextView messageHeader = ViewBindings.findChildViewById(root, id);
            if (messageHeader == null) {
                break missingId;
            }

            id = R.id.profile_icon_image_view;
            ImageView profileIconImageView = ViewBindings.findChildViewById(root, id);
            if (profileIconImageView == null) {
                break missingId;
            }

            // The same layout is passed twice, filling both rootLayout and contentLayout.
            return new GamesMenuLayoutBinding(contentLayout, contentLayout, messageHeader,
                    profileIconImageView);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

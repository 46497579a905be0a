/*
 * Inflates the achievement notification layout into a parent supplied by the caller and returns
 * typed references to its title and body text views. inflate attaches the layout, then looks up
 * each required view under the parent in a fixed order. The first view that is absent ends the
 * lookup and becomes a NullPointerException naming that view's resource. The parent, not the
 * inflated layout, is the root that getRoot returns.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * Holds the views of achievement_notifications.xml that are used from code.
 */
public final class AchievementNotificationsBinding implements ViewBinding {
    /**
     * The parent given to inflate, which now holds the inflated layout alongside any children it
     * already had.
     */
    private final View rootView;

    public final NetflixTextView bodyText;

    public final NetflixTextView titleText;

    private AchievementNotificationsBinding(View rootView, NetflixTextView bodyText,
                                            NetflixTextView titleText) {
        this.rootView = rootView;
        this.bodyText = bodyText;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null, because every lookup searches its descendants child by child. If an
     * earlier child subtree already holds a view with a matching id, that view is returned instead
     * of the one just inflated.
     */
    public static AchievementNotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The layout is inflated straight into the parent, which becomes the root.
        inflater.inflate(R.layout.achievement_notifications, parent);
        // Holds the id being checked, so after a break it names the view that was not found. For
        // example, a missing title leaves R.id.title here and the message reads "Missing required
        // view with ID: <package>:id/title".
        int id;
        missingId:
        {
            id = R.id.body;
            NetflixTextView bodyText = ViewBindings.findChildViewById(parent, id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.title;
            NetflixTextView titleText = ViewBindings.findChildViewById(parent, id);
            if (titleText == null) {
                break missingId;
            }

            // The trophy icon must be present for inflate to succeed, although the binding keeps
            // no reference to it.
            id = R.id.trophy_icon;
            NetflixImageView trophyIcon = ViewBindings.findChildViewById(parent, id);
            if (trophyIcon == null) {
                break missingId;
            }

            return new AchievementNotificationsBinding(parent, bodyText, titleText);
        }
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates the interstitial leaderboard card and exposes its scroll view root and title text view.
 * inflate checks three example text views (bronze, gold, silver), then the optional subtitle, then
 * the title. It stops at the first required view that is absent. The example views must exist for
 * inflation to succeed, yet only the title is kept in the binding.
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
 * Holds the views of interstitial_leaderboard_card.xml that are used from code.
 */
public final class LeaderboardCardBinding implements ViewBinding {
    private final NestedScrollView rootView;

    public final NetflixTextView leaderboardCardTitle;

    private LeaderboardCardBinding(NestedScrollView rootView,
                                   NetflixTextView leaderboardCardTitle) {
        this.rootView = rootView;
        this.leaderboardCardTitle = leaderboardCardTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public final NestedScrollView getRootScrollView() {
        return rootView;
    }

    public static LeaderboardCardBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent) {
        // The card is inflated against parent for layout params but not attached, so getRoot still
        // has to be added to a container.
        View root = inflater.inflate(R.layout.interstitial_leaderboard_card, parent, false);
        // Tracks the id being looked up. Because the bronze check runs first, a layout missing
        // both bronze and gold reports only bronze, e.g. "Missing required view with ID:
        // <package>:id/example_leaderboard_bronze".
        int id;
        missingId:
        {
            id = R.id.example_leaderboard_bronze;
            NetflixTextView exampleLeaderboardBronze = ViewBindings.findChildViewById(root, id);
            if (exampleLeaderboardBronze == null) {
                break missingId;
            }

            id = R.id.example_leaderboard_gold;
            NetflixTextView exampleLeaderboardGold = ViewBindings.findChildViewById(root, id);
            if (exampleLeaderboardGold == null) {
                break missingId;
            }

            id = R.id.example_leaderboard_silver;
            NetflixTextView exampleLeaderboardSilver = ViewBindings.findChildViewById(root, id);
            if (exampleLeaderboardSilver == null) {
                break missingId;
            }

            // Looked up without a presence check; the subtitle is optional.
            ViewBindings.findChildViewById(root, R.id.leaderboard_card_subtitle);

            id = R.id.leaderboard_card_title;
            NetflixTextView leaderboardCardTitle = ViewBindings.findChildViewById(root, id);
            if (leaderboardCardTitle == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds. A wrong top-level view type
            // therefore surfaces as ClassCastException rather than as the missing-view message.
            return new LeaderboardCardBinding((NestedScrollView) root, leaderboardCardTitle);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates the menu screen: a scroll view whose content has a profile view, setting buttons, a
 * close icon and two included sections bound through their own binding classes. inflate walks the
 * ids in a fixed order. It binds each included section as soon as its view is found and
 * type-checks every other view through its assignment. The first required view that is missing
 * jumps past the constructor to a NullPointerException naming it, so later views are never looked
 * up. Two looked-up views are not kept: the guideline may be absent, while the image view must
 * exist.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.profiles_gate.ProfileView;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

/**
 * Holds the views of menu_fragment.xml that are used from code.
 */
public final class MenuFragmentBinding implements ViewBinding {
    /**
     * The inflated top view, returned by both getRoot and getRootScrollView.
     */
    private final NestedScrollView rootView;

    public final ProfileView profileView;

    /**
     * The constraint layout found under R.id.menu, a descendant distinct from the root.
     */
    public final ConstraintLayout menu;

    public final NetflixTextButton signOutSetting;

    public final NetflixTextButton accountSettings;

    public final NetflixTextButton communityGuidelinesSettings;

    public final NetflixTextButton helpSettings;

    public final NetflixTextButton switchProfileButton;

    public final NetflixTextButton manageGameHandleButton;

    /**
     * Nested binding whose root is the view carrying R.id.achievement_count_group.
     */
    public final AchievementCardBinding achievementCountGroup;

    public final NetflixImageView closeButton;

    /**
     * Nested binding whose root is the view carrying R.id.aboutDevice.
     */
    public final DeviceInfoBinding aboutDevice;

    private MenuFragmentBinding(NestedScrollView rootView,
                                DeviceInfoBinding aboutDevice,
                                NetflixTextButton accountSettings,
                                AchievementCardBinding achievementCountGroup,
                                NetflixImageView closeButton,
                                NetflixTextButton communityGuidelinesSettings,
                                NetflixTextButton helpSettings,
                                NetflixTextButton manageGameHandleButton,
                                ConstraintLayout menu,
                                ProfileView profileView,
                                NetflixTextButton signOutSetting,
                                NetflixTextButton switchProfileButton) {
        this.rootView = rootView;
        this.aboutDevice = aboutDevice;
        this.accountSettings = accountSettings;
        this.achievementCountGroup = achievementCountGroup;
        this.closeButton = closeButton;
        this.communityGuidelinesSettings = communityGuidelinesSettings;
        this.helpSettings = helpSettings;
        this.manageGameHandleButton = manageGameHandleButton;
        this.menu = menu;
        this.profileView = profileView;
        this.signOutSetting = signOutSetting;
        this.switchProfileButton = switchProfileButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public final NestedScrollView getRootScrollView() {
        return rootView;
    }

    public static MenuFragmentBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent) {
        // parent supplies layout params only; the scroll view is returned unattached, so getRoot
        // still has to be added to a container.
        View root = inflater.inflate(R.layout.menu_fragment, parent, false);
        // Holds the id of the view being resolved, and after a break it is the only record of
        // which one failed. For example, it is R.id.help_settings when every earlier view was
        // found but the help button was not.
        int id;
        missingId:
        {
            id = R.id.aboutDevice;
            DeviceInfoBinding aboutDevice;
            // aboutDevice is checked first, so a layout lacking it reports R.id.aboutDevice
            // whatever else is missing. DeviceInfoBinding.bind then receives the found view as its
            // root, and any exception it throws leaves inflate at once.
            View aboutDeviceView = ViewBindings.findChildViewById(root, id);
            if (aboutDeviceView != null) {
                aboutDevice = DeviceInfoBinding.bind(aboutDeviceView);
            } else {
                break missingId;
            }

            id = R.id.account_settings;
            // Each plain lookup is typed by its assignment. A view with the right id but another
            // class therefore raises ClassCastException here rather than the missing-view message.
            NetflixTextButton accountSettings = ViewBindings.findChildViewById(root, id);
            if (accountSettings == null) {
                break missingId;
            }

            id = R.id.achievement_count_group;
            AchievementCardBinding achievementCountGroup;
            // The found view becomes the root given to AchievementCardBinding.bind. That call runs
            // only after aboutDevice and account_settings have already passed.
            View achievementCountGroupView = ViewBindings.findChildViewById(root, id);
            if (achievementCountGroupView != null) {
                achievementCountGroup = AchievementCardBinding.bind(achievementCountGroupView);
            } else {
                break missingId;
            }

            // Looked up without a presence check; the guideline is optional.
            ViewBindings.findChildViewById(root, R.id.centerGuideline);

            id = R.id.closeButton;
            NetflixImageView closeButton = ViewBindings.findChildViewById(root, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.community_guidelines_settings;
            NetflixTextButton communityGuidelinesSettings = ViewBindings.findChildViewById(root, id);
            if (communityGuidelinesSettings == null) {
                break missingId;
            }

            id = R.id.help_settings;
            NetflixTextButton helpSettings = ViewBindings.findChildViewById(root, id);
            if (helpSettings == null) {
                break missingId;
            }

            id = R.id.manage_game_handle_button;
            NetflixTextButton manageGameHandleButton = ViewBindings.findChildViewById(root, id);
            if (manageGameHandleButton == null) {
                break missingId;
            }

            id = R.id.menu;
            ConstraintLayout menu = ViewBindings.findChildViewById(root, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.netflixImageView;
            // Required for inflate to succeed, even though the binding keeps no reference to it.
            NetflixImageView netflixImageView = ViewBindings.findChildViewById(root, id);
            if (netflixImageView == null) {
                break missingId;
            }

            id = R.id.profile_view;
            ProfileView profileView = ViewBindings.findChildViewById(root, id);
            if (profileView == null) {
                break missingId;
            }

            id = R.id.signOutSetting;
            NetflixTextButton signOutSetting = ViewBindings.findChildViewById(root, id);
            if (signOutSetting == null) {
                break missingId;
            }

            id = R.id.switch_profile_button;
            NetflixTextButton switchProfileButton = ViewBindings.findChildViewById(root, id);
            if (switchProfileButton == null) {
                break missingId;
            }

            // The root is cast only after all lookups pass, so a top view that is not a
            // NestedScrollView fails here with ClassCastException. Arguments follow the
            // constructor's parameter order, which differs from the order the fields are declared
            // in.
            return new MenuFragmentBinding((NestedScrollView) root, aboutDevice, accountSettings, achievementCountGroup,
                    closeButton, communityGuidelinesSettings, helpSettings, manageGameHandleButton, menu, profileView,
                    signOutSetting, switchProfileButton);
        }
        // getResourceName gives the full name, e.g. <package>:id/closeButton, which is appended to
        // the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

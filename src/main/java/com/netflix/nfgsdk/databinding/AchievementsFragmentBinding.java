/*
 * Inflates the achievements screen layout and gathers its views into one typed holder. inflate
 * looks up each ID in a fixed order inside a labeled block: five views must exist, while the
 * others may be absent and are then stored as null. The two list title children are wrapped
 * through ListTitleBinding.bind only when found. The first missing required view ends the lookup
 * with a NullPointerException that names it.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class AchievementsFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NetflixTextView achievementCount;

  /**
   * Nullable fields are null whenever the inflated layout lacks those views, so callers must check
   * them before use.
   */
  @Nullable
  public final EpoxyRecyclerView allAchievementsRecyclerView;

  @NonNull
  public final NetflixImageView backButton;

  @Nullable
  public final ListTitleBinding listTitleLocked;

  @Nullable
  public final ListTitleBinding listTitleUnlocked;

  @Nullable
  public final EpoxyRecyclerView lockedAchievementsRecyclerView;

  @Nullable
  public final LinearLayout offlineGroup;

  @Nullable
  public final FrameLayout sublistTitlesContainer;

  @Nullable
  public final EpoxyRecyclerView unlockedAchievementsRecyclerView;

  private AchievementsFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull NetflixTextView achievementCount,
      @Nullable EpoxyRecyclerView allAchievementsRecyclerView, @NonNull NetflixImageView backButton,
      @Nullable ListTitleBinding listTitleLocked, @Nullable ListTitleBinding listTitleUnlocked,
      @Nullable EpoxyRecyclerView lockedAchievementsRecyclerView,
      @Nullable LinearLayout offlineGroup, @Nullable FrameLayout sublistTitlesContainer,
      @Nullable EpoxyRecyclerView unlockedAchievementsRecyclerView) {
    this.rootView = rootView;
    this.achievementCount = achievementCount;
    this.allAchievementsRecyclerView = allAchievementsRecyclerView;
    this.backButton = backButton;
    this.listTitleLocked = listTitleLocked;
    this.listTitleUnlocked = listTitleUnlocked;
    this.lockedAchievementsRecyclerView = lockedAchievementsRecyclerView;
    this.offlineGroup = offlineGroup;
    this.sublistTitlesContainer = sublistTitlesContainer;
    this.unlockedAchievementsRecyclerView = unlockedAchievementsRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with attachToParent false lets the inflater use parent for the root's layout
    // params without adding the root to it.
    View root = inflater.inflate(R.layout.achievements_fragment, parent, false);
    int id;
    // Each required lookup breaks out of this block on null, leaving id set to the failed ID for
    // the error message after it.
    missingId: {
      id = R.id.achievement_count;
      NetflixTextView achievementCount = ViewBindings.findChildViewById(root, id);
      if (achievementCount == null) {
        break missingId;
      }

      // The trophy, body and centered logo must be present, but their views are only checked and
      // then dropped; the binding keeps no field for them.
      id = R.id.achievement_count_trophy;
      NetflixImageView achievementCountTrophy = ViewBindings.findChildViewById(root, id);
      if (achievementCountTrophy == null) {
        break missingId;
      }

      // No null check here: a missing list is passed on as null.
      id = R.id.all_achievements_recycler_view;
      EpoxyRecyclerView allAchievementsRecyclerView = ViewBindings.findChildViewById(root, id);

      id = R.id.back_button;
      NetflixImageView backButton = ViewBindings.findChildViewById(root, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.body;
      NetflixTextView body = ViewBindings.findChildViewById(root, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.centered_logo;
      NetflixImageView centeredLogo = ViewBindings.findChildViewById(root, id);
      if (centeredLogo == null) {
        break missingId;
      }

      // A found title view goes through ListTitleBinding.bind, which casts it to NetflixTextView;
      // an absent one yields a null binding rather than an error.
      id = R.id.list_title_locked;
      View listTitleLocked = ViewBindings.findChildViewById(root, id);
      ListTitleBinding listTitleLockedBinding;
      if (listTitleLocked != null) {
        listTitleLockedBinding = ListTitleBinding.bind(listTitleLocked);
      } else {
        listTitleLockedBinding = null;
      }

      id = R.id.list_title_unlocked;
      View listTitleUnlocked = ViewBindings.findChildViewById(root, id);
      ListTitleBinding listTitleUnlockedBinding;
      if (listTitleUnlocked != null) {
        listTitleUnlockedBinding = ListTitleBinding.bind(listTitleUnlocked);
      } else {
        listTitleUnlockedBinding = null;
      }

      id = R.id.locked_achievements_recycler_view;
      EpoxyRecyclerView lockedAchievementsRecyclerView = ViewBindings.findChildViewById(root, id);

      id = R.id.offline_group;
      LinearLayout offlineGroup = ViewBindings.findChildViewById(root, id);

      id = R.id.sublist_titles_container;
      FrameLayout sublistTitlesContainer = ViewBindings.findChildViewById(root, id);

      id = R.id.unlocked_achievements_recycler_view;
      EpoxyRecyclerView unlockedAchievementsRecyclerView = ViewBindings.findChildViewById(root, id);

      // The root must be a NestedScrollView or this cast throws ClassCastException.
      return new AchievementsFragmentBinding((NestedScrollView) root, achievementCount,
          allAchievementsRecyclerView, backButton, listTitleLockedBinding,
          listTitleUnlockedBinding, lockedAchievementsRecyclerView, offlineGroup,
          sublistTitlesContainer, unlockedAchievementsRecyclerView);
    }
    // For example, if body is missing after achievement count, trophy and back button were found,
    // id is R.id.body and the exception names that resource.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an already inflated card view so callers get typed access to its achievement count text;
 * bind checks the one required child and otherwise throws.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class AchievementCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootCardView;

  @NonNull
  public final NetflixTextView achievementCount;

  @NonNull
  public final MaterialCardView cardView;

  private AchievementCardBinding(@NonNull MaterialCardView rootCardView,
      @NonNull NetflixTextView achievementCount, @NonNull MaterialCardView cardView) {
    this.rootCardView = rootCardView;
    this.achievementCount = achievementCount;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootCardView;
  }

  @NonNull
  public static AchievementCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.achievement_count;
      NetflixTextView achievementCount = ViewBindings.findChildViewById(rootView, id);
      if (achievementCount == null) {
        break missingId;
      }

      // The root itself serves as both the private root and the public cardView, so both fields
      // hold the same object; the cast throws ClassCastException if the root is not a
      // MaterialCardView.
      MaterialCardView card_view = (MaterialCardView) rootView;

      return new AchievementCardBinding((MaterialCardView) rootView, achievementCount, card_view);
    }
    // Reached only by the break, so id still holds the ID that failed and the message carries its
    // resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

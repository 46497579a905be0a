/*
 * Inflates the social card layout, whose root is a NestedScrollView, and exposes only its title
 * view. inflate requires five child views to be present and fails on the first one missing, but it
 * passes just the title to the private constructor.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class SocialCardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NetflixTextView socialCardTitle;

  private SocialCardBinding(@NonNull NestedScrollView rootView,
  @NonNull NetflixTextView socialCardTitle) {
  this.rootView = rootView;
  this.socialCardTitle = socialCardTitle;
}

@Override
@NonNull
public NestedScrollView getRoot() {
  return rootView;
}

@NonNull
public static SocialCardBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent) {
  // The tree is inflated without attaching to parent, so parent may be null and the caller adds
  // the returned root to the hierarchy.
  View root = inflater.inflate(R.layout.interstitial_social_card, parent, false);
  int id;
  missingId: {
  // The invite, online, play and subtitle views are only checked for presence. None is kept, so
  // callers cannot reach them through this binding.
  id = R.id.social_card_invite;
  NetflixTextView inviteCta = ViewBindings.findChildViewById(root, id);
  if (inviteCta == null) {
    break missingId;
  }

  id = R.id.social_card_online;
  NetflixTextView onlineCta = ViewBindings.findChildViewById(root, id);
  if (onlineCta == null) {
    break missingId;
  }

  id = R.id.social_card_play;
  NetflixTextView playCta = ViewBindings.findChildViewById(root, id);
  if (playCta == null) {
    break missingId;
  }

  id = R.id.social_card_subtitle;
  NetflixTextView socialCardSubtitle = ViewBindings.findChildViewById(root, id);
  if (socialCardSubtitle == null) {
    break missingId;
  }

  id = R.id.social_card_title;
  NetflixTextView socialCardTitle = ViewBindings.findChildViewById(root, id);
  if (socialCardTitle == null) {
    break missingId;
  }

  // The root is cast to NestedScrollView, matching the type getRoot returns.
  return new SocialCardBinding((NestedScrollView) root, socialCardTitle);
}
String missingId = root.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

/*
 * Inflates the interstitial pager layout, whose root is a CardView, and binds its pager, tab strip
 * and navigation buttons to typed fields. The static inflate method looks up all six child views
 * by ID in order and stops at the first missing one to throw. Otherwise it hands every view to the
 * private constructor, so each field of a returned binding is non-null.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

public final class ViewpagerLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final NetflixTextButton backButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final NetflixTextButton doneButton;

  @NonNull
  public final ViewPager2 interstitialPager;

  @NonNull
  public final TabLayout interstitialTabLayout;

  @NonNull
  public final NetflixTextButton nextButton;

  /**
   * Private, and called only from inflate after every lookup has succeeded.
   */
  private ViewpagerLayoutBinding(@NonNull CardView rootView, @NonNull NetflixTextButton backButton,
  @NonNull ImageButton closeButton, @NonNull NetflixTextButton doneButton,
  @NonNull ViewPager2 interstitialPager, @NonNull TabLayout interstitialTabLayout,
  @NonNull NetflixTextButton nextButton) {
  this.rootView = rootView;
  this.backButton = backButton;
  this.closeButton = closeButton;
  this.doneButton = doneButton;
  this.interstitialPager = interstitialPager;
  this.interstitialTabLayout = interstitialTabLayout;
  this.nextButton = nextButton;
}

@Override
@NonNull
public CardView getRoot() {
  return rootView;
}

@NonNull
public static ViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent) {
  // The tree is created detached from parent. parent, which may be null, only provides layout
  // parameters, and the caller attaches getRoot() itself.
  View root = inflater.inflate(R.layout.interstitial_viewpager_layout, parent, false);
  int id;
  // A null result from any lookup breaks here with id still holding that lookup's ID. For example,
  // a layout lacking next_button passes the first five checks and then reports next_button.
  missingId: {
  id = R.id.back_button;
  NetflixTextButton backButton = ViewBindings.findChildViewById(root, id);
  if (backButton == null) {
    break missingId;
  }

  id = R.id.closeButton;
  ImageButton closeButton = ViewBindings.findChildViewById(root, id);
  if (closeButton == null) {
    break missingId;
  }

  id = R.id.done_button;
  NetflixTextButton doneButton = ViewBindings.findChildViewById(root, id);
  if (doneButton == null) {
    break missingId;
  }

  id = R.id.interstitial_pager;
  ViewPager2 interstitialPager = ViewBindings.findChildViewById(root, id);
  if (interstitialPager == null) {
    break missingId;
  }

  id = R.id.interstitial_tab_layout;
  TabLayout interstitialTabLayout = ViewBindings.findChildViewById(root, id);
  if (interstitialTabLayout == null) {
    break missingId;
  }

  id = R.id.next_button;
  NetflixTextButton nextButton = ViewBindings.findChildViewById(root, id);
  if (nextButton == null) {
    break missingId;
  }

  // The cast assumes the layout root is a CardView, the type getRoot declares.
  return new ViewpagerLayoutBinding((CardView) root, backButton, closeButton, doneButton,
      interstitialPager, interstitialTabLayout, nextButton);
}
String missingId = root.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

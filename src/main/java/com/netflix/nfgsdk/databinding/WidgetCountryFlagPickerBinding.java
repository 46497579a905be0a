/*
 * Inflates the country flag picker layout directly into a supplied parent and binds its flag
 * image. Because the layout is attached, the parent itself becomes the binding's root.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.nfgsdk.R;

public final class WidgetCountryFlagPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NetflixImageView flagImage;

  private WidgetCountryFlagPickerBinding(@NonNull View rootView,
  @NonNull NetflixImageView flagImage) {
  this.rootView = rootView;
  this.flagImage = flagImage;
}

@Override
@NonNull
public View getRoot() {
  return rootView;
}

/**
 * parent must not be null because it both receives the inflated views and serves as the root the
 * binding returns.
 */
@NonNull
public static WidgetCountryFlagPickerBinding inflate(@NonNull LayoutInflater inflater,
    @NonNull ViewGroup parent) {
  // The layout is attached to parent, so its views are looked up there.
  inflater.inflate(R.layout.widget_country_flag_picker, parent);
  int id;
  missingId: {
  id = R.id.flagImage;
  NetflixImageView flagImage = ViewBindings.findChildViewById(parent, id);
  if (flagImage == null) {
    break missingId;
  }

  return new WidgetCountryFlagPickerBinding(parent, flagImage);
}
// This is reached only when flagImage was not found under parent after inflation.
String missingId = parent.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}

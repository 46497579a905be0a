/*
 * Binds a title view that is itself a NetflixTextView, exposing it as both root and titleText.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netflix.mediaclient.ui.widget.NetflixTextView;

public final class ListTitleBinding implements ViewBinding {
  @NonNull
  private final NetflixTextView rootView;

  @NonNull
  public final NetflixTextView titleText;

  private ListTitleBinding(@NonNull NetflixTextView rootView, @NonNull NetflixTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTitleBinding bind(@NonNull View rootView) {
    // Despite the NonNull annotation, a null root is rejected explicitly with a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the root is cast directly and throws ClassCastException if it is
    // another view type.
    NetflixTextView titleText = (NetflixTextView) rootView;

    return new ListTitleBinding((NetflixTextView) rootView, titleText);
  }
}

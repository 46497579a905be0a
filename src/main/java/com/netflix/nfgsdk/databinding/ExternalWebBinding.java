/*
 * Inflates the external web layout with no parent and exposes its web view, view flipper and
 * toolbar. Four IDs must resolve, and the first one missing stops inflation with a
 * NullPointerException naming it.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.SafeViewFlipper;
import com.netflix.nfgsdk.R;

public final class ExternalWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final WebView externalWebView;

  @NonNull
  public final SafeViewFlipper flipper;

  @NonNull
  public final Toolbar toolbar;

  private ExternalWebBinding(@NonNull LinearLayout rootLayout, @NonNull WebView externalWebView,
      @NonNull SafeViewFlipper flipper, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.externalWebView = externalWebView;
    this.flipper = flipper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ExternalWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to apply to and the view
    // is attached nowhere, so the caller must place the root itself.
    View root = inflater.inflate(R.layout.external_web, null, false);
    int id;
    missingId: {
      // The centered logo must exist but is not kept in the binding.
      id = R.id.centered_logo;
      ImageView centeredLogo = ViewBindings.findChildViewById(root, id);
      if (centeredLogo == null) {
        break missingId;
      }

      id = R.id.externalWebView;
      WebView externalWebView = ViewBindings.findChildViewById(root, id);
      if (externalWebView == null) {
        break missingId;
      }

      id = R.id.flipper;
      SafeViewFlipper flipper = ViewBindings.findChildViewById(root, id);
      if (flipper == null) {
        break missingId;
      }

      // The view found under web_toolbar is the one stored in the toolbar field.
      id = R.id.web_toolbar;
      Toolbar webToolbar = ViewBindings.findChildViewById(root, id);
      if (webToolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ExternalWebBinding((LinearLayout) root, externalWebView, flipper, webToolbar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

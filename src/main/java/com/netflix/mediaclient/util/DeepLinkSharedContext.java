/*
 * Reads a shared uuid and a source from an Intent's string extras and returns a context object
 * only when the uuid passes a check and the source is "samurai" in any letter case; otherwise it
 * returns null. Also offers a drawable helper that scales an icon to a given height, keeping its
 * aspect ratio, and tints it.
 */
package com.netflix.mediaclient.util;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.netflix.mediaclient.Log;

/**
 * This class will parse intent for deep link context.
 */
public final class DeepLinkSharedContext {
  public String sharedUuid;

  public String source;

  /**
   * Leaves both fields null; only fromIntent fills them through the private constructor.
   */
  public DeepLinkSharedContext() {

  }

  @Override public final String toString() {
    return new StringBuilder().append("DeepLinkSharedContext{")
                              .append("uuid='")
                              .append(sharedUuid)
                              .append('\'')
                              .append(", source='")
                              .append(source)
                              .append('\'')
                              .append('}')
                              .toString();
  }

  private DeepLinkSharedContext(String source, String uuid) {
    this.source = source;
    this.sharedUuid = uuid;
  }

  /**
   * Get deep link context from {@link Intent}.
   *
   * @param intent intent to inspect, may be null
   * @return {@link DeepLinkSharedContext} if uuid exists and source is the streaming app, null otherwise
   */
  public static DeepLinkSharedContext fromIntent(Intent intent) {
    if (intent == null) {
      return null;
    }
    Log.ParseError("DeepLinkSharedContext", "Checking for deep link from other app", intent);
    String streamingSource = intent.getStringExtra("source");
    String uuid = intent.getStringExtra("sharedUuid");
    // A true result from this check on the uuid ends the lookup, so no object is built for that
    // intent.
    if (removeExclusiveContext.NoConnectionError(uuid)) {
      Log.JSONException("DeepLinkSharedContext", "Deep link not found.");
      return null;
    }
    // Calling equalsIgnoreCase on the literal makes a missing source extra (null) compare false
    // and fall through to the null return instead of throwing.
    if ("samurai".equalsIgnoreCase(streamingSource)) {
      DeepLinkSharedContext deepLinkSharedContext = new DeepLinkSharedContext(streamingSource, uuid);
      Log.NoConnectionError("DeepLinkSharedContext", "Deep link found: %s", deepLinkSharedContext);
      return deepLinkSharedContext;
    } else {
      Log.NoConnectionError("DeepLinkSharedContext", "Source is not streaming app, but %s", streamingSource);
      return null;
    }
  }

  public static Drawable scaleAndTint(Drawable icon, ColorStateList tint, int scale) {
    if (null == icon) {
      return null;
    }

    // Mutating first keeps the bounds and tint from reaching other drawables that share the same
    // constant state.
    Drawable drawable = DrawableCompat.wrap(icon.mutate());

    // The ratio is width over height, so a 48x24 icon with scale 24 gives a ratio of 2.0 and a
    // width of 48.
    float ratio = ((float) drawable.getIntrinsicWidth()) / drawable.getIntrinsicHeight();
    int width = (int) (ratio * scale);

    // A scale of zero or less leaves the drawable's bounds unchanged.
    if (scale > 0) {
      drawable.setBounds(0, 0, width, scale);
    }

    if (null != tint) {
      DrawableCompat.setTintList(drawable, tint);
    }

    return drawable;
  }
}

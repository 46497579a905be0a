/*
 * Attaches to an Activity, reports readiness, and signals success or failure through a callback.
 */
package com.netflix.nfgsdk.a;

import android.app.Activity;

public interface ActivityListener {
   interface Callback {
    void onSuccess() ;
    void onFailure();
  };

  void onAttach(Activity activity) ;

  public boolean isReady() ;

  public void setCallback(Callback callback);
}

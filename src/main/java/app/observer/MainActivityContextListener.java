/*
 * Injects the main activity's members once its context is available: the held base activity's
 * generated component is cast to MainActivityInjector and given the activity cast to MainActivity.
 */
package app.observer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.alvono.recmusic.ui.activity.MainActivity;

public final class MainActivityContextListener implements OnContextAvailableListener {

  public final MainActivityBase activity;

  public MainActivityContextListener(MainActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    MainActivityBase activity = this.activity;
    // The injected flag makes injection run once, even if the context becomes available again.
    if (!activity.injected) {
      // Set before injection starts, so the flag stays set even if injection throws.
      activity.injected = true;
      ((MainActivityInjector) activity.generatedComponent()).injectMainActivity((MainActivity) activity);
    }
  }
}

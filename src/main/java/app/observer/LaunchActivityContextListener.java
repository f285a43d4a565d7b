/*
 * Injects a launch activity the first time its context is available. The HiltActivityBase's
 * generated component is cast to LaunchActivityInjector and its no-argument injectLaunchActivity
 * is called.
 */
package app.observer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.alvono.recmusic.ui.activity.LaunchActivity;

public final class LaunchActivityContextListener implements OnContextAvailableListener {

  public final HiltActivityBase activity;

  public LaunchActivityContextListener(HiltActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    HiltActivityBase activity = this.activity;
    if (!activity.injected) {
      // The flag is set first, so later callbacks skip injection even if this one fails.
      activity.injected = true;
      LaunchActivityInjector injector = (LaunchActivityInjector) activity.generatedComponent();
      // fails unless the base is a LaunchActivity
      LaunchActivity launchActivity = (LaunchActivity) activity;
      injector.injectLaunchActivity();
    }
  }
}

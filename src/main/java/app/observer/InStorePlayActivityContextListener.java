/*
 * Injects an InStorePlayActivityBase the first time its context becomes available. The activity's
 * generated component is cast to InStorePlayActivityInjector, and injectInStorePlayActivity is
 * called without arguments.
 */
package app.observer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.alvono.recmusic.ui.activity.InStorePlayActivity;

public final class InStorePlayActivityContextListener implements OnContextAvailableListener {

  public final InStorePlayActivityBase activity;

  public InStorePlayActivityContextListener(InStorePlayActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    InStorePlayActivityBase activity = this.activity;
    // The flag is set before injecting, so repeat callbacks skip injection, including after an
    // injection that threw.
    if (!activity.injected) {
      activity.injected = true;
      InStorePlayActivityInjector injector = (InStorePlayActivityInjector) activity.generatedComponent();
      // fails unless the base is an InStorePlayActivity
      InStorePlayActivity inStorePlayActivity = (InStorePlayActivity) activity;
      injector.injectInStorePlayActivity();
    }
  }
}

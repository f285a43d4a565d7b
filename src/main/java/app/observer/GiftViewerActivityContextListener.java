/*
 * Runs injection once for a GiftViewerActivityBase when its context becomes available. It casts
 * the generated component to GiftViewerActivityInjector and calls injectGiftViewerActivity with no
 * argument.
 */
package app.observer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.alvono.recmusic.ui.activity.GiftViewerActivity;

public final class GiftViewerActivityContextListener implements OnContextAvailableListener {

  public final GiftViewerActivityBase activity;

  public GiftViewerActivityContextListener(GiftViewerActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    GiftViewerActivityBase activity = this.activity;
    if (!activity.injected) {
      // Raised before injecting, so a second callback is a no-op even if the first one throws.
      activity.injected = true;
      GiftViewerActivityInjector injector = (GiftViewerActivityInjector) activity.generatedComponent();
      // fails unless the base is a GiftViewerActivity
      GiftViewerActivity giftViewerActivity = (GiftViewerActivity) activity;
      injector.injectGiftViewerActivity();
    }
  }
}

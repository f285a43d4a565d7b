package app.observer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.alvono.recmusic.ui.activity.ThumbnailEditActivity;

public final class ThumbnailEditActivityContextListener implements OnContextAvailableListener {

  public final ThumbnailEditActivityBase activity;

  public ThumbnailEditActivityContextListener(ThumbnailEditActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    ThumbnailEditActivityBase activity = this.activity;
    // The injected flag makes injection run once, even if the context becomes available again.
    if (!activity.injected) {
      activity.injected = true;
      // The component built by the base activity must implement the thumbnail edit injector, or this
      // cast throws.
      ThumbnailEditActivityInjector injector = (ThumbnailEditActivityInjector) activity.generatedComponent();
      // fails unless the base is a ThumbnailEditActivity
      ThumbnailEditActivity thumbnailEditActivity = (ThumbnailEditActivity) activity;
      injector.injectThumbnailEditActivity();
    }
  }
}

/*
 * Injects the player activity's members once its context is available: PlayerActivityBase
 * registers this listener in its constructor, and the listener casts the base's lazily built
 * component to PlayerActivityInjector and passes it the activity cast to PlayerActivity.
 */
package app.observer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.alvono.recmusic.ui.activity.PlayerActivity;

public final class PlayerActivityContextListener implements OnContextAvailableListener {

  public final PlayerActivityBase activity;

  public PlayerActivityContextListener(PlayerActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    PlayerActivityBase activity = this.activity;
    // The injected flag makes injection run once, even if the context becomes available again.
    if (!activity.injected) {
      // Set before the injector runs, so a throwing injection is not tried again.
      activity.injected = true;
      ((PlayerActivityInjector) activity.generatedComponent()).injectPlayerActivity((PlayerActivity) activity);
    }
  }
}

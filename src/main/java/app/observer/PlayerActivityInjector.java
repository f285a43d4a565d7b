package app.observer;

import jp.alvono.recmusic.ui.activity.PlayerActivity;

/**
 * Implemented by the generated component to inject members into the player activity.
 */
public interface PlayerActivityInjector {

  void injectPlayerActivity(PlayerActivity activity);
}

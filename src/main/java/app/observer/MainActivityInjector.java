package app.observer;

import jp.alvono.recmusic.ui.activity.MainActivity;

/**
 * Implemented by the generated component to inject members into the main activity.
 */
public interface MainActivityInjector {

  void injectMainActivity(MainActivity activity);
}

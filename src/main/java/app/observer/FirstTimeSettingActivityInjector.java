/*
 * No-argument hook that the context listener invokes to inject a FirstTimeSettingActivity.
 */
package app.observer;

public interface FirstTimeSettingActivityInjector {

  void injectFirstTimeSettingActivity();
}

/*
 * No-argument hook that the context listener calls to inject a LaunchActivity.
 */
package app.observer;

public interface LaunchActivityInjector {

  void injectLaunchActivity();
}

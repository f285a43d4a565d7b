/*
 * Single no-argument hook that the context listener calls to inject a CommunityGuidelineActivity.
 */
package app.observer;

public interface CommunityGuidelineActivityInjector {

  void injectCommunityGuidelineActivity();
}

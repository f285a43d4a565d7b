/*
 * No-argument hook that the context listener invokes to inject an InStorePlayActivity.
 */
package app.observer;

public interface InStorePlayActivityInjector {

  void injectInStorePlayActivity();
}

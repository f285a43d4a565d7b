package app.observer;

/**
 * Implemented by the generated component to inject members into the gift viewer activity.
 */
public interface GiftViewerActivityInjector {

  void injectGiftViewerActivity();
}

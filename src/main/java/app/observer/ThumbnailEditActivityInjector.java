package app.observer;

/**
 * Implemented by the generated component to inject members into the thumbnail edit activity.
 */
public interface ThumbnailEditActivityInjector {

  void injectThumbnailEditActivity();
}

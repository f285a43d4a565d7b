package app.observer;

/**
 * Implemented by the generated component to inject members into the web error activity.
 */
public interface WebErrorActivityInjector {

  void injectWebErrorActivity();
}

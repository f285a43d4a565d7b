package app.observer;

/**
 * Implemented by the generated component to inject members into the agreement activity.
 */
public interface AgreementActivityInjector {

  void injectAgreementActivity();
}

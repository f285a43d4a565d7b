/*
 * Single-method contract that the context listener calls with the AgreementActivity to inject.
 */
package app.observer;

import jp.alvono.recmusic.ui.activity.AgreementActivity;

public interface AgreementActivityInjector {

  void injectAgreementActivity(AgreementActivity activity);
}

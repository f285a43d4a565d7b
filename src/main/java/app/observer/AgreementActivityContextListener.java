/*
 * Injects an AgreementActivityBase once its context becomes available. The activity's generated
 * component is cast to AgreementActivityInjector and handed the activity, cast to
 * AgreementActivity.
 */
package app.observer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.alvono.recmusic.ui.activity.AgreementActivity;

public final class AgreementActivityContextListener implements OnContextAvailableListener {

  public final AgreementActivityBase activity;

  public AgreementActivityContextListener(AgreementActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    AgreementActivityBase activity = this.activity;
    if (!activity.injected) {
      // The flag is set before the casts and the injection, so a later callback skips injection
      // even if this one throws.
      activity.injected = true;
      AgreementActivityInjector injector = (AgreementActivityInjector) activity.generatedComponent();
      // fails unless the base is an AgreementActivity
      AgreementActivity agreementActivity = (AgreementActivity) activity;
      injector.injectAgreementActivity(agreementActivity);
    }
  }
}

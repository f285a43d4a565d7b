/*
 * Injects a FirstTimeSettingActivityBase on the first context-available callback. It casts the
 * activity's generated component to FirstTimeSettingActivityInjector and invokes its no-argument
 * inject method, guarded by the activity's injected flag.
 */
package app.observer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.alvono.recmusic.ui.activity.FirstTimeSettingActivity;

public final class FirstTimeSettingActivityContextListener implements OnContextAvailableListener {

  public final FirstTimeSettingActivityBase activity;

  public FirstTimeSettingActivityContextListener(FirstTimeSettingActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    FirstTimeSettingActivityBase activity = this.activity;
    // The flag is set before injecting, so any later callback returns at once, even if this
    // injection throws.
    if (!activity.injected) {
      activity.injected = true;
      FirstTimeSettingActivityInjector injector =
          (FirstTimeSettingActivityInjector) activity.generatedComponent();
      // fails unless the base is a FirstTimeSettingActivity
      FirstTimeSettingActivity settingActivity = (FirstTimeSettingActivity) activity;
      injector.injectFirstTimeSettingActivity();
    }
  }
}

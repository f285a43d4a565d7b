/*
 * Performs the one-time injection for a CommunityGuidelineActivityBase when its context becomes
 * available. After checking and setting the activity's injected flag, it casts the activity's
 * generated component to CommunityGuidelineActivityInjector and calls its no-argument inject
 * method. The activity itself is never passed to that method.
 */
package app.observer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.alvono.recmusic.ui.activity.CommunityGuidelineActivity;

public final class CommunityGuidelineActivityContextListener implements OnContextAvailableListener {

  public final CommunityGuidelineActivityBase activity;

  public CommunityGuidelineActivityContextListener(CommunityGuidelineActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    CommunityGuidelineActivityBase activity = this.activity;
    if (!activity.injected) {
      // The flag is raised first, so a repeated callback does nothing, even after a failed
      // injection.
      activity.injected = true;
      CommunityGuidelineActivityInjector injector =
          (CommunityGuidelineActivityInjector) activity.generatedComponent();
      // fails unless the base is a CommunityGuidelineActivity
      CommunityGuidelineActivity guidelineActivity = (CommunityGuidelineActivity) activity;
      injector.injectCommunityGuidelineActivity();
    }
  }
}

/*
 * Ties an activity's retained scope to the application component: it keeps the
 * SavedStateHandleHolder, owns one ActivityRetainedLifecycle, and hands out builders for activity
 * components that reference it as their parent.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Lives as long as an activity's retained state (across configuration changes); the activity
 * components are built from it.
 */
public final class ActivityRetainedComponentImpl extends BaseHostActivity {
   public final AppComponentImpl singletonComponent;
   public final SavedStateHandleHolder savedStateHandleHolder;
   public final Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

   public ActivityRetainedComponentImpl(AppComponentImpl singletonComponent, SavedStateHandleHolder savedStateHandleHolder) {
      this.singletonComponent = singletonComponent;
      this.savedStateHandleHolder = savedStateHandleHolder;
      // DoubleCheck makes the first get create the lifecycle and every later get return that same
      // object, so all callers in this retained scope observe one lifecycle.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
         () -> ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle());
   }

   @Override
   public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder on each call; every activity component it builds shares this retained
      // component and the same application component.
      return new ActivityComponentBuilderImpl(this.singletonComponent, this);
   }

   @Override
   public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return this.provideActivityRetainedLifecycleProvider.get();
   }
}

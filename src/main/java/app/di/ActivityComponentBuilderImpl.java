/*
 * Builds an ActivityComponent once an activity is supplied: the constructor stores both parents,
 * activity() records the activity and returns the builder for chaining, and build creates the
 * component, failing if activity() was never called.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
   public final AppComponentImpl singletonComponent;
   public final ActivityRetainedComponentImpl activityRetainedComponent;
   public Activity activity;

   public ActivityComponentBuilderImpl(AppComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
   }

   @Override
   public ActivityComponentBuilder activity(Activity activity) {
      // checkNotNull throws on a null activity; calling activity() a second time replaces the
      // first value.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
   }

   @Override
   public dagger.hilt.android.components.ActivityComponent build() {
      Preconditions.checkBuilderRequirement(this.activity, Activity.class);
      return new ActivityComponent(this.singletonComponent, this.activityRetainedComponent, this.activity);
   }
}

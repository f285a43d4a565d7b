/*
 * Builds an ActivityRetainedComponentImpl for one activity's retained scope:
 * savedStateHandleHolder must be supplied first, then build creates the component over that holder
 * and the application component.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
   public final AppComponentImpl singletonComponent;
   public SavedStateHandleHolder savedStateHandleHolder;

   public ActivityRetainedComponentBuilderImpl(AppComponentImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
   }

   @Override
   public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
   }

   @Override
   public ActivityRetainedComponent build() {
      // Throws if savedStateHandleHolder was never set; a null argument was already rejected by
      // checkNotNull in the setter, and each build makes a new component.
      Preconditions.checkBuilderRequirement(this.savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(this.singletonComponent, this.savedStateHandleHolder);
   }
}

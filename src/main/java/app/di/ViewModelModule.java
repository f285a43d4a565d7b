/*
 * Builds a view-model component: savedStateHandle and viewModelLifecycle each reject null and
 * return this for chaining, and build creates a ViewModelFactory from the app component, the
 * activity component and the stored handle.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.internal.Preconditions;

public final class ViewModelModule implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
  public final ActivityComponent activityComponent;
  public final AppComponentImpl appComponent;
  public SavedStateHandle savedStateHandle;
  public ViewModelLifecycle viewModelLifecycle;

  public ViewModelModule(AppComponentImpl appComponent, ActivityComponent activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public ViewModelModule savedStateHandle(SavedStateHandle handle) {
    // checkNotNull throws NullPointerException on null, so a missing handle fails here rather than
    // in build.
    this.savedStateHandle = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public ViewModelModule viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
    return this;
  }

  // Each build makes a new view-model component over the handle set last.
  @Override
  public ViewModelComponent build() {
    // Throws IllegalStateException if savedStateHandle was never called.
    Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
    return new ViewModelFactory(this.appComponent, this.activityComponent, this.savedStateHandle);
  }
}

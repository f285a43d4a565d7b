package app.di;

/**
 * Keeps the application and activity components it was built with.
 */
public final class ViewModelModule implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
  public final ActivityComponent activityComponent;
  public final AppComponentImpl appComponent;

  public ViewModelModule(AppComponentImpl appComponent, ActivityComponent activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }
}

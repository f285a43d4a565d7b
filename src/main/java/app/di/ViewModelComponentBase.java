/*
 * Memberless base joining the view-model component with its factory entry points for one
 * implementing subclass.
 */
package app.di;

public abstract class ViewModelComponentBase implements dagger.hilt.android.components.ViewModelComponent, app.viewmodel.HiltViewModelFactory.ViewModelEntryPoint,
      dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}

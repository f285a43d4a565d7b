/*
 * Gives the thumbnail edit activity a lazily built activity component and a view-model factory
 * from ViewModelFactories that wraps the default one. The listener registered in the constructor
 * calls generatedComponent once a context is available and injects the activity through the
 * component.
 */
package app.observer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.viewmodel.ViewModelFactories;

public abstract class ThumbnailEditActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * ThumbnailEditActivityContextListener sets this on its first call, so a second
   * context-available event does not inject again.
   */
  public boolean injected = false;

  public ThumbnailEditActivityBase() {
    addOnContextAvailableListener(new ThumbnailEditActivityContextListener(this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // The volatile read skips the lock once a manager exists, and the second check under
    // componentLock keeps concurrent first calls to a single manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}

/*
 * Application base that builds its dependency component on demand and injects the application
 * once, before the rest of startup runs.
 */
package app.di;

import androidx.annotation.CallSuper;

import app.provider.AppContextHolder;

import jp.alvono.recmusic.RecMusicApplication;
import jp.alvono.recmusic.ReleaseApplication;

public abstract class AppContext extends RecMusicApplication implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public boolean injected = false;
  public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
    @Override
    public Object get() {
      return new AppComponentImpl(new AppContextHolder(AppContext.this));
    }
  });
  
  @Override
  @CallSuper
  public void onCreate() {
    // The flag keeps a second onCreate call from injecting twice; injection comes before
    // super.onCreate so injected fields are ready when it runs.
    if(!this.injected) {
      this.injected = true;
      ((ApplicationInjector)generatedComponent()).injectApplication((ReleaseApplication) this);
    }
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }
}

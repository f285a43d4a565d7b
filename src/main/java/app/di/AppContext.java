package app.di;

import androidx.annotation.CallSuper;

import jp.alvono.recmusic.ReleaseApplication;

public abstract class AppContext extends BaseApplication implements pa.b_2 {
  public boolean injected = false;
  public final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {});
  
  @Override
  @CallSuper
  public void onCreate() {
    // The flag stops a second injection, and it runs before super.onCreate() so the superclass
    // already sees injected fields.
    if(!this.injected) {
      this.injected = true;
      ((ApplicationInjector)w()).injectApplication((ReleaseApplication) this);
    }
    super.onCreate();
  }

  @Override
  public final Object w() {
    return componentManager.w();
  }
}

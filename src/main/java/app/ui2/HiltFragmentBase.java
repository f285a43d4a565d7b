/*
 * Gives ProfileEditFragment a wrapped context and a fragment-level component, and injects it once
 * when it is attached. onAttach builds the context wrapper from the framework context and then
 * calls injectOnce. injectOnce fetches the component via generatedComponent, which lazily creates
 * the component manager, and passes the fragment to ProfileEditFragmentInjector. getContext and
 * onGetLayoutInflater return wrappers instead of the plain host context. The wrapper, the manager
 * and the injected flag are per-instance state that later calls reuse.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base class of {@link ProfileEditFragment}: provides the wrapped context and injects the
 * fragment when it is attached.
 */
public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager<Object> {

  /**
   * Made once by ensureContextWrapper and kept; onAttach(Activity) checks any later host activity
   * against it.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Assigned only with the wrapper, so true implies contextWrapper is non-null.
   */
  public boolean baseContextReady;

  /**
   * Gives null before attach, and after detach while the flag is false; otherwise it gives the
   * wrapper.
   */
  @Override
  public final Context getContext() {
    if (super.getContext() == null && !baseContextReady) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  /**
   * A new wrapper is built around the inflater on every call, independent of contextWrapper, so
   * inflated views get a fragment-aware context.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.createForFragment(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Needs to run after super.onAttach, because the wrapper is built from super.getContext().
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      baseContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * volatile, so a thread that sees a non-null manager outside the lock also sees it completely
   * built.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  // The component manager is created lazily with double-checked locking
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * The flag is set first, so another attach, or a retry after injection throws, injects nothing;
   * the cast requires a ProfileEditFragment.
   */
  public final void injectOnce() {
    if (!injected) {
      injected = true;
      ((ProfileEditFragmentInjector) generatedComponent())
          .injectProfileEditFragment((ProfileEditFragment) this);
    }
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching to another activity would leave the kept wrapper on the old one, so that case
    // fails here with this message.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  /**
   * When an activity hosts the fragment, the framework's onAttach(Context) also calls
   * onAttach(Activity), so these calls then find nothing to do.
   */
  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  // Guards against injecting the fragment more than once
  public boolean injected = false;
}

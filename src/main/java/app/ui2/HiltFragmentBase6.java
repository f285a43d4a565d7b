/*
 * Abstract Fragment base that links the fragment to a Hilt component. Either onAttach overload
 * builds a context wrapper once, then injects once through a component manager that is created
 * lazily under a lock. getContext and onGetLayoutInflater return wrapped contexts in place of the
 * raw host context. Injection casts the component to AlbumDetailFragmentInjector and calls
 * injectAlbumDetailFragment with this fragment as an AlbumDetailFragment, so the subclass must be
 * an AlbumDetailFragment.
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

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.viewmodel.ViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase6 extends Fragment implements GeneratedComponentManager<Object> {

  /** Wraps the fragment's context; created once on first use. */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Left false until initContext reads it, so before the first attach getContext returns null
   * whenever the host context is null.
   */
  public boolean disableGetContextFix;

  /**
   * Volatile so any thread that sees it non-null outside the lock also sees a completely built
   * manager.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the call so that re-attaching does not run injection again.
   */
  public boolean injected = false;

  @Override
  public final Context getContext() {
    // After the flag reads true, a detached fragment still gets its old wrapper, since initContext
    // skips rebuilding an existing one.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.createForFragment(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContext() {
    if (contextWrapper == null) {
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void inject() {
    if (!injected) {
      injected = true;
      ((AlbumDetailFragmentInjector) generatedComponent()).injectAlbumDetailFragment((AlbumDetailFragment) this);
    }
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Throws with this message when a retained fragment returns under an activity other than the
    // one its current wrapper wraps.
    Preconditions.checkState(
        wrapper == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  /**
   * Returns an {@code LayoutInflater} cloned from an inflater created with a
   * {@code ViewComponentManager.FragmentContextWrapper} so that if
   * {@linkplain LayoutInflater#inflate(int, ViewGroup) inflating} a layout sets a
   * {@code factory} or {@code factory2}, the {@link ViewComponentManager.FragmentContextWrapper}
   * will be used as the base context for the {@code View} being inflated.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Produces a fresh wrapper on every call, separate from contextWrapper.
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /** Returns the generated component, creating its manager on first use. */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecking while holding the lock keeps simultaneous first callers from creating two
        // managers.
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}

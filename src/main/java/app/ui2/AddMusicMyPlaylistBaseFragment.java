/*
 * Gives the fragment a Hilt component and hands out a context and layout inflater wrapped around
 * it. On either attach callback, ensureComponentContext wraps the host context once, then
 * injectOnce casts the generated component to ResultAcceptor and passes it the concrete
 * AddMusicMyPlaylistFragment. generatedComponent builds its FragmentComponentManager lazily under
 * componentLock. View models get their default factory through ViewModelFactories.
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
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base for AddMusicMyPlaylistFragment. It supplies a Hilt fragment component, wraps the context and
 * inflater with it, and injects on first attach.
 */
public abstract class AddMusicMyPlaylistBaseFragment extends Fragment
    implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean contextInitialized;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Context getContext() {
    // Before the first attach there is no host context and no wrapper yet, so null is returned
    // rather than wrapping a null context.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.createForFragment(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureComponentContext() {
    // The wrapper is built only once; later calls reuse it.
    if (componentContext == null) {
      final Context baseContext = super.getContext();
      componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseContext, this);
      // Once the host context passes FragmentGetContextFix, later calls return the wrapper even if
      // super.getContext() becomes null.
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectOnce() {
    if (!injected) {
      // The flag is set first so that, when both onAttach overloads run for one attach, injection
      // still happens only once.
      injected = true;
      final ResultAcceptor fragmentInjector = (ResultAcceptor) generatedComponent();
      // This cast throws ClassCastException for any subclass other than AddMusicMyPlaylistFragment
      // or its subclasses.
      final AddMusicMyPlaylistFragment fragment = ((AddMusicMyPlaylistFragment)this);
      fragmentInjector.accept(fragment);
    }
  }

  @Override
  @MainThread
  @CallSuper
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // If a kept fragment is attached to a different activity, this throws IllegalArgumentException
    // instead of keeping a wrapper around the old activity.
    Preconditions.checkArgument(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext)
                == activity, "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureComponentContext();
    injectOnce();
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater around the wrapper means views inflated here get the Hilt-aware
    // context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // This is double-checked locking; componentManager is volatile, so other threads see the
    // finished manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}

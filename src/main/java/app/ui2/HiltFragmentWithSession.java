/*
 * Fragment base that connects a subclass to Hilt. On attach it wraps the host context in a
 * FragmentContextWrapper. It then injects once by passing this object, as a PlaylistEditFragment,
 * to the component's PlaylistEditInjector.injectPlaylistEdit. getContext and onGetLayoutInflater
 * return Hilt-wrapped contexts, and generatedComponent creates its FragmentComponentManager lazily
 * under componentLock.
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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentWithSession extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built once from the first base context and reused for the instance's whole lifetime.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the wrapper after the base context has been cleared.
     */
    public boolean hasBaseContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // With no base context and the flag false, null is returned rather than a wrapper around
        // null.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createForFragment(
            this,
            super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated only when the wrapper is first created.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // The flag is set ahead of injection, so the second onAttach path is skipped and an
            // injection that throws is not retried.
            injected = true;
            PlaylistEditInjector generatedComponent = (PlaylistEditInjector) generatedComponent();
            // Any subclass that is not a PlaylistEditFragment fails this cast on its first attach.
            PlaylistEditFragment unsafeCasted = (PlaylistEditFragment) this;
            generatedComponent.injectPlaylistEdit(unsafeCasted);
        }
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is never replaced, so a later attach to a different activity throws
        // IllegalStateException from checkState.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments" +
                " should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        // super.onAttach(Context) reaches onAttach(Activity) for an activity host, so the two
        // calls below normally find their work done.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper is built around the inflater on each call, so inflated views get the
        // Hilt context.
        return inflater.cloneInContext(
            (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read avoids the lock after creation, and the
        // recheck inside keeps racing threads to a single manager.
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

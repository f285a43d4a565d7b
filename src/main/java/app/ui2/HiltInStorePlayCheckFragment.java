/*
 * Wires InStorePlayCheckFragment into a Hilt fragment component. Attaching ensures a Hilt context
 * wrapper exists and then, a single time, passes this fragment to addResultCallback on the lazily
 * created component cast to ResultCallbackRegistry. getContext hands back the wrapper, and the
 * inflater and the default ViewModel factory are routed through Hilt as well.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltInStorePlayCheckFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a manager published inside the locked block is seen fully built by threads that
     * read it without the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean hiltContextReady;
    public boolean injected = false;
    public final Object componentLock = new Object();

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Kept after the first build; later attaches reuse it, which is why onAttach(Activity)
            // verifies its activity.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltContextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (this.injected) {
            return;
        }
        // The flag flips before the component call, so a second attach, or a retry after a thrown
        // error, skips injection.
        this.injected = true;
        ((ResultCallbackRegistry) generatedComponent()).addResultCallback((InStorePlayCheckFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper existingWrapper = this.contextWrapper;
        // Rejects an attach to an activity other than the one the existing wrapper belongs to,
        // throwing IllegalStateException.
        Preconditions.checkState(existingWrapper == null || FragmentComponentManager.findActivity(existingWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public final void onAttach(Context context) {
        // Injection can already happen inside super.onAttach(context), which may call
        // onAttach(Activity); the flag stops the repeat here.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is used for ViewModel creation, with the base fragment factory passed in
        // as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null while the base fragment lacks a context, unless the saved fix-disabled flag
        // is true.
        if (super.getContext() == null && !this.hiltContextReady) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}

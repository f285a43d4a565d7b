package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Abstract fragment base that ties a Hilt component to the fragment lifecycle. On attach it wraps
 * the host context in a component-aware wrapper once, then runs a one-time injection step that
 * passes this fragment, cast to ArtistMusicVideoFragment, to the component's
 * injectVideoPagerChildFragment. The component manager is created lazily under a lock. getContext
 * returns the wrapper, layout inflation uses an inflater cloned onto a fresh wrapper, and the
 * default view-model factory is routed through Hilt.
 */
public abstract class HiltFragmentBaseC extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Built once by ensureContext and reused. onAttach(Activity) compares its activity against
     * this wrapper's activity.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() becomes
     * null.
     */
    public boolean contextChecked;
    /**
     * The volatile read lets generatedComponent skip the lock once the manager exists.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * The second null check inside this lock stops two threads from each creating a manager.
     */
    public final Object componentLock = new Object();
    /**
     * Guards inject so the component call runs once per instance, even though both onAttach
     * overloads call it.
     */
    public boolean injected = false;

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

    public final void ensureContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            // Reads super.getContext() rather than getContext(), because the overridden getContext
            // calls back into this method.
            componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, with the flag false, this returns null instead of building a wrapper
        // around a null context.
        if (super.getContext() == null && !contextChecked) {
            return null;
        } else {
            ensureContext();
            return componentContext;
        }
    }

    @Override
    @NonNull
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory so that view models created with the default
        // factory go through Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        // The flag is set before the component call, so the call is not repeated even if it
        // throws. The cast requires the concrete subclass to be ArtistMusicVideoFragment; any
        // other subclass throws ClassCastException.
        if (!injected) {
            injected = true;
            ((VideoPagerChildFragmentInjector) generatedComponent()).injectVideoPagerChildFragment((ArtistMusicVideoFragment) this);
        }
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Passes when no wrapper exists yet or the wrapper belongs to this same activity;
        // attaching to a different activity fails the state check.
        boolean z = fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        ensureContext();
        inject();
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context) {
        // Takes the same two steps as the Activity overload, but without the same-activity check.
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    @NonNull
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater originalLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new wrapper around the inflater's context, so views inflated through
        // it see the component-aware context.
        return originalLayoutInflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(originalLayoutInflater, this));
    }

}

/*
 * Provides the Hilt-wrapped context, view-model factory and layout inflater for AllTabFragment,
 * and injects its members once. Attaching calls initContextWrapper first and then injectMembers.
 * injectMembers uses generatedComponent, which creates the FragmentComponentManager on first use
 * and returns its component. getContext afterwards hands out the wrapper rather than the raw host
 * context.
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
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for AllTabFragment that supplies its Hilt context, view-model factory and one-time
 * member injection; every override is final so the subclass cannot skip these steps.
 */
public abstract class HiltFragmentHostTwo extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Lock for creating componentManager a single time.
     */
    public final Object componentLock;
    /**
     * volatile, so the unlocked first read in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Stores isFragmentGetContextFixDisabled. When true, getContext keeps returning the wrapper
     * after detach.
     */
    public boolean contextWrapperCreated;
    public boolean injected;

    public ViewComponentManager.FragmentContextWrapper hiltContextWrapper;

    public HiltFragmentHostTwo() {
        componentLock = new Object();
        injected = false;
    }

    public final void initContextWrapper() {
        if (hiltContextWrapper == null) {
            // Wraps the host context only on the first call; later attaches reuse this wrapper,
            // which is why onAttach(Activity) checks it against the new activity.
            hiltContextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null before the first attach, and after detach unless the flag is true. This branch
        // stops a wrapper from being made over a null context.
        if (super.getContext() == null && !contextWrapperCreated) {
            return null;
        }
        initContextWrapper();
        return hiltContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and the factory the base Fragment would return to
        // ViewModelFactories.createForFragment.
        return ViewModelFactories.createForFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectMembers() {
        // AndroidX's onAttach(Context) calls onAttach(Activity) when an activity hosts the
        // fragment, so one attach reaches here twice. The flag turns the second call into a no-op.
        if (!injected) {
            injected = true;
            // The cast fails at runtime if the generated component does not implement this entry
            // point, and the next cast fails if the subclass is not AllTabFragment.
            SelectionListener entryPoint = (SelectionListener) generatedComponent();
            entryPoint.onSelect((AllTabFragment) this);
        }
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = hiltContextWrapper;

        // Throws IllegalStateException if a fragment that already has a wrapper is attached to a
        // different activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        initContextWrapper();
        injectMembers();
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new wrapper around the inflater's own context; hiltContextWrapper is
        // not reused.
        return base.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Once the manager exists, it is returned without locking.
        return componentManager.generatedComponent();
    }
}

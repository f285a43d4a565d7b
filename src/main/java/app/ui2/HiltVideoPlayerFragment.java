/*
 * Base class that attaches the video player fragment to its Hilt component. generatedComponent
 * creates the manager on demand, createContextWrapper caches a component-aware context used by
 * getContext and by the activity check, and inject passes this fragment to onVideoPlayer on the
 * component. Attach runs wrapper creation before inject, and the injected flag limits inject to
 * one effective run.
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
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public abstract class HiltVideoPlayerFragment extends Fragment implements GeneratedComponentManager<Object> {

    public FragmentContextWrapper componentContext;
    public boolean contextInitialized;

    /**
     * Monitor for creating componentManager; in this class only generatedComponent locks on it.
     */
    public final Object componentLock = new Object();

    public volatile FragmentComponentManager componentManager;
    /**
     * Set to true in inject before the component call, and not reset by this class.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // If the base context is null and the flag is false, this returns null without building a
        // wrapper.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        } else {
            this.createContextWrapper();
            return this.componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createForFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public final void createContextWrapper() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            // The wrapper is built from the base context as it stands on the first call.
            this.componentContext = (FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    /**
     * Requires this to be a VideoPlayerFragment; repeat calls return at once.
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((VideoPlayerListener) this.generatedComponent())
          .onVideoPlayer((VideoPlayerFragment) this);
        }

    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.componentContext;
        boolean sameActivity;
        // Compares the activity behind the old wrapper with the one now attaching; a mismatch
        // means a retained instance, which checkState rejects.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.createContextWrapper();
        this.inject();
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        // super.onAttach must run first so that super.getContext is set when the wrapper is
        // created.
        super.onAttach(context);
        this.createContextWrapper();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries the wrapped context, so inflated views resolve through the component.
        return inflater.cloneInContext((FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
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

        // Returns whatever the manager yields; inject relies on it being a VideoPlayerListener.
        return this.componentManager.generatedComponent();
    }
}

/*
 * Gives the playlist-tab search fragment a Hilt-wrapped context and injects it once on attach.
 * Both onAttach overloads build the context wrapper lazily and then call injectOnce, which casts
 * the component to SearchResultPlaylistTabInjector. getContext and the layout inflater hand out
 * wrapper contexts tied to this fragment.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt layer over SearchResultContentsFragment for SearchResultFragment (the playlist tab); the
 * component and the view-model factory come from the superclass, so only the context and the
 * injection are handled here.
 */
public abstract class HiltSearchResultFragment extends SearchResultContentsFragment {
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the attach context; while
     * true, getContext keeps returning the wrapper even after the base context becomes null.
     */
    public boolean contextWrapperCreated;
    /**
     * Set before the injector runs, so a later attach never injects a second time.
     */
    public boolean injected;

    public ViewComponentManager.FragmentContextWrapper hiltContextWrapper;

    public HiltSearchResultFragment() {
        injected = false;
    }

    private void initContextWrapper() {
        if (hiltContextWrapper == null) {
            hiltContextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach the base context is null and the flag is false, so null is
        // returned rather than a wrapper around a null context.
        if (super.getContext() == null && !contextWrapperCreated) {
            return null;
        }
        initContextWrapper();
        return hiltContextWrapper;
    }

    @Override
    public final void injectOnce() {
        if (!injected) {
            injected = true;
            SearchResultPlaylistTabInjector entryPoint = (SearchResultPlaylistTabInjector) generatedComponent();
            entryPoint.injectSearchResultFragment((SearchResultFragment) this);
        }
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = hiltContextWrapper;

        // Throws IllegalStateException when an existing wrapper belongs to a different activity,
        // as with a fragment reattached after its activity was recreated.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        initContextWrapper();
        injectOnce();
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        // When the host has an activity, the androidx super call runs onAttach(Activity) first, so
        // these two calls then find the work done and do nothing.
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        return base.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this));
    }
}

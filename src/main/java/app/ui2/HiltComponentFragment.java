/*
 * Adds Hilt context wrapping and one-time injection on top of SearchResultContentsFragment, whose
 * hierarchy supplies generatedComponent. On attach it builds a FragmentContextWrapper from the
 * first base context. It then registers this object, cast to SearchResultAlbumFragment, through
 * the component's addEventListener.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltComponentFragment extends SearchResultContentsFragment {
    /**
     * Created once and reused, so it stays tied to the first context this fragment was attached
     * with.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the wrapper even after the base context becomes null.
     */
    public boolean hasBaseContext;
    public boolean injected = false;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach there is no base context, so null is returned unless the flag above is
        // set.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void injectOnce() {
        if (!injected) {
            // The flag is set first, so the second attach path and any re-entry skip registration.
            // Any subclass other than SearchResultAlbumFragment fails the cast.
            injected = true;
            ((EventSource) generatedComponent()).addEventListener((SearchResultAlbumFragment) this);
        }
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;

        // The value stays true on the first attach, when there is no wrapper, and turns false only
        // if the existing wrapper belongs to another activity. checkState then throws
        // IllegalStateException.
        boolean sameActivity = true;
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        // For an activity host, super.onAttach(Context) already reaches onAttach(Activity), so the
        // two calls after it are normally no-ops.
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper is built around the inflater on each call, unlike the cached
        // contextWrapper.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}

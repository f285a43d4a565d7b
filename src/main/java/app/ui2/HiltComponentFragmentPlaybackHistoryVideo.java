/*
 * Gives a fragment Hilt injection: on attach it wraps the host context in a
 * FragmentContextWrapper, then casts the component of a lazily built FragmentComponentManager to
 * SortChangeInjector and passes this instance, as a PlaybackHistoryVideoFragment, to
 * injectPlaybackHistory. getContext and onGetLayoutInflater hand out the wrapper instead of the
 * raw host context. The wrapper and the injection are each made once per instance and never
 * redone. All methods are final, so subclasses cannot bypass these steps.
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.viewmodel.ViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt base for PlaybackHistoryVideoFragment: wraps the context and injects the fragment on attach.
 */
public abstract class HiltComponentFragmentPlaybackHistoryVideo extends Fragment implements GeneratedComponentManager<Object> {

    // ──────────────────────────────────────────────────────────────────────────
    // Fields
    // ──────────────────────────────────────────────────────────────────────────

    public final Object componentLock = new Object();
    /**
     * Volatile so a thread that reads it non-null also sees the finished manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set before the component call, so the fragment is handed to the component at most once per
     * instance, even if that call throws.
     */
    public boolean injected = false;
    public boolean usesHiltContext;

    // ──────────────────────────────────────────────────────────────────────────
    // Context init
    // ──────────────────────────────────────────────────────────────────────────

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns null only while the host context is null and the flag is false: after detach,
     * super.getContext() is null, so a false flag gives null and a true flag keeps returning the
     * old wrapper.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !usesHiltContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    // ──────────────────────────────────────────────────────────────────────────
    // ViewModelStore
    // ──────────────────────────────────────────────────────────────────────────

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createForFragment(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Injection
    // ──────────────────────────────────────────────────────────────────────────

    public final void inject() {
        if (!injected) {
            injected = true;
            // This cast and the one on the next line throw ClassCastException unless the component
            // is a SortChangeInjector and this instance is a PlaybackHistoryVideoFragment.
            SortChangeInjector sortChangeInjector = (SortChangeInjector) generatedComponent();
            sortChangeInjector.injectPlaybackHistory((PlaybackHistoryVideoFragment) this);
        }
    }

    /**
     * The outer null check skips the lock once the manager exists; the inner one stops two threads
     * from both creating a manager.
     */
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

    // ──────────────────────────────────────────────────────────────────────────
    // Lifecycle
    // ──────────────────────────────────────────────────────────────────────────

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException when a wrapper from an earlier attach belongs to a
        // different activity, since that wrapper is never rebuilt.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );

        initContextWrapper();
        inject();
    }

    /**
     * Runs the same idempotent init and inject steps as the Activity overload, but without its
     * host-activity check.
     */
    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Layout inflater
    // ──────────────────────────────────────────────────────────────────────────

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned rather than changed, so only inflation through this fragment's
        // inflater gets the wrapper as its context.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }
}

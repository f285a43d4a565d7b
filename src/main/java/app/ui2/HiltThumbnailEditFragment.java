/*
 * Gives ThumbnailEditFragment a Hilt component, a wrapped context and a view-model factory, and
 * injects it once on attach. generatedComponent creates one FragmentComponentManager lazily under
 * componentLock. Both onAttach overloads build the context wrapper and then call inject, which
 * casts that component to PlaybackCallbackRegistry. getContext and onGetLayoutInflater return
 * contexts wrapped around this fragment, and the default view-model factory is passed through
 * ViewModelFactories.createForFragment.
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
 * Hilt base for ThumbnailEditFragment: wraps the context and injects the fragment on attach.
 */
public abstract class HiltThumbnailEditFragment extends Fragment implements GeneratedComponentManager<Object> {

    // ──────────────────────────────────────────────────────────────────────────
    // Fields
    // ──────────────────────────────────────────────────────────────────────────

    public final Object componentLock = new Object();
    /**
     * Volatile, so a thread that sees it non-null also sees a fully constructed manager without
     * taking the lock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Created once on the first attach or the first getContext with a base context, and kept for
     * the life of the instance.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set before the registry call, so repeated attaches or a failed call never inject twice.
     */
    public boolean injected = false;
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the attach context; while
     * true, getContext keeps returning the wrapper after the base context is gone.
     */
    public boolean usesHiltContext;

    // ──────────────────────────────────────────────────────────────────────────
    // Context init
    // ──────────────────────────────────────────────────────────────────────────

    public final void initContextWrapper() {
        // Only the first call builds the wrapper; both the wrapper and the flag keep their first
        // values afterwards.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null and the flag is false, so null comes back instead
        // of a wrapper around nothing.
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
            // Cast assumes a PlaybackCallbackRegistry component and a ThumbnailEditFragment instance.
            PlaybackCallbackRegistry registry = (PlaybackCallbackRegistry) generatedComponent();
            registry.setPlaybackCallback((ThumbnailEditFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the check inside componentLock stops two racing threads from both creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Every call after the first reuses the same manager, so all callers share the component
        // it holds.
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
        // Throws IllegalStateException if a wrapper already exists for another activity, as
        // happens when a retained fragment is attached to a recreated activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );

        initContextWrapper();
        inject();
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        // When there is a host activity, androidx's onAttach(Context) first calls
        // onAttach(Activity), so the wrapper check and injected flag turn these calls into no-ops.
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
        // A new wrapper around the base inflater is made on every call, so inflated views get a
        // context tied to this fragment rather than the plain activity.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }
}

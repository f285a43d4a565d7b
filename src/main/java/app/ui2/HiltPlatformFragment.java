/*
 * Adds Hilt wiring on top of AbstractCtxBottomSheet for a PlayerQueueDialogFragment: on attach it
 * wraps the host context in a FragmentContextWrapper and injects the fragment once through the
 * component from the inherited generatedComponent. getContext and onGetLayoutInflater hand out the
 * wrapper instead of the raw host context. It keeps its own wrapper and injected flag, and its
 * final override of inject means any inject call on the instance runs the guarded version here.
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
 * Hilt base for PlayerQueueDialogFragment: wraps the context and injects the fragment on attach.
 */
public abstract class HiltPlatformFragment extends AbstractCtxBottomSheet {

    // ──────────────────────────────────────────────────────────────────────────
    // Fields
    // ──────────────────────────────────────────────────────────────────────────

    public ViewComponentManager.FragmentContextWrapper contextWrapper2;
    /**
     * Set before the component call, so the fragment is handed to the component at most once per
     * instance, even if that call throws.
     */
    public boolean injected2 = false;
    /**
     * Copied from the Hilt flag check when the wrapper is built, and false until then.
     */
    public boolean usesHiltContext;

    // ──────────────────────────────────────────────────────────────────────────
    // Context init
    // ──────────────────────────────────────────────────────────────────────────

    private void initContextWrapper() {
        if (contextWrapper2 == null) {
            Context context = super.getContext();
            contextWrapper2 = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns null only while the host context is null and the flag is false, so after detach the
     * result depends on the flag read when the wrapper was first built.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !usesHiltContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper2;
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Injection
    // ──────────────────────────────────────────────────────────────────────────

    @Override
    public final void inject() {
        if (!injected2) {
            injected2 = true;
            // This cast and the one on the next line throw ClassCastException unless the component
            // is a PlayerQueueInjector and this instance is a PlayerQueueDialogFragment.
            PlayerQueueInjector playerQueueInjector = (PlayerQueueInjector) generatedComponent();
            playerQueueInjector.onResult((PlayerQueueDialogFragment) this);
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Lifecycle
    // ──────────────────────────────────────────────────────────────────────────

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper2;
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
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }
}

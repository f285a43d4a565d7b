/*
 * Attach-time Hilt plumbing for a fragment built on AbstractCtxBottomSheet: each onAttach overload
 * wraps the host context and then injects, and getContext() and the layout inflater hand out that
 * wrapper. Injection happens at most once per instance.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base on top of AbstractCtxBottomSheet; generatedComponent() comes from that parent, and this class keeps its
 * own wrapper and injection flag.
 */
public abstract class HiltBaseFragment extends AbstractCtxBottomSheet {

    public boolean injected3 = false;

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, when no wrapper exists yet, or when the existing wrapper
        // resolves to this same activity; attaching to a different activity fails the check.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper3 == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper3) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // When hosted by an activity, onAttach(Context) also reaches onAttach(Activity), so these
        // calls can repeat; the null check in ensureContext and the injected3 flag turn the
        // repeats into no-ops.
        ensureContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // Returns null when detached and hasParentContext is false; with the flag true, the
        // wrapper built earlier is returned even after detach.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureContext();
        return contextWrapper3;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        LayoutInflater cloned = inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
        return cloned;
    }

    // Injects this fragment's dependencies once; called from onAttach.
    @Override
    public final void inject() {
        // The flag is set before the injection call, so an injection that throws is never retried.
        if (!injected3) {
            injected3 = true;
            ((StateListener2) generatedComponent()).inject((ContextMenuDialogFragment) this);
        }
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper3;

    public boolean hasParentContext;

    // Wraps the host context the first time it is needed.
    private void ensureContext() {
        if (contextWrapper3 == null) {
            Context context = super.getContext();
            contextWrapper3 = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            // Read only when the wrapper is first built, so getContext's detached behaviour stays
            // fixed for the rest of this instance's life.
            hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}

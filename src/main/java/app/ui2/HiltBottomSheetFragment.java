/*
 * Hilt support for a bottom-sheet dialog fragment: on attach it wraps the host context and injects
 * itself, cast to LyricFragment, through a lazily built fragment component. getContext() and the
 * layout inflater return the wrapped context, and the default ViewModel factory goes through
 * Hilt's fragment factory helper. The wrapper and the injection are each set up once per instance.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    // Holds the dagger-generated component.
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    // Lock used to ensure that the component manager is only created once.
    public final Object lock = new Object();

    public boolean injected = false;

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Succeeds on the first attach, when no wrapper exists yet, or when the wrapper's activity
        // is the one now attaching; a different activity fails the check.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // When hosted by an activity, onAttach(Context) also runs onAttach(Activity), so
        // ensureContext and inject are called twice; each guards against repeating its work.
        ensureContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // With hasParentContext false a detached fragment reports no context; with it true, the
        // wrapper built earlier is still returned.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone inflates views with a context that wraps this fragment, not the bare host
        // context.
        LayoutInflater cloned = inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
        return cloned;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, the
        // second read stops two racing callers from both building one, and volatile publishes it
        // fully constructed.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Injects this fragment's dependencies once; called from onAttach.
    public final void inject() {
        if (!injected) {
            // Flag first, then inject: an injection that throws leaves the flag true and is not
            // retried.
            injected = true;
            ((FragmentInjector3) generatedComponent()).inject((LyricFragment) this);
        }
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean hasParentContext;

    // Wraps the host context the first time it is needed.
    public final void ensureContext() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Wraps the default ViewModel factory.
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Hilt support for a plain AndroidX fragment: each onAttach wraps the host context and injects the
 * fragment, cast to LibraryFragment, through a component built lazily on first request.
 * getContext() and the cloned layout inflater both expose the wrapped context, and the ViewModel
 * factory is routed through Hilt's fragment factory helper. Wrapper creation and injection each
 * run once per instance.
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

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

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
        // Passes when no wrapper exists yet or when the wrapper belongs to the activity now
        // attaching; attaching the same instance to another activity fails here.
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
        // Under an activity host this overload also triggers onAttach(Activity), so both steps run
        // twice; the wrapper null check and the injected flag make the second pass do nothing.
        ensureContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // Null only if the host context is gone and hasParentContext is false; otherwise the
        // existing wrapper is returned, building it first if needed.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone see a context wrapping this fragment instead of the
        // raw host context.
        LayoutInflater cloned = inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
        return cloned;
    }

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking after the first call, the inner check under the lock
        // ensures only one manager is ever built, and volatile makes the finished object visible
        // to other threads.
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
            // Setting the flag before injecting means a failed injection is not attempted again.
            injected = true;
            ((InjectedFragmentInjector) generatedComponent()).inject((LibraryFragment) this);
        }
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean hasParentContext;

    // Wraps the host context the first time it is needed.
    public final void ensureContext() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            // Captured only alongside the first wrapper, so it decides getContext's result for the
            // rest of this instance's life.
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

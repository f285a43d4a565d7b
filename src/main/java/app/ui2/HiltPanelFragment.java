/*
 * Hilt support for a plain AndroidX fragment: each onAttach wraps the host context and then hands
 * the fragment, cast to RankingFragment, to the component's setChangeListener, with the component
 * built lazily on first request. getContext() and the cloned layout inflater expose the wrapped
 * context, and the ViewModel factory goes through Hilt's fragment factory helper. Each setup step
 * runs once per instance.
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

public abstract class HiltPanelFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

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
        // Allowed on the first attach, when no wrapper exists, or when the wrapper resolves to the
        // activity now attaching; any other activity fails the check.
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
        // With an activity host this overload also runs onAttach(Activity), so wrapping and
        // injecting are attempted twice; the null check and the injected flag make the repeat
        // harmless.
        ensureContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // A detached fragment returns null unless hasParentContext is true, in which case the
        // wrapper built earlier is returned.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that wraps this fragment rather than the plain host
        // context.
        LayoutInflater cloned = inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
        return cloned;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: after the first call the lock is skipped, the re-check inside
        // the lock keeps racing callers from building two managers, and volatile publishes the
        // built one safely.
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
            // The flag is raised before the component call, so if it throws the call is not
            // repeated.
            injected = true;
            ((ChangeNotifier) generatedComponent()).setChangeListener((RankingFragment) this);
        }
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean hasParentContext;

    // Wraps the host context the first time it is needed.
    public final void ensureContext() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            // Recorded only when the first wrapper is built, fixing getContext's detached
            // behaviour for the rest of this instance's life.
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

/*
 * Hilt support for a plain AndroidX fragment: each onAttach wraps the host context and then passes
 * the fragment, cast to PagerChildMusicFragment, to the component's onResult, with the component
 * built lazily on first request. getContext() and the cloned layout inflater return the wrapped
 * context, and the ViewModel factory is routed through Hilt's fragment factory helper. Wrapper
 * creation and injection each happen once per instance.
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

public abstract class HiltScreenFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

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
        // Passes while no wrapper exists or when the wrapper's activity is the one now attaching;
        // reattaching this instance to a different activity fails the check.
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
        // Under an activity host onAttach(Activity) also runs from here, so ensureContext and
        // inject are each reached twice; their guards make the second call do nothing.
        ensureContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // Null when the host context is gone and hasParentContext is false; otherwise the wrapper
        // is returned, created first if it does not exist yet.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone receive a context wrapping this fragment, not the raw
        // host context.
        LayoutInflater cloned = inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
        return cloned;
    }

    @Override
    public final Object generatedComponent() {
        // First read avoids the lock once the manager is set; the locked re-read stops two
        // concurrent callers from each constructing one, and volatile publishes it fully
        // initialised.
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
            // Setting the flag first means an onResult call that throws is never retried.
            injected = true;
            ((ResultCallback3) generatedComponent()).onResult((PagerChildMusicFragment) this);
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
        // Hands Hilt both this fragment and the inherited default factory, so the factory Hilt
        // returns can fall back to the default.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}

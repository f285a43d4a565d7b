/*
 * Base dialog fragment that connects the dialog to its Hilt component. It lazily builds a
 * FragmentComponentManager, wraps the fragment's context and layout inflater so lookups resolve
 * through that component, and on the first attach fetches the component and calls refresh on it.
 * getContext and both onAttach overloads share the cached wrapper made by createContextWrapper,
 * and the injected flag limits the refresh step to one run per instance. The attach paths cast
 * this to LoadingDialogFragment, so the instance must be one or a ClassCastException is thrown.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public abstract class HiltDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Wrapped context, built once when first needed and reused by getContext and by the activity
     * check in onAttach.
     */
    public FragmentContextWrapper componentContext;
    /**
     * True when the Hilt get-context fix flag is disabled, which lets getContext keep returning
     * the wrapper after the base context is gone.
     */
    public boolean contextInitialized;

    public final Object componentLock = new Object();

    /**
     * Created lazily under componentLock; volatile so the unlocked first check in
     * generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;

    /**
     * Before attach, or after detach with the fix enabled, there is no base context and null is
     * returned; otherwise the cached wrapper is returned.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        } else {
            this.createContextWrapper();
            return this.componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createForFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public final void createContextWrapper() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = (FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.componentContext;
        boolean sameActivity;
        // A wrapper from an earlier attach that points to a different activity means the instance
        // was kept across activities, which the check below rejects.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.createContextWrapper();
        // Both onAttach overloads can run for one attach, so the flag keeps the refresh to a
        // single call.
        if (!this.injected) {
            this.injected = true;
            Refreshable component = (Refreshable) this.generatedComponent();
            LoadingDialogFragment dialog = (LoadingDialogFragment) this;
            component.refresh();
        }

    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.createContextWrapper();
        if (!this.injected) {
            this.injected = true;
            Refreshable component = (Refreshable) this.generatedComponent();
            LoadingDialogFragment dialog = (LoadingDialogFragment) this;
            component.refresh();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext((FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }
}

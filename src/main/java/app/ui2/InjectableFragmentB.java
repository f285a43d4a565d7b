/*
 * Base fragment that runs Hilt injection when it is attached. Either onAttach overload first
 * builds a context wrapper around the host context, then injects once through the component of a
 * lazily created FragmentComponentManager, casting that component to FragmentInjector2 and this
 * fragment to ShareFragment, so any other subclass fails with a ClassCastException. getContext and
 * onGetLayoutInflater give out wrapped contexts, and the default ViewModel factory is wrapped by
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

import app.viewmodel.ViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * FragmentComponentManagerにより生成されたコンポーネントを使用してインジェクションを実行する機能を持つFragment。
 */
public abstract class InjectableFragmentB
   extends Fragment
   implements GeneratedComponentManager<Object>
{
    /**
     * Built once by initContextWrapper and reused on every later getContext call.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Holds FragmentGetContextFix's disabled flag; when true, getContext keeps returning the
     * wrapper even after the base context is null.
     */
    public boolean contextChecked;
    /**
     * volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Both onAttach overloads call injectOnce; this flag keeps injection to one run.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // No host context and the flag false gives null instead of a wrapper.
        if (super.getContext() == null && !contextChecked) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createForFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectOnce() {
        // The flag is set before the component call, so a nested attach during injection does not
        // inject twice.
        if (!injected) {
            injected = true;
            ((FragmentInjector2) generatedComponent()).injectFragment((ShareFragment) this);
        }
    }

    @CallSuper
    @Override
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context contextWrapper = this.contextWrapper;
        // The wrapper is never rebuilt, so a second attach to a different activity fails here
        // instead of keeping the first activity's context.
        Preconditions.checkState(
           contextWrapper == null
              || FragmentComponentManager.findActivity(contextWrapper) == activity,
           "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContextWrapper();
        injectOnce();
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning over a wrapper of the inflater gives inflated views the fragment's wrapped
        // context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test avoids the lock after creation, and the inner
        // test stops two threads each creating a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}

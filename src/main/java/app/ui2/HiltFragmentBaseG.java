package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Adds Hilt context wrapping and one-time injection on top of SearchResultContentsFragment. On
 * attach it wraps the host context once, then overrides the parent's injectOnce hook to hand this
 * fragment, cast to SearchResultVideoFragment, to the component as an EventHandler. The component
 * itself comes from the parent's generatedComponent, so this class holds no manager or lock of its
 * own.
 */
public abstract class HiltFragmentBaseG extends SearchResultContentsFragment {

    /**
     * Built once by initComponentContext and reused. onAttach(Activity) compares its activity
     * against this wrapper's activity.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() becomes
     * null.
     */
    public boolean contextChecked;
    /**
     * Keeps injectOnce to a single component call, although both onAttach overloads invoke it.
     */
    public boolean injected = false;

    private void initComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            // Reads super.getContext() because the overridden getContext calls back into this
            // method.
            componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, with the flag false, this returns null instead of wrapping a null
        // context.
        if (super.getContext() == null && !contextChecked) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
    }

    @Override
    public final void injectOnce() {
        // The flag is set before the call, so it is never repeated. The cast requires the concrete
        // subclass to be SearchResultVideoFragment.
        if (!this.injected) {
            this.injected = true;
            ((EventHandler) generatedComponent()).handle((SearchResultVideoFragment) this);
        }
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Fails the state check if this fragment is attached to a different activity than its
        // existing wrapper's.
        boolean z = fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initComponentContext();
        injectOnce();
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initComponentContext();
        injectOnce();
    }

    @Override
    @NonNull
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater originalLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater's context afresh, so inflated views see the component-aware
        // context.
        return originalLayoutInflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(originalLayoutInflater, this));
    }

}

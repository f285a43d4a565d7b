/*
 * Builds a HiltViewModelFactory for an activity or a fragment. Each builder asks Hilt, through an
 * entry point on the owner, for a FactoryArgs holding the application, the set of Hilt view-model
 * class names and the view-model component builder. It then picks the default arguments: intent
 * extras for an activity, fragment arguments for a fragment. When no delegate factory is given, a
 * SavedStateViewModelFactory over the same owner and default arguments serves the classes that are
 * not in the key set.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import dagger.hilt.EntryPoints;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Helper class for creating {@link ViewModelProvider.Factory} instances
 */
public final class ViewModelFactories {

    /**
     * Create the {@link HiltViewModelFactory} for an Activity.
     */
    public static HiltViewModelFactory createForActivity(
            ComponentActivity owner,
            ViewModelProvider.Factory delegate) {
        FactoryArgs component = EntryPoints
                .get(
                        owner,
                        ActivityEntryPoint.class)
                .getComponent();

        // An activity may have no intent; then there are no default arguments.
        Bundle defaultArgs = owner.getIntent() != null ? owner.getIntent().getExtras() : null;

        // A delegate passed by the caller is used as is; otherwise the fallback shares the owner
        // and the default arguments, so non-Hilt view models still get saved state.
        ViewModelProvider.Factory d = delegate != null
                ? delegate
                : createDefaultViewModelProviderFactory(component.application, owner,
                defaultArgs);

        return new HiltViewModelFactory(
                owner,
                defaultArgs,
                component.keys,
                d,
                component.dependencies);
    }

    /**
     * Create the {@link HiltViewModelFactory} for a Fragment.
     */
    public static HiltViewModelFactory createForFragment(
            Fragment owner,
            ViewModelProvider.Factory delegate) {
        FactoryArgs component = EntryPoints
                .get(
                        owner,
                        FragmentEntryPoint.class)
                .getComponent();

        // This is null when the fragment was given no arguments, and the null is passed on as the
        // default arguments.
        Bundle arguments = owner.getArguments();

        ViewModelProvider.Factory d = delegate != null
                ? delegate
                : createDefaultViewModelProviderFactory(component.application, owner,
                arguments);

        return new HiltViewModelFactory(
                owner,
                arguments,
                component.keys,
                d,
                component.dependencies);
    }

    /**
     * Called only when no delegate is passed; the application comes from FactoryArgs rather than
     * from the owner.
     */
    private static ViewModelProvider.Factory createDefaultViewModelProviderFactory(
            Application application,
            SavedStateRegistryOwner owner,
            @Nullable Bundle defaultArgs) {
        return new SavedStateViewModelFactory(
                application,
                owner,
                defaultArgs);
    }


    //Entry point into Hilt to access the factory.
    public interface ActivityEntryPoint {
        ViewModelFactories.FactoryArgs getComponent();
    }

    //Entry point into Hilt to access the factory.
    public interface FragmentEntryPoint {
        FactoryArgs getComponent();
    }

    /**
     * Class containing the pieces of information needed to create a {@link HiltViewModelFactory}.
     */
    public static final class FactoryArgs {
        public final Application application;
        /**
         * Class names, as returned by Class.getName(), that HiltViewModelFactory routes to the
         * Hilt saved-state factory.
         */
        public final Set<String> keys;
        public final ViewModelComponentBuilder dependencies;

        /**
         * The raw ImmutableSet is stored as a Set<String> without a check, so its elements must be
         * class names.
         */
        @SuppressWarnings("unchecked")
        public FactoryArgs(
                Application application,
                ImmutableSet keys,
                ViewModelComponentBuilder dependencies) {
            this.application = application;
            this.keys = keys;
            this.dependencies = dependencies;
        }
    }
}

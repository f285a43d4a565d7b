package app.viewmodel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

import com.google.common.collect.ImmutableMap;

import java.util.Set;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * A class that creates ViewModels in two ways:
 *
 * <p>(1) ViewModels whose class names are not among the Hilt keys call into the delegate {@link
 * ViewModelProvider.Factory} to create their instances.
 *
 * <p>(2) ViewModels whose class names are among the Hilt keys call into the
 * {@link HiltSavedStateViewModelFactory} to create their instances.
 */
public final class HiltViewModelFactory implements ViewModelProvider.Factory {

    public final ViewModelProvider.Factory delegate;
    public final Set<String> keys;
    public final HiltSavedStateViewModelFactory createSavedStateHandleFactory;

    /**
     * Creates a {@link HiltViewModelFactory} with a {@link ViewModelProvider.Factory} delegate.
     * @param owner The {@link SavedStateRegistryOwner} for this factory.
     * @param defaultArgs The default args to pipe through to the ViewModel's {@link SavedStateHandle}
     * @param keys The Hilt ViewModel keys.
     * @param delegateFactory The delegate {@link ViewModelProvider.Factory}.
     * @param dependencies The builder of the component that provides the view models
     */
    public HiltViewModelFactory(
            @NonNull SavedStateRegistryOwner owner,
            @Nullable Bundle defaultArgs,
            @NonNull Set<String> keys,
            @NonNull ViewModelProvider.Factory delegateFactory,
            @NonNull ViewModelComponentBuilder dependencies) {
        // keys is kept as given, so a later change to the set changes which classes go to the Hilt
        // path.
        this.keys = keys;
        this.delegate = delegateFactory;
        // The saved-state factory is built once here and reused for every keyed create call.
        createSavedStateHandleFactory = new HiltSavedStateViewModelFactory(owner, defaultArgs, dependencies);
    }

    @Override
    @NonNull
    public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Matching is by fully qualified class name, so the key set must hold names as returned by
        // getName.
        if (keys.contains(modelClass.getName())) {
            return createSavedStateHandleFactory.create(modelClass);
        }
        return delegate.create(modelClass);
    }

    @Override
    @NonNull
    public final <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
        // The extras carry the store key, so two view models of one class get their own saved state.
        if (keys.contains(modelClass.getName())) {
            return createSavedStateHandleFactory.create(modelClass, extras);
        }
        return delegate.create(modelClass, extras);
    }

    /**
     * Interface for getting a map of ViewModel's.
     */
    public interface ViewModelEntryPoint {
        ImmutableMap getViewModelMap();
    }
}

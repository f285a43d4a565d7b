package app.viewmodel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.EntryPoints;


/**
 * Creates {@link ViewModel} instances using Hilt-injection and {@link SavedStateHandle} assisted
 * injection.
 */
@SuppressWarnings("ClassCanBeStatic")
public final class HiltSavedStateViewModelFactory
        extends AbstractSavedStateViewModelFactory {

    /**
     * Builds the view-model component (app.di.ViewModelModule in the app) over each new handle.
     */
    public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder componentHolder;

    /**
     * Constructs a new instance.
     * @param owner The SavedStateRegistryOwner for defining this factory
     * @param defaultArgs The arguments that will be passed into the {@link SavedStateHandle}
     * @param componentHolder The holder of ViewModel dependencies
     */
    public HiltSavedStateViewModelFactory(
            SavedStateRegistryOwner owner,
            Bundle defaultArgs,
            dagger.hilt.android.internal.builders.ViewModelComponentBuilder componentHolder) {
        super(owner, defaultArgs);
        this.componentHolder = componentHolder;
    }

    @NonNull
    @Override
    public final <T extends ViewModel> T create(
            @NonNull String key,
            @NonNull Class<T> modelClass,
            @NonNull SavedStateHandle handle) {
        // A new view-model component is built on every call, so each view model gets its own
        // handle and provider set.
        // The handle must not be null before the component can be built.
        handle.getClass();
        Object viewModelComponent = componentHolder.savedStateHandle(handle).build();
        // The map is keyed by fully qualified class name, the same form as the keys checked by
        // HiltViewModelFactory.
        ImmutableMap map =
                EntryPoints.get(
                        viewModelComponent,
                        HiltViewModelFactory.ViewModelEntryPoint.class)
                        .getViewModelMap();
        javax.inject.Provider provider = (javax.inject.Provider) map.get(modelClass.getName());
        // A key in HiltViewModelFactory without a matching map entry ends here as an
        // IllegalStateException.
        if (provider == null) {
            throw new IllegalStateException("Expected the @HiltViewModel-annotated class '"
                    + modelClass.getName()
                    + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
        }
        //noinspection unchecked
        return (T) provider.get();
    }

}

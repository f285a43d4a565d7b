/*
 * Abstract binding for a list screen that holds a RecyclerView, an included ButtonBarBinding and a
 * bindable LibraryViewModel2, which a subclass applies in setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel2.LibraryViewModel2;

public abstract class RecyclerListBinding extends ViewDataBinding {

    //**********************************************************************************************
    //
    //     FIELDS
    //
    //**********************************************************************************************

    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Filled from the constructor's emptyState argument.
     */
    @NonNull
    public final ButtonBarBinding toolbarInclude;

    @Bindable
    public LibraryViewModel2 viewModel;

    //**********************************************************************************************
    //
    //     METHODS
    //
    //**********************************************************************************************

    /**
     * constructor
     */
    public RecyclerListBinding(Object bindingComponent, View root, RecyclerView recyclerView, ButtonBarBinding emptyState) {
        // One observable local-field slot is reserved for the subclass.
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
        this.toolbarInclude = emptyState;
    }

    /**
     * The annotation permits null, so subclasses must cope with the view model being cleared.
     */
    public abstract void setViewModel(@Nullable LibraryViewModel2 viewModel);
}

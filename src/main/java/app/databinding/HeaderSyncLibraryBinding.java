/*
 * Abstract binding with no child view fields, only a bindable HeaderSyncLibraryViewModel that a
 * subclass applies through setViewModel and that getViewModel returns.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.HeaderSyncLibraryViewModel;

public abstract class HeaderSyncLibraryBinding extends ViewDataBinding {

    //**********************************************************************************************
    //
    //     FIELDS
    //
    //**********************************************************************************************

    @Bindable
    public HeaderSyncLibraryViewModel mViewModel;


    public HeaderSyncLibraryBinding(Object bindingComponent, View root) {
        // Zero observable local-field slots are reserved, so the base class tracks no observable
        // sources for this layout.
        super(bindingComponent, root, 0);
    }


    /**
     * FUNCTIONS
     */
    public abstract void setViewModel(@Nullable HeaderSyncLibraryViewModel viewModel);

    @Nullable
    public HeaderSyncLibraryViewModel getViewModel() {
        return mViewModel;
    }
}

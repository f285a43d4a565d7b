/*
 * Binds a clickable ConstraintLayout to a PlaylistDeleteViewModel. A tap goes through one
 * ClickCallback to onClick, which posts a Unit Event to the view model's result event LiveData.
 * The view model is read at click time, so executeBindings only attaches the callback on a full
 * rebind. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings takes and clears them under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import app.event.Event;
import app.viewmodel2.PlaylistDeleteViewModel;
import binding.ViewBindings;
import jp.alvono.recmusic.R;

public final class ImageStartBinding extends ItemBinding implements ClickCallback.ClickHandler {

    /**
     * Ids of the views mapped without a binding expression.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.image_start is mapped to slot 1 of the array mapBindings fills; slot 0 is the
        // tagged root.
        sViewsWithIds.put(R.id.image_start, 1);
    }

    public ImageStartBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);

        /*
         * Maps the layout's views and sets up the click callback of the root.
         */
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds);

        // Index 1 holds the R.id.image_start view and index 0 the root layout, matching the
        // two-slot count passed to mapBindings.
        ImageView imageStart = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root so it can be found from that view.
        setRootTag(root);

        // The source id 1 is passed back to onClick; this binding has only one click source,
        // so onClick ignores it.
        mCallback = new ClickCallback(this, 1);

        invalidateAll();
    }


    //**********************************************************************************************
    //
    //     FIELDS
    //
    //**********************************************************************************************

    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final ClickCallback mCallback;

    //**********************************************************************************************
    //
    //     CALLBACKS
    //
    //**********************************************************************************************

    @Override
    public final void onClick(int sourceId, @NonNull View view) {
        // Reading the field at click time lets a view model set later take effect without
        // re-attaching the callback. A null view model turns the tap into a no-op.
        PlaylistDeleteViewModel viewModel2 = this.viewModel;
        boolean flag = viewModel2 != null;
        if (flag) {
            // The event carries only Unit, so observers learn that a tap happened and get no item
            // data.
            viewModel2.getResultEvent().setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }


    //**********************************************************************************************
    //
    //     INTERFACE METHODS
    //
    //**********************************************************************************************

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // 57 is the view model's variable id; other ids return false. A value of the wrong type
        // for 57 fails with ClassCastException at the cast.
        if (57 == variableId) {
            this.setViewModel((PlaylistDeleteViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * FUNCTIONS
     */
    @Override
    public final void setViewModel(@Nullable PlaylistDeleteViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The value 1 marks the change, but executeBindings acts only on 2. This is enough
            // because onClick reads the view model itself.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any bit remains, including the initial value 2 before the first pass.
        synchronized(this) {
            return (this.mDirtyFlags != 0L);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending 1 is dropped in favour of the full
            // rebind.
            this.mDirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localField, @Nullable Object object, int fieldId) {
        // Nothing observable is registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taken and cleared under the same lock as the setters, so a change during binding
            // survives for the next pass. Example: flags of 3 after invalidateAll are impossible,
            // since it assigns 2; a later setViewModel only adds 1.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // the click callback is only bound on a full rebind
        if ((dirtyFlags & 2) != 0) {
            ViewBindings.setOnClick(this.rootLayout, this.mCallback);
        }
    }
}

/*
 * Binds a clickable ConstraintLayout row to a PlaylistItemViewModel2. A tap goes through one
 * ClickCallback to onClick, which wraps the view model's playlist item in an Event and posts it to
 * the view model's events LiveData. Because the view model is read at click time, executeBindings
 * only has to attach the callback, and only on a full rebind. setViewModel and invalidateAll set
 * bits in mDirtyFlags and request a rebind; executeBindings takes and clears the bits under the
 * object lock.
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
import app.viewmodel2.PlaylistItemViewModel2;
import binding.ViewBindings;
import jp.alvono.recmusic.R;

public final class ImageStartActionBinding extends SimpleStateBinding implements ClickCallback.ClickHandler {

    //**********************************************************************************************
    //
    //     FIELDS
    //
    //**********************************************************************************************

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 of the mapBindings result receives the view whose id is R.id.image_start.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_start, 1);
    }

    public ImageStartActionBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // Two slots: index 0 is the tagged root layout and index 1 is the R.id.image_start view.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds);

        ImageView imageStart = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Source id 1 is the only click source, so onClick does not look at it.
        this.mCallback = new ClickCallback(this, 1);

        invalidateAll();
    }

    /**
     * Field initializers run before the constructor body, so the constructor's invalidateAll has
     * already replaced this all-ones start with the value 2.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final ClickCallback mCallback;

    //**********************************************************************************************
    //
    //     CALLBACKS / CALLED BY LISTENERS
    //
    //**********************************************************************************************

    @Override
    public final void onClick(int sourceId, @NonNull View view) {
        // Because the field is read here rather than captured at bind time, a view model set later
        // takes effect without re-attaching the callback. A null view model makes the tap do
        // nothing.
        PlaylistItemViewModel2 viewModel2 = this.viewModel;
        boolean flag = viewModel2 != null;

        if (flag) {
            viewModel2.getEvents().setValue(new Event<>(viewModel2.getItemPlaylist()));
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
        // Other ids return false so the caller knows this binding did not take them.
        if (57 == variableId) {
            /**
             * 57 is the binding variable id of the view model.
             */
            this.setViewModel((PlaylistItemViewModel2) variable);
            variableSet  = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    //**********************************************************************************************
    //
    //     FUNCTIONS
    //
    //**********************************************************************************************

    /**
     * switch PlaylistItemViewModel2 instance
     */
    @Override
    public final void setViewModel(@Nullable PlaylistItemViewModel2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The value 1 marks the view model change. executeBindings acts only on the value 2,
            // and the binding still works because onClick reads the view model when tapped.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (this.mDirtyFlags != 0L);
        }
    }

    @Override
    public final boolean onFieldChange(int localField, @Nullable Object object, int fieldId) {
        // No observable fields are watched, so no field change ever asks for a rebind.
        return false;
    }

    public final void invalidateAll() {
        synchronized (this) {
            // This assigns the value 2 and discards any pending 1, since the full rebind covers
            // it.
            this.mDirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so changes made meanwhile are
            // kept for the next pass. Example: after setViewModel alone the flags are 1, and 1 & 2
            // = 0, so nothing is re-attached.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // the click callback is only bound on a full rebind
        if ((dirtyFlags & 2L) != 0L) {
            ViewBindings.setOnClick(this.rootLayout, this.mCallback);
        }
    }
}

/*
 * Makes the root layout of a start-image item clickable, so a tap posts the model's playlist as an
 * event through an item playlist view model. The click callback is attached once, on the first
 * bind after invalidateAll. Because it reads the model only when the click happens, later setModel
 * calls need no rebinding of the listener. The model field comes from the superclass, and no
 * LiveData is observed.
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
import app.viewmodel2.ItemPlaylistViewModel;
import binding.ViewBindings;
import jp.alvono.recmusic.R;

public final class StartImageBinding2 extends SingleObjectBinding implements ClickCallback.ClickHandler {
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    @Nullable
    public final ClickCallback clickCallback;

    /**
     * Bits: 1 means a model was set and 2 means invalidateAll was called. It stays all ones until
     * the constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        VIEW_IDS = new SparseIntArray();
        // The start image has no binding tag, so it is found by id at index 1 of the two-slot
        // bindings array.
        VIEW_IDS.put(R.id.image_start, 1);
    }

    public StartImageBinding2(@NonNull View view, @Nullable DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, VIEW_IDS));
    }

    private StartImageBinding2(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view);
        // The image is looked up for type checking only and is not kept.
        ImageView image = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // The callback must exist before invalidateAll, because the rebind it schedules attaches
        // this callback.
        this.clickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void setModel(@Nullable ItemPlaylistViewModel model) {
        this.mModel = model;
        synchronized (this) {
            // Bit 1 on its own does not change any view in executeBindings. The new model is
            // picked up by the next click.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        if (57 != variableId) {
            return false;
        }
        setModel((ItemPlaylistViewModel) value);
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only the invalidation bit re-attaches the listener. For example, setModel alone leaves
        // dirty value 1, and 1 & 2 is 0, so the root layout is not touched.
        if ((dirtyFlags & 2L) != 0L) {
            ViewBindings.setOnClick(this.rootLayout, this.clickCallback);
        }
    }

    @Override
    public final void onClick(int id, View view) {
        // A click before any model is set does nothing. Otherwise a new Event wraps the model's
        // current playlist.
        if (this.mModel != null) {
            ItemPlaylistViewModel model = this.mModel;
            model.getEventLive().setValue(new Event<>(model.getItemPlaylist()));
        }
    }
}

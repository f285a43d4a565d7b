/*
 * Makes the root of a player navigation row clickable, so a tap posts the row's music item as an
 * event through its item music view model. setModel and invalidateAll set dirty bits and request a
 * rebind. executeBindings then attaches a reused RootClickListener that points at the current
 * model, or clears the listener when there is no model. The model field comes from the superclass,
 * and no LiveData is observed, so onFieldChange never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.event.Event;
import app.viewmodel2.ItemMusicViewModel;
import binding.ViewBindings;
import jp.alvono.recmusic.R;

public final class PlayerNavBinding extends ItemArtistViewModel {
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    /**
     * Created on the first bind that has a model, then kept and only repointed at each new model.
     */
    public RootClickListener clickHandler;

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bits: 1 means a model was set and 2 means invalidateAll was called. Either bit causes the
     * click listener to be set again.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.image_last, 1);
        // These two views carry no binding tags, so they are found by id at indices 1 and 2 of the
        // three-slot bindings array.
        VIEW_IDS.put(R.id.text_next_label, 2);
    }

    public PlayerNavBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, VIEW_IDS));
    }

    private PlayerNavBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view);
        this.dirtyFlags = -1;
        // The image and label are looked up for type checking only and are not kept in fields.
        ImageView image = (ImageView) bindings[1];
        TextView label = (TextView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setModel(@Nullable ItemMusicViewModel model) {
        this.mModel = model;
        synchronized (this) {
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
        setModel((ItemMusicViewModel) value);
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so every field change is ignored.
        return false;
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        RootClickListener androidViewViewOnClickListener;
        synchronized (this) {
            mDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemMusicViewModel model = this.mModel;
        if ((3L & mDirtyFlags) != 0) {
            // A null model installs a null listener, which removes any earlier click handling from
            // the root layout.
            if (model != null) {
                if (this.clickHandler == null) {
                    androidViewViewOnClickListener = new RootClickListener();
                    this.clickHandler = androidViewViewOnClickListener;
                } else {
                    androidViewViewOnClickListener = this.clickHandler;
                }
                // Repointing the shared listener makes later clicks use the newest model without
                // allocating a new listener.
                androidViewViewOnClickListener.viewModel = model;
            } else {
                androidViewViewOnClickListener = null;
            }
        } else {
            androidViewViewOnClickListener = null;
        }
        if ((mDirtyFlags & 3L) != 0) {
            ViewBindings.setOnClick(this.rootLayout, androidViewViewOnClickListener);
        }
    }

    public static final class RootClickListener implements View.OnClickListener {
        public ItemMusicViewModel viewModel;

        /**
         * This listener is only installed when a model is present, so the model is set whenever
         * this runs from the root layout.
         */
        @Override
        public final void onClick(View view) {
            ItemMusicViewModel model = this.viewModel;
            // Each click posts a new Event that wraps the model's current music item.
            model.getMusicLiveData().setValue(new Event<>(model.getItemMusic()));
        }
    }
}

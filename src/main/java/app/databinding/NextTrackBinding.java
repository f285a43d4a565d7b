/*
 * Binds a next-track row to a PlaylistViewModel, so that clicking the root layout posts the
 * model's playlist event. Setting the model sets dirty bit 1 and invalidateAll sets bit 2;
 * executeBindings re-attaches the click listener whenever either bit is pending. No LiveData or
 * observable field is watched, so onFieldChange never marks anything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.R;

import app.viewmodel2.PlaylistViewModel;
import app.event.Event;
import binding.ViewBindings;

public final class NextTrackBinding
extends ViewModelOneBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Cached across passes; a rebind only swaps the view model it points at.
     */
    public OnClickListenerImpl mDataModelOnClickAndroidViewViewOnClickListener;
    /**
     * The -1 start is replaced by 2 in the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        // Slots 1 and 2 of the three-slot array are found by id; only slot 0, the root, is kept as
        // a field here.
        sparseIntArray.put(R.id.image_last, 1);
        sViewsWithIds.put(R.id.text_next_label, 2);
    }

    public NextTrackBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    private NextTrackBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags under one lock, so a change arriving during this pass
            // sets fresh bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        OnClickListenerImpl onClickListenerImpl = null;
        PlaylistViewModel playlistViewModel = this.mDataModel;
        // Example: after setDataModel the flags are 1, and 1 & 3 is nonzero, so the listener is
        // reused or created and reattached. With a null model it stays null, and null is passed to
        // setOnClick.
        long dataModelFlags = dirtyFlags & 3L;
        if (dataModelFlags != 0L && playlistViewModel != null) {
            onClickListenerImpl = this.mDataModelOnClickAndroidViewViewOnClickListener;
            if (onClickListenerImpl == null) {
                onClickListenerImpl = new OnClickListenerImpl();
                this.mDataModelOnClickAndroidViewViewOnClickListener = onClickListenerImpl;
            }
            onClickListenerImpl.value = playlistViewModel;
        }
        if (dataModelFlags != 0L) {
            ViewBindings.setOnClick(this.rootLayout, onClickListenerImpl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can need a rebind.
        return false;
    }

    @Override
    public void setDataModel(@Nullable PlaylistViewModel playlistViewModel) {
        this.mDataModel = playlistViewModel;
        synchronized (this) {
            // Locked because executeBindings reads and clears the same field.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 57 is accepted; any other id returns false and changes nothing.
        if (57 != variableId) {
            return false;
        }
        this.setDataModel((PlaylistViewModel) variable);
        return true;
    }

    public static final class OnClickListenerImpl
    implements View.OnClickListener {
        public PlaylistViewModel value;

        @Override
        public void onClick(View view) {
            PlaylistViewModel playlistViewModel = this.value;
            // Posts the view model's playlist at click time, not the value when the
            // listener was bound.
            playlistViewModel.getPlaylistEvents().setValue(new Event<>(playlistViewModel.getPlaylist()));
        }
    }

}

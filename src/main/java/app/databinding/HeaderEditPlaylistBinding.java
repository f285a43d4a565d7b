/*
 * Binds the edit-playlist header layout to a HeaderEditPlaylistViewModel. The thumbnail's enabled
 * state follows the model's enabled LiveData, a thumbnail click posts the model's delete event,
 * and a playlistName click posts its edit event. Setters, LiveData callbacks and invalidateAll
 * each OR a bit into mDirtyFlags and request a rebind: bit 1 means the enabled LiveData changed,
 * bit 2 means a new view model, and bit 4 means a full refresh. executeBindings then takes and
 * clears those bits and updates only the views whose inputs changed.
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
import androidx.lifecycle.LiveData;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.HeaderEditPlaylistViewModel;

import binding.TextViewBindings;
import binding.ViewBindings;
import app.event.Event;
import kotlin.Unit;

public final class HeaderEditPlaylistBinding
extends EditPlaylistHeaderBinding {
    /**
     * Maps button_edit_my_playlist to slot 3 of the four-slot array that mapBindings fills; slots
     * 0 to 2 hold the root and the two views cast in the private constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 4 before any pass runs.
     */
    public long mDirtyFlags = -1;
    /**
     * Cached across passes and attached to thumbnail; a rebind only swaps the view model it points
     * at.
     */
    public OnClickListenerImpl mBoundView0ClickListenerImpl;
    /**
     * Cached across passes and attached to playlistName; a rebind only swaps the view model it
     * points at.
     */
    public OnClickListenerImpl1 mBoundView2ClickListenerImpl;

    static {
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.button_edit_my_playlist, 3);
    }

    public HeaderEditPlaylistBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    private HeaderEditPlaylistBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(view, (ImageView) bindings[2], (TextView) bindings[1], dataBindingComponent);
        this.thumbnail.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.playlistName.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void setHeaderViewModel(@Nullable HeaderEditPlaylistViewModel headerViewModel) {
        this.mHeaderViewModel = headerViewModel;
        // Flag updates are locked because executeBindings reads and clears the same field.
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under one lock, so a change arriving during this pass sets
        // new bits for the next pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HeaderEditPlaylistViewModel viewModel = this.mHeaderViewModel;
        // Any of bits 1, 2 or 4 forces the enabled state to be re-read. For example, a LiveData
        // change alone (bits = 1) refreshes setEnabled, because 1 & 7 is nonzero, but leaves the
        // listeners and the drawable size untouched, because 1 & 6 and 1 & 4 are zero.
        long enabledFlags = 7L & dirtyFlags;
        boolean enabled = false;
        OnClickListenerImpl thumbnailListener = null;
        OnClickListenerImpl1 playlistNameListener;
        if (enabledFlags != 0L) {
            // Listeners are refreshed only for a new view model or a full refresh (mask 6); with a
            // null model both stay null and null is passed to setOnClick below.
            if ((dirtyFlags & 6L) != 0L && viewModel != null) {
                playlistNameListener = this.mBoundView2ClickListenerImpl;
                if (playlistNameListener == null) {
                    playlistNameListener = new OnClickListenerImpl1();
                    this.mBoundView2ClickListenerImpl = playlistNameListener;
                }
                playlistNameListener.value = viewModel;
                thumbnailListener = this.mBoundView0ClickListenerImpl;
                if (thumbnailListener == null) {
                    thumbnailListener = new OnClickListenerImpl();
                    this.mBoundView0ClickListenerImpl = thumbnailListener;
                }
                thumbnailListener.value = viewModel;
            } else {
                playlistNameListener = null;
                thumbnailListener = null;
            }
            LiveData enabledLiveData = viewModel != null ? viewModel.getEnabledState() : null;
            // Slot 0 is the same local field id that onFieldChange checks; a new or null LiveData
            // here replaces the previous observation.
            this.updateLiveDataRegistration(0, enabledLiveData);
            // A null LiveData or a null value unboxes to false, which disables the thumbnail.
            enabled = ViewDataBinding.safeUnbox(enabledLiveData != null ? (Boolean) enabledLiveData.getValue() : null);
        } else {
            playlistNameListener = null;
        }
        if (enabledFlags != 0L) {
            this.thumbnail.setEnabled(enabled);
        }
        if ((dirtyFlags & 6L) != 0L) {
            ViewBindings.setOnClick(this.thumbnail, thumbnailListener);
            ViewBindings.setOnClick(this.playlistName, playlistNameListener);
        }
        // The drawable size is applied only on a full refresh (bit 4), since it comes from a
        // dimension resource rather than the view model.
        if ((dirtyFlags & 4L) != 0L) {
            TextView textView = this.playlistName;
            TextViewBindings.setResizeDrawableSize(textView, textView.getResources().getDimension(R.dimen.ic_base_size));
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
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only slot 0, the enabled LiveData, is observed; fieldId 0 marks bit 1 so the next pass
        // re-reads it.
        if (localFieldId != 0) {
            return false;
        }
        LiveData enabledLiveData = (LiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 57 is accepted; any other id returns false and changes nothing.
        if (57 != variableId) {
            return false;
        }
        this.setHeaderViewModel((HeaderEditPlaylistViewModel) variable);
        return true;
    }

    public static final class OnClickListenerImpl
    implements View.OnClickListener {
        public HeaderEditPlaylistViewModel value;

        @Override
        public void onClick(View view) {
            // Each click posts a new Event carrying Unit to the model's delete event.
            this.value.getDeleteEvent().setValue(new Event<>(Unit.INSTANCE));
        }
    }

    public static final class OnClickListenerImpl1
    implements View.OnClickListener {
        public HeaderEditPlaylistViewModel value;

        @Override
        public void onClick(View view) {
            // Each click posts a new Event carrying Unit to the model's edit event.
            this.value.getEditEvent().setValue(new Event<>(Unit.INSTANCE));
        }
    }

}

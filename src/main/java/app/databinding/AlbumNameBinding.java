/*
 * Binds an album-name row to a playlist-detail item view model by watching that item's image URL
 * LiveData and loading it into the jacket image. Setting the item, calling invalidateAll or a
 * LiveData change each set a bit in dirtyFlags and request a rebind. executeBindings then takes
 * and clears the bits under the lock, re-registers the LiveData and pushes the current URL to the
 * image. The title text view is only looked up and handed to the base class, not bound here.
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
import androidx.lifecycle.MediatorLiveData;

import app.viewmodel2.MyPlaylistDetailViewModel4;
import binding.ImageBindings;
import jp.alvono.recmusic.R;

public final class AlbumNameBinding extends BaseItemBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    /**
     * Bits: 1 means the image URL LiveData changed, 2 means a new item was set and 4 means
     * invalidateAll was called. It starts as all ones until the constructor's invalidateAll
     * replaces it.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        // The album-name text has no binding tag, so it is found by id and placed at index 2 of
        // the bindings array.
        VIEW_IDS.put(R.id.text_album_name, 2);
    }

    public AlbumNameBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // The array has three slots: the root layout at 0, the tagged jacket image at 1 and the
        // id-mapped text at 2.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, VIEW_IDS));
    }

    private AlbumNameBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (ImageView) bindings[1], (TextView) bindings[2]);
        // Clearing the binding tags that mapBindings used to locate these views leaves the views'
        // tags free for other use.
        this.jacket.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setItem(@Nullable MyPlaylistDetailViewModel4 item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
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
        setItem((MyPlaylistDetailViewModel4) value);
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Local field 0 is the slot registered for the image URL LiveData in executeBindings.
        return onChangeItemImageUrl((MediatorLiveData) object, fieldId);
    }

    private boolean onChangeItemImageUrl(MediatorLiveData<String> data, int fieldId) {
        // A field id of 0 means the whole LiveData value changed, which is the only change that
        // matters here.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long currentDirtyFlags;
        synchronized (this) {
            currentDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MyPlaylistDetailViewModel4 item = this.item;
        String imageUrl = null;
        // Mask 7 covers all three dirty bits, so any change re-reads the URL. For example, setItem
        // sets bit 2, and 2 & 7 is nonzero, so the new item's LiveData is registered in slot 0 and
        // its value is loaded.
        if ((7 & currentDirtyFlags) != 0) {
            LiveData<String> data = item != null ? item.getImageUrl() : null;
            // Re-registering swaps the observer from the previous item's LiveData to the new one,
            // and a null argument just drops the old observer.
            updateLiveDataRegistration(0, data);
            if (data != null) {
                imageUrl = data.getValue();
            }
        }
        if ((7 & currentDirtyFlags) != 0) {
            // A null URL, from a null item or an empty LiveData, is still passed on, so the image
            // adapter decides what to show.
            ImageBindings.setImageUrlJacket(this.jacket, imageUrl);
        }
    }

    @Nullable
    public MyPlaylistDetailViewModel4 getItem() {
        return item;
    }
}

/*
 * Binds an album header row whose only behaviour is a click on the root. The click posts the album
 * into the model's LiveData. setViewModel stores the AlbumViewModel, sets 0x1 and schedules a
 * rebind, and invalidateAll sets 0x2. executeBindings then points one cached click listener at the
 * current model and attaches it to the root. No observable fields are registered, so rebinds
 * follow only setViewModel or invalidateAll.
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
import app.viewmodel2.AlbumViewModel;
import binding.ViewBindings;
import jp.alvono.recmusic.R;

public final class HeaderLastPlayAddAlbumBinding extends ModelValueBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // image_last and text_next_label fill slots 1 and 2 by id, and slot 0 is the root, three
        // slots in all.
        sViewsWithIds.put(R.id.image_last, 1);
        sViewsWithIds.put(R.id.text_next_label, 2);
    }
    /**
     * Built on the first bind with a non-null model and reused on later binds, where only its
     * value is replaced.
     */
    public ClickListenerImpl mModelOnClickListener;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public HeaderLastPlayAddAlbumBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private HeaderLastPlayAddAlbumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ImageView imageLast = (ImageView) bindings[1];
        TextView textNextLabel = (TextView) bindings[2];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit, and during construction it replaces the all-ones
            // starting value.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so every field change is ignored and no rebind results.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 57 carries the AlbumViewModel, and any other id returns false.
        if (57 == variableId) {
            setViewModel((AlbumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AlbumViewModel model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickListenerImpl itemAlbumViewModelAndroidViewViewOnClickAndroidViewViewOnClickItem = null;
        AlbumViewModel item = mModel;

        // 0x3 covers both a new model and a full invalidate. With a null model the cached listener
        // is left as it is, and null is passed to setOnClick.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
                // one cached listener forwards clicks to the model
                itemAlbumViewModelAndroidViewViewOnClickAndroidViewViewOnClickItem = mModelOnClickListener;
                if (itemAlbumViewModelAndroidViewViewOnClickAndroidViewViewOnClickItem == null) {
                    itemAlbumViewModelAndroidViewViewOnClickAndroidViewViewOnClickItem = new ClickListenerImpl();
                    mModelOnClickListener = itemAlbumViewModelAndroidViewViewOnClickAndroidViewViewOnClickItem;
                }
                itemAlbumViewModelAndroidViewViewOnClickAndroidViewViewOnClickItem.value = item;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both dirty bits fall inside this mask, so every rebind sets the root's click
            // listener again.
            ViewBindings.setOnClick(this.mboundView0, itemAlbumViewModelAndroidViewViewOnClickAndroidViewViewOnClickItem);
        }
    }
    // Listener Stub Implementations
    public static final class ClickListenerImpl implements View.OnClickListener {
        public AlbumViewModel value;

        @Override
        public void onClick(View arg0) {
            // The album is read from the model when the row is tapped, not when it is bound. Each
            // tap wraps it in a new Event.
            AlbumViewModel value = this.value;
            value.getAlbumLiveData().setValue(new Event<>(value.getAlbum()));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

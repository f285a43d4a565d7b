/*
 * Binds an album item whose whole root layout is clickable to an ItemAlbumViewModel; a click posts
 * the view model's album, read at click time, as an Event on its album state LiveData. The image
 * view is found by id in slot 1, and only the root layout is kept. Setting the view model marks
 * bit 0x1 and invalidating marks 0x2; executeBindings attaches the click callback only on 0x2.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
import jp.alvono.recmusic.model.ItemAlbum;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.alvono.recmusic.R;
import app.viewmodel2.ItemAlbumViewModel;
import callback.ClickCallback;
import app.event.Event;
import binding.ViewBindings;

public final class ImageStartBinding2 extends ItemBinding2 implements ClickCallback.ClickHandler {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The image has no binding tag, so it is found by its id and placed in slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_start, 1);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidate; the constructor's invalidateAll
     * sets 0x2 for the first pass.
     */
    public long mDirtyFlags = -1L;
    public  ImageStartBinding2(@NonNull final View root, @Nullable final androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ImageStartBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root);
        ImageView imageStart = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Handler id 1, which onClick ignores.
        mClickHandler = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No LiveData or observable is registered, so there is never a field change to report.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setViewModel((ItemAlbumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is not tested in executeBindings, so the rebind writes nothing; a new model is still
     * used because onClick reads item at each click.
     */
    @Override
    public final void setViewModel(@Nullable final ItemAlbumViewModel ViewModel) {
        this.item = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindings.setOnClick(this.rootLayout, this.mClickHandler);
        }
    }
    @Nullable
    public final ClickCallback mClickHandler;
    /**
     * Does nothing without a view model. Otherwise the album state LiveData is cast to
     * MutableLiveData so the current album can be set on it.
     */
    @Override
    public final void onClick(int handlerId, android.view.View view) {
        final ItemAlbumViewModel viewModel = item;
        if (viewModel != null) {
            ((MutableLiveData<Event<ItemAlbum>>) viewModel.getAlbumState()).setValue(new Event<>(viewModel.getItemAlbum()));
        }
    }

    @Nullable
    public ItemAlbumViewModel getViewModel() {
        return item;
    }
}

/*
 * Makes the whole header row clickable: a click launches FetchPlaylistDetail as a coroutine in the
 * view model's viewModelScope. setViewModel only stores the model and sets bit 1. The click
 * callback goes onto the root ConstraintLayout once, on a full invalidation (bit 2). onClick reads
 * the viewModel field at click time, so a later setViewModel takes effect without rebinding the
 * listener.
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
import androidx.lifecycle.ViewModelKt;

import binding.ViewBindings;
import jp.alvono.recmusic.R;
import callback.ClickCallback;
import app.viewmodel2.FetchPlaylistDetail;
import app.viewmodel2.MyPlaylistDetailViewModel2;

public final class HeaderEditPlaylistDetailBinding extends BindableItemBinding implements ClickCallback.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    public final ClickCallback mCallback1;
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.image_start, 1);
    }

    public HeaderEditPlaylistDetailBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Two slots: the root layout at 0 and image_start at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private HeaderEditPlaylistDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // The cast throws ClassCastException if the layout puts another view type at image_start.
        ImageView imageStart = (ImageView) bindings[1];
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        this.mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean hasPending;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                hasPending = true;
            } else {
                hasPending = false;
            }
        }
        return hasPending;
    }

    @Override
    public final void setViewModel(@Nullable MyPlaylistDetailViewModel2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 1 is not in the mask executeBindings checks, so a new view model changes nothing
            // on screen; the next click simply uses it.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit that attaches the click listener.
            this.mDirtyFlags = (long) 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 57 is accepted; a value of another type throws ClassCastException.
        switch (variableId) {
            case 57:
                setViewModel((MyPlaylistDetailViewModel2) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View viewClicked) {
        boolean hasListeners;
        MyPlaylistDetailViewModel2 myPlaylistDetailViewModel2 = this.viewModel;
        if (myPlaylistDetailViewModel2 != null) {
            hasListeners = true;
        } else {
            hasListeners = false;
        }
        if (hasListeners) {
            // The coroutine starts with EmptyCoroutineContext and default start in the view
            // model's viewModelScope, so it is cancelled when that view model is cleared.
            if (myPlaylistDetailViewModel2 != null) {
                // Starts the playlist detail coroutine in the view model's scope.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(myPlaylistDetailViewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new FetchPlaylistDetail(myPlaylistDetailViewModel2, null));
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only a full invalidation attaches the callback.
        if ((dirtyFlags & 2) != 0) {
            ViewBindings.setOnClick(this.mboundView0, this.mCallback1);
        }
    }
}

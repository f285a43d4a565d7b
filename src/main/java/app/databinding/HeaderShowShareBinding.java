/*
 * Makes the whole header row clickable, so a click calls load() on whatever BaseViewModel is set
 * at that moment. setViewModel only stores the model and sets bit 1. The click callback is
 * attached to the root ConstraintLayout once, on a full invalidation (bit 2). A click with no view
 * model does nothing.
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

import binding.ViewBindings;
import jp.alvono.recmusic.R;
import callback.ClickCallback;
import app.viewmodel2.BaseViewModel;

public final class HeaderShowShareBinding extends SimpleViewModelBinding implements ClickCallback.ClickHandler {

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

    public HeaderShowShareBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Two slots: the root layout at 0 and image_start at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private HeaderShowShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ImageView imageStart = (ImageView) bindings[1];
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        this.mCallback1 = new ClickCallback(this, 1);
        // Replaces the all-ones start value with bit 2, so the first pass attaches the click
        // listener.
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
    public final void setViewModel(@Nullable BaseViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 1 is not checked by executeBindings; the new model is picked up by the next
            // click.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 57:
                // Only id 57 is accepted; a value that is not a BaseViewModel throws
                // ClassCastException.
                setViewModel((BaseViewModel) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observed.
        return false;
    }

    @Override
    public final void onClick(int sourceId, View viewClicked) {
        boolean hasListeners;
        BaseViewModel baseViewModel = this.viewModel;
        if (baseViewModel != null) {
            hasListeners = true;
        } else {
            hasListeners = false;
        }
        if (hasListeners) {
            if (baseViewModel != null) {
                // Called on the main thread from the click; what load() starts is up to the view
                // model.
                baseViewModel.load();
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
        // Only a full invalidation attaches the listener.
        if ((dirtyFlags & 2) != 0) {
            ViewBindings.setOnClick(this.mboundView0, this.mCallback1);
        }
    }
}

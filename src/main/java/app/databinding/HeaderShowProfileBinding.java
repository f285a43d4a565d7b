/*
 * Binds a profile header row so that a tap on its root layout posts the view model's playlist as
 * an event on the model's result LiveData. One ClickCallback is created in the constructor and
 * attached only on a full invalidate. The model is read when the tap happens, so replacing the
 * model needs no listener rebind. Nothing is observed, so field changes never mark this binding
 * dirty.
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
import callback.ClickCallback;
import app.event.Event;
import jp.alvono.recmusic.R;
import app.viewmodel2.PlaylistItemViewModel;

public final class HeaderShowProfileBinding extends ViewModelTwoBinding implements ClickCallback.ClickHandler {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    @Nullable
    public final ClickCallback callback0;
    /**
     * Bit 1 marks a new view model and bit 2 a full invalidate; -1 starts with every bit set.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean isChange;
        if (57 == variableId) {
            setViewModel((PlaylistItemViewModel) value);
            isChange = true;
        } else {
            isChange = false;
        }
        return isChange;
    }

    @Override
    public final void onClick(int index, View view) {
        PlaylistItemViewModel viewModel = this.dataModel;
        if (viewModel != null) {
            viewModel.getResultData().setValue(new Event<>(viewModel.getPlaylist()));
        }
    }

    @Override
    public final void setViewModel(@Nullable PlaylistItemViewModel viewModel) {
        this.dataModel = viewModel;
        synchronized (this) {
            // Bit 1 never passes the 2 mask in executeBindings, so a model change leaves the
            // listener as it is.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // True only after invalidateAll, including the call from the constructor.
        if ((dirtyFlags & ((long) 2)) != 0) {
            ViewBindings.setOnClick(this.rootLayout, this.callback0);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = (long) 2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    public HeaderShowProfileBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Two slots: 0 is the root layout and 1 is the start image found through viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    // The views are looked up once and handed over here.
    private HeaderShowProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // The start image is looked up but not kept.
        ImageView imageStart = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        super.setRootTag(root);
        // Must be assigned before the first executeBindings, which invalidateAll schedules next.
        this.callback0 = new ClickCallback(this, 1);
        invalidateAll();
    }

    static {
        viewIdMap.put(R.id.image_start, 1);
    }
}

/*
 * Binds a progress overlay whose container swallows touches: the touch callback returns true, so
 * events stop at the overlay and do not reach views behind it. It has no binding variables, so its
 * only rebind work is attaching the touch listener after invalidateAll sets bit 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.R;
import callback.BindingTouchListener;

public final class ProgressOverlayBinding extends ProgressOverlayBindingBase implements BindingTouchListener.TouchCallback {

    @Override
    public final boolean _internalCallbackOnTouch() {
        // Returns true for each touch, marking the event handled.
        return true;
    }

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Pending rebind bit: 1 everything.
    public long dirtyFlags = -1;

    @Nullable
    public final BindingTouchListener touchListener;

    static {
        // Registers the progress bar's id at slot 1 so mapBindings places it in bindings[1].
        sViewsWithIds.put(R.id.progressBar, 1);
    }

    public ProgressOverlayBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Two slots: the tagged container at 0 and the id-mapped progress bar at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in the layout.
    private ProgressOverlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[0]);
        ProgressBar progressBar = (ProgressBar) bindings[1];
        this.container.setTag((Object) null);
        setRootTag(view);
        this.touchListener = new BindingTouchListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags2 & 1) != 0) {
            // Attached only on a full refresh, since no setter sets bit 1.
            this.container.setOnTouchListener(this.touchListener);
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
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Stores nothing and returns true for any id, so callers setting a variable never see it
        // refused.
        return true;
    }
}

/*
 * Binds a layout whose root ConstraintLayout holds a FrameLayout that serves as a fragment
 * container. No expressions are evaluated, so the binding only tracks whether a pass is pending.
 * The constructor sets dirtyFlags to 2 through invalidateAll. executeBindings then only clears it,
 * after which hasPendingBindings reports false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.PlayerActivityViewModel;

public final class FragmentContainerBinding extends PlainLayoutBinding {

    /**
     * Puts the container's resource id at slot 1 of the mapBindings array, so that view is found
     * by id instead of by a binding tag.
     */
    @Nullable public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.fragment_container, 1);
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 2 before any
     * pass.
     */
    public long dirtyFlags = -1L;


    public FragmentContainerBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {

        super(bindingComponent, view);

        // Fills a two-element array: slot 0 is the root layout, and slot 1 is the view located
        // through viewIdMap.
        Object[] bindings = mapBindings(bindingComponent, view, 2, null, viewIdMap);

        FrameLayout fragmentContainer = (FrameLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void refresh(){ return;}

    @Override
    public final void executeBindings() {
        // Uses the same lock as invalidateAll and hasPendingBindings, so flag writes are seen
        // across threads.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 57 is reported as set; any other id returns false, telling the caller the variable is
        // not part of this layout.
        if (57 == variableId) {
            // The view model is accepted but not bound to any view
            PlayerActivityViewModel viewModel = (PlayerActivityViewModel) variable;

        } else {
            variableSet = false;
        }

        return variableSet;
    }
}

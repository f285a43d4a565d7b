/*
 * Binds the playlist edit list screen: a recycler view plus an included toolbar layout. The
 * constructor maps three slots, registers the toolbar as a child and invalidates. executeBindings
 * has no expressions of its own, so it only clears dirtyFlags and runs the toolbar's pending
 * bindings. setViewModel only stores the view model field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import jp.alvono.recmusic.R;

import app.viewmodel2.LibraryViewModel2;

public final class FragmentEditMyPlaylistListBinding extends RecyclerListBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * Bits: 1 toolbar child changed, 4 full invalidate. It starts with all bits set until the
     * constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    static {
        INCLUDES.setIncludes(0, new String[]{"toolbar_left_right_button"}, new int[]{1}, new int[]{R.layout.toolbar_left_right_button});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.rv_my_playlist, 2);
    }

    public FragmentEditMyPlaylistListBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, VIEW_ID_MAP));
    }

    private FragmentEditMyPlaylistListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        super(bindingComponent, view, (RecyclerView) bindings[2], (ButtonBarBinding) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setContainedBinding(this.toolbarInclude);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 57 is accepted; any other id returns false.
        if (57 != variableId) {
            return false;
        }
        setViewModel((LibraryViewModel2) value);
        return true;
    }

    @Override
    public void setViewModel(@Nullable LibraryViewModel2 libraryViewModel2) {
        // Only the field is stored: no dirty bit is set and no rebind is requested here.
        this.viewModel = libraryViewModel2;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0, the toolbar child, is the only one handled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeToolbarInclude((ButtonBarBinding) object, fieldId);
    }

    private boolean onChangeToolbarInclude(ButtonBarBinding buttonBarBinding, int i) {
        if (i != 0) {
            // Only field id 0 marks the binding dirty.
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Everything is cleared in one step, because the only remaining work is the child's
            // own pass.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 4 and also invalidates the toolbar child, so both are rebound on the
            // next pass.
            this.dirtyFlags = 4;
        }
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar pass keeps this binding reporting dirty.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar shares this binding's lifecycle owner.
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }
}

/*
 * Binds a settings list screen whose only bound content is the included toolbar. The constructor
 * links the toolbar binding and invalidates everything. executeBindings only clears the dirty
 * flags and runs the toolbar's pending bindings, since no view here reads a variable.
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
import jp.alvono.recmusic.ui.viewmodel.SettingViewModel;

public final class FragmentSettingBinding extends RecyclerListBinding3 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root ConstraintLayout, 1 the included toolbar binding, and 2 the
        // list found by view id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_default"},
            new int[] {1},
            new int[] {R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_setting, 2);
    }
    public long mDirtyFlags = -1L;

    public FragmentSettingBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[2]
            , (PlaybackControlsBinding) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-pass bit; like the other bits, it only makes hasPendingBindings
            // report work and triggers a pass that runs the toolbar.
            mDirtyFlags = 0x4L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
    // Id 57 is accepted and returns true, but the value is only cast and not kept, so a value of
    // another type throws ClassCastException and a SettingViewModel changes nothing.
    if (57 == variableId) {
        SettingViewModel vm = (SettingViewModel) variable;
    }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    // Nothing in this layout reads the view model.
    @Override
    public final void unbindContent() {
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the toolbar; a whole-object change, field id 0, sets bit 0x1, and
                // returning true asks for a rebind.
                return onChangeToolbar((PlaybackControlsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(PlaybackControlsBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // No bit is tested, so the flags are simply cleared under the lock, and hasPendingBindings
        // reports nothing of its own until the next change.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The toolbar's bindings run on every pass, whatever bit triggered it.
        executeBindingsOn(toolbar);
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}

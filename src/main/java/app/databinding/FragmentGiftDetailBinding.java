/*
 * Binds a screen with a root ConstraintLayout, an included default toolbar and a ComposeView,
 * using the AndroidX data binding runtime. The constructor maps the views into a three-slot array,
 * passes the ComposeView and the toolbar binding (as bottomBar) to ComposeHostBinding, and marks
 * the binding dirty. mDirtyFlags is guarded by the binding's monitor and tracks only two things: a
 * toolbar change (0x1) and a full invalidate (0x2). Each rebind clears it and delegates to the
 * toolbar binding, and no content is set on the ComposeView here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.alvono.recmusic.R;

public final class FragmentGiftDetailBinding extends ComposeHostBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 includes toolbar_default at slot 1, and the ComposeView is mapped by id to slot
        // 2, giving three slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_default"},
            new int[] {1},
            new int[] {R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.compose_view, 2);
    }

    public FragmentGiftDetailBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentGiftDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included toolbar binding in slot 1 is cast to PlaybackControlsBinding and becomes
        // bottomBar.
        super(bindingComponent, root, (ComposeView) bindings[2], (PlaybackControlsBinding) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Sends the toolbar binding's rebind requests through this binding.
        setContainedBinding(this.bottomBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit. The constructor's call replaces the all-ones initial
            // value with it.
            mDirtyFlags = 0x2L;
        }
        bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar binding also counts as pending here.
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomBar((PlaybackControlsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBottomBar(PlaybackControlsBinding BottomBar, int fieldId) {
        // Only a whole-object change (fieldId 0) of the toolbar binding sets 0x1 and returns true,
        // which asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down, so the toolbar binding observes LiveData under the same
        // lifecycle.
        bottomBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as handled. The value is not kept, and no rebind is
        // requested.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing on this screen reads the flags, so they are cleared before the toolbar's
            // bindings run.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottomBar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

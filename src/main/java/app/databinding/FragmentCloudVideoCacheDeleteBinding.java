/*
 * Binds a screen layout with a root ConstraintLayout, an included left/right-button toolbar and a
 * RecyclerView, using the AndroidX data binding runtime. The constructor maps the inflated views
 * into a three-slot array and passes the RecyclerView and the included ButtonBarBinding to
 * ListWithFooterBinding. It then marks everything dirty. Dirty state lives in mDirtyFlags and is
 * guarded by synchronizing on the binding. Each rebind clears the flags and delegates to the
 * included binding, so the only views updated here belong to that toolbar.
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
import jp.alvono.recmusic.ui.viewmodel.CloudVideoCacheDeleteViewModel;

public final class FragmentCloudVideoCacheDeleteBinding extends ListWithFooterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes the toolbar_left_right_button layout, and its binding goes
        // into slot 1. The count of 3 is the size of the bindings array built in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_left_right_button"},
            new int[] {1},
            new int[] {R.layout.toolbar_left_right_button});
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is found by id and stored in slot 2.
        sViewsWithIds.put(R.id.rv_cloud_video_cache, 2);
    }

    public FragmentCloudVideoCacheDeleteBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree once and returns three entries, indexed as set up in
        // the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentCloudVideoCacheDeleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the included toolbar's binding, which the base class receives as footer.
        super(bindingComponent, root, (RecyclerView) bindings[2], (ButtonBarBinding) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Makes the included binding send its rebind requests through this binding.
        setContainedBinding(this.footer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the 0x4 bit means rebind everything, while onChangeFooter sets 0x1. When the
            // constructor calls this, it replaces the all-ones initial value.
            mDirtyFlags = 0x4L;
        }
        // Invalidates the child as well, so the next pass rebinds its views too.
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the included footer binding, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFooter((ButtonBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFooter(ButtonBarBinding Footer, int fieldId) {
        // fieldId 0 is the whole-object change id. Any other property id is ignored and returns
        // false.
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
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 57 is reported as handled once the value casts to CloudVideoCacheDeleteViewModel. A
        // value of another type throws ClassCastException, and any other id returns false.
        if (57 == variableId) {
            CloudVideoCacheDeleteViewModel viewModel = (CloudVideoCacheDeleteViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because no view of this layout depends on
            // them.
            mDirtyFlags = 0;
        }
        // Runs the included toolbar's pending bindings as part of this pass.
        executeBindingsOn(footer);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

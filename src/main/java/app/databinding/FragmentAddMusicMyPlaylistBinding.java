/*
 * Binds a fragment layout that holds a RecyclerView and an included toolbar_left_right_button
 * header, with no bound values of its own beyond driving that header. The constructor maps the
 * inflated views into a three-slot array: root at 0, header include at 1, list at 2. It then
 * registers the header as a contained binding and marks everything dirty. From then on
 * executeBindings, invalidateAll, hasPendingBindings and setLifecycleOwner each pass through to
 * the header, so the two bindings stay in step.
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
import app.viewmodel2.MyPlaylistDetailViewModel3;

public final class FragmentAddMusicMyPlaylistBinding extends RecyclerListBinding2 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Bit 0x1 marks a header change and 0x4 a full rebind; the constructor's invalidateAll
     * replaces the initial -1 with 4.
     */
    public long dirtyFlags = -1L;

    static {
        // The root (slot 0) includes toolbar_left_right_button, whose binding goes to slot 1.
        includedLayouts.setIncludes(0, new String[]{"toolbar_left_right_button"}, new int[]{1},
                new int[]{R.layout.toolbar_left_right_button});
        viewIdMap = new SparseIntArray();
        // The list has an id but no binding tag, so mapBindings finds it by id and puts it in slot
        // 2.
        viewIdMap.put(R.id.rv_my_playlist, 2);
    }

    public FragmentAddMusicMyPlaylistBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private FragmentAddMusicMyPlaylistBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2], (ButtonBarBinding) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.setContainedBinding((ViewDataBinding) this.header);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The bits are cleared but not read, since the only work left is rebinding the header,
            // which tracks its own dirty state.
            this.dirtyFlags = 0L;
        }

        executeBindingsOn((ViewDataBinding) this.header);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the header counts as pending here, so a caller sees header changes
        // through this binding.
        if (this.header.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        // The header is invalidated too, so a full refresh also redraws the included toolbar.
        this.header.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header binding; its whole-value change (field id 0) sets bit 0x1
        // and returns true so a rebind is scheduled.
        switch (localFieldId) {
            case 0:
                ButtonBarBinding buttonbarbinding = (ButtonBarBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }

                    return true;
                }

                return false;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean changedVariable = false;
        // Variable id 57 is the only one recognized; the value is cast, so a non-null object of
        // another type throws ClassCastException.
        if (57 == variableId) {
            // The variable is accepted but not bound to any view.
            MyPlaylistDetailViewModel3 myplaylistdetailviewmodel3 = (MyPlaylistDetailViewModel3) variable;
            changedVariable = true;
        }

        return changedVariable;
    }
}

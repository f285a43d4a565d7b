/*
 * Binds a genre list header layout to a SearchThemeViewModel. Static tables place the included
 * toolbar_default binding, exposed as footer, in slot 3 inside slot 1 and find the genre
 * RecyclerView by id in slot 4; the constructor passes these to ListHeaderBinding. The only bound
 * work is attaching a click callback to titleText on a full invalidate, and a click posts a Unit
 * event on the view model's clickEvent. The footer is invalidated, checked for pending work, given
 * the lifecycle owner and executed along with this binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.alvono.recmusic.R;
import app.viewmodel2.SearchThemeViewModel;
import callback.ClickCallback;
import binding.ViewBindings;
import app.event.Event;

public final class GenreListBinding extends ListHeaderBinding implements ClickCallback.ClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[] {"toolbar_default"},
                new int[] {3},
                new int[] {jp.alvono.recmusic.R.layout.toolbar_default});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvGenre, 4);
    }

    /**
     * Bit 0x1 marks a footer change, 0x2 a new view model and 0x4 a full invalidate; the
     * constructor's invalidateAll replaces the initial all-ones value with 0x4.
     */
    public long mDirtyFlags = -1L;
    public  GenreListBinding(@NonNull final View root, @Nullable final androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private GenreListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root,
                (ConstraintLayout) bindings[1],
                (androidx.recyclerview.widget.RecyclerView) bindings[4],
                (TextView) bindings[2],
                (ToolbarDefaultBinding) bindings[3]
        );
        root.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        titleText.setTag(null);
        // Links the footer as a child of this binding, so its rebind requests go through this one.
        this.setContainedBinding(footer);
        setRootTag(root);
        // Handler id 1, which onClick ignores; it is created before invalidateAll so the first
        // pass can attach it.
        mClickHandler = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidates the footer as well, so one call refreshes both layouts.
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFooter((ToolbarDefaultBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is never tested by executeBindings; the footer applies its own changes when
     * executeBindingsOn runs.
     */
    private boolean onChangeFooter(ToolbarDefaultBinding Footer, int fieldId) {
        if (fieldId == jp.alvono.recmusic.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setViewModel((SearchThemeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model in item. Bit 0x2 is not tested in executeBindings, so the rebind writes no
     * views; the new model still takes effect because onClick reads item at click time.
     */
    @Override
    public final void setViewModel(@Nullable final SearchThemeViewModel ViewModel) {
        this.item = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidate attaches the listener, so it is set once after construction and
        // again after each invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindings.setOnClick(this.titleText, this.mClickHandler);
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(footer);
    }
    @Nullable
    public final ClickCallback mClickHandler;
    /**
     * With no view model set, the click is ignored.
     */
    @Override
    public final void onClick(int handlerId, android.view.View view) {
        final SearchThemeViewModel viewModel = item;
        if (viewModel != null) {
            viewModel.clickEvent.setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }
}

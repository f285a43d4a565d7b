/*
 * Binds a bottom-sheet layout holding a menu list and a close text view, and turns a click on that
 * text into a close event on the footer view model. The constructor maps the three views and hands
 * the list and text to the base class. It then creates the click callback and calls invalidateAll,
 * whose bit 0x4 is the only bit executeBindings acts on, so the click handler is attached once per
 * full rebind. setViewModel only stores the model, because onClick reads the field at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.event.Event;
import binding.ViewBindings;
import callback.ClickCallback;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.CtxMenuBottomSheetViewModel;
import jp.alvono.recmusic.ui.viewmodel.FooterCloseViewModel;

public final class FragmentBottomSheetBinding extends FooterCloseBinding implements ClickCallback.ClickHandler {

    /**
     * Maps the menu list's view id to slot 2 of the array that mapBindings fills; slot 0 is the
     * root and slot 1 the text view.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @Nullable
    public final ClickCallback clickListener;

    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.rv_menu, 2);
    }

    public FragmentBottomSheetBinding(
            @NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // The views are mapped before the base class receives them.
    private FragmentBottomSheetBinding(
            @Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] argResults) {
        super(
                bindingComponent,
                root,
                (RecyclerView) argResults[2],
                (TextView) argResults[1]
        );

        ((ConstraintLayout) argResults[0]).setTag(null);
        textView.setTag(null);

        setRootTag(root);
        // Source id 1 comes back to onClick, which ignores it because only one view is clickable
        // here.
        clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable final FooterCloseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 records the model change, but executeBindings tests only 0x4, so a new model
            // leaves the views as they are.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags = 0;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        // Only a full invalidate attaches the listener; for example, flags of 0x2 after
        // setViewModel skip this block.
        if ((localDirtyFlags & 4L) != 0) {
            ViewBindings.setOnClick(textView, clickListener);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId,
                                       Object object,
                                       int fieldId) {
        final boolean variableSet = false;
        return variableSet;
    }

    @Override
    public final boolean setVariable(int variableId,
                                     @Nullable Object variable) {
        boolean variableSet = true;
        if (57 == variableId) {
            final CtxMenuBottomSheetViewModel ctxMenuViewModel = (CtxMenuBottomSheetViewModel) variable;
        } else if (14 == variableId) {
            setViewModel((FooterCloseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void closeFooter() {

    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Reads the current model, so a model set after binding is still used; with no model the
        // click does nothing.
        final FooterCloseViewModel value = viewModel;
        final boolean viewNotNull = (value) != null;
        if (viewNotNull) {
            value.getCloseEvent().setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }
}

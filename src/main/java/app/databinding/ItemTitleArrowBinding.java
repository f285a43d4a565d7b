/*
 * Binds a title row: a text label set through variable id 7, and a clickable layout whose click
 * calls toggle on the view model set through id 57. Bits 0x1 (text), 0x2 (view model) and 0x4
 * (full bind) collect in dirtyFlags. executeBindings sets the label when the text or full bit is
 * present and installs the click listener only on a full pass. The view model is pushed into no
 * view; onClick reads it at click time, so replacing it needs no rebinding of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.ViewBindings;
import app.viewmodel2.BaseActionViewModel;
import callback.ClickCallback;
import jp.alvono.recmusic.R;

public final class ItemTitleArrowBinding extends ConstrainedTextBinding implements ClickCallback.ClickHandler {
    // Views that have an id but no binding expression
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;
    @Nullable
    public final ClickCallback clickCallback;

    static {
        // A second title text and the right arrow image have ids but no expressions, so they are
        // mapped at indexes 2 and 3 after the bound views.
        sViewsWithIds.put(R.id.text_title, 2);
        sViewsWithIds.put(R.id.image_arrow_right, 3);
    }

    public ItemTitleArrowBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemTitleArrowBinding(final View root, final DataBindingComponent bindingComponent, final Object[] bindings) {
        // Index 0 is the clickable layout and index 1 the label the text binds to.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        final ImageView arrowImage = (ImageView) bindings[3];
        final TextView titleText = (TextView) bindings[2];
        this.dirtyFlags = -1L;
        this.layout.setTag(null);
        this.textView.setTag(null);
        this.setRootTag(root);
        this.clickCallback = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only the full bit is kept; it is part of both masks in executeBindings.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        // The setters are inlined here: each stores the value, ORs its bit, notifies observers of
        // the binding and schedules a rebind. Any other id returns false.
        if (7 == variableId) {
            this.text = (String)variable;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(7);
            super.requestRebind();
        }
        else {
            if (57 != variableId) {
                return false;
            }
            this.viewModel = (BaseActionViewModel)variable;
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            this.notifyPropertyChanged(57);
            super.requestRebind();
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String label = this.text;
        if ((dirtyFlags & 0x4L) != 0x0L) {
            ViewBindings.setOnClick(this.layout, this.clickCallback);
        }
        // Mask 0x5 is text or full bind; a null text clears the label.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            TextViewBindingAdapter.setText(this.textView, label);
        }
    }

    @Override
    public final void onClick(final int sourceId, final View view) {
        // With no view model set, the click is ignored.
        final BaseActionViewModel item = this.viewModel;
        final boolean itemNotNull = item != null;
        if (itemNotNull) {
            item.toggle();
        }
    }
}

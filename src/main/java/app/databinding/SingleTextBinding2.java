/*
 * Binds a layout of one text view inside a ConstraintLayout to a single String variable, id 54.
 * setText stores the value, ORs bit 0x1 and schedules a rebind; invalidateAll sets bit 0x2;
 * executeBindings writes the text when either bit is present.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SingleTextBinding2 extends SingleTextBinding {
    public long dirtyFlags;

    public SingleTextBinding2(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // Two views are mapped: index 0 is the root layout and index 1 the bound text view.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private SingleTextBinding2(final View root, final DataBindingComponent bindingComponent, final Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only the full bit is kept, which falls inside mask 0x3.
            this.dirtyFlags = 2L;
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
        boolean variableSet = true;
        // Any id but 54 is refused with false.
        if (54 == variableId) {
            this.setText((String)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setText(@Nullable final String Text) {
        this.text = Text;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        // Copying and clearing under the lock means a setText during binding schedules another
        // pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String text = this.text;
        // Mask 0x3 is text or full bind; for example, the constructor's first pass with no text
        // set writes null and leaves the view empty.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    @Nullable
    public String getText() {
        return text;
    }
}

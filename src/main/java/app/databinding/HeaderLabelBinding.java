/*
 * Binds a header label: setText stores a string, sets bit 0x1 and requests a rebind.
 * executeBindings writes the string into the text view when 0x1 or the full-invalidate bit 0x2 is
 * set. Nothing observable is registered, so onFieldChange always reports no change.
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

public final class HeaderLabelBinding extends StringBinding {


    /**
     * Filled from slot 1 of the two slots that mapBindings returns; slot 0 is the root.
     */
    @NonNull
    public final TextView textView;

    /**
     * All bits stay set until the constructor's invalidateAll sets 0x2.
     */
    public long dirtyFlags = -1L;

    public HeaderLabelBinding(
            @NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // The views are mapped before the base class receives them.
    private HeaderLabelBinding(
            @Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] argResults) {
        super(
                bindingComponent,
                root
        );

        ((ConstraintLayout) argResults[0]).setTag(null);
        textView = (TextView) argResults[1];
        textView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setText(@Nullable final String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Id 41 is the text id accepted by setVariable.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags = 0;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        final String localText = text;

        // Mask 0x3 means a new text (0x1) or a full invalidate (0x2); for example, setText("Top")
        // sets 0x1 and the next pass shows "Top", while null shows empty text.
        if ((localDirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(textView, localText);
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
            dirtyFlags = 0x2L;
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
        final boolean variableSet;
        // Only id 41 is handled, cast to String; other ids return false.
        if (41 == variableId) {
            setText((String) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}

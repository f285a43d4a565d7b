/*
 * Binding for a layout whose single tagged content view is passed to the superclass and which has
 * no variables to bind. invalidateAll sets the only dirty bit and executeBindings just clears it,
 * so hasPendingBindings turns false after one pass without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SingleViewBinding2 extends SingleViewBindingBase {

    public long dirtyFlags = -1;

    public SingleViewBinding2(@NonNull final View root, @Nullable final DataBindingComponent bindings) {
        super(bindings, root,
                (View) ViewDataBinding.mapBindings(bindings, root, 1, null, null)[0]);

        contentView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object data) {
        // Reports every variable id as accepted, even though no value is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(final int index, final Object object, final int fieldId) {
        return false;
    }

}

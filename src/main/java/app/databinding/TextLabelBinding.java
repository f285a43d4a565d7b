/*
 * Binds a label whose text comes from a string resource id. setTitleRes stores the id, sets bit
 * 0x1 and schedules a rebind, while invalidateAll sets bit 0x2. executeBindings resolves the id
 * through the root view's context and writes the string to the single text view. Nothing is
 * observed, so only these two calls trigger a refresh.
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

public
final class TextLabelBinding extends ItemListMenuTitleBinding {

    /**
     * The text view at bindings[1], the only view this binding writes to.
     */
    @NonNull
    public final TextView textView;
    /**
     * Bits: 0x1 is the resource id and 0x2 a full rebind. The initial -1 marks everything pending.
     */
    public long mDirtyFlags = -1;

    public TextLabelBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TextLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // The root layout only has its binding tag cleared; it is not kept in a field.
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag((java.lang.Object)null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag((java.lang.Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 falls inside the 0x3 mask, so the next pass resolves the current id again.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 55 is handled. Any other id returns false.
        if (55 == variableId) {
            setTitleRes((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTitleRes(@Nullable java.lang.Integer titleRes) {
        this.mTitleRes = titleRes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleResGetRootGetContextGetStringTitleRes = null;
        java.lang.Integer titleRes = mTitleRes;
        int androidxDatabindingViewDataBindingSafeUnboxTitleRes = 0;

        // 0x3 covers both the id bit and the rebind bit. For example, setTitleRes alone leaves
        // flags 1, which passes the mask.
        if ((dirtyFlags & 0x3L) != 0) {
                    // A null titleRes would unbox to 0, and getString(0) throws because 0 is not a
                    // valid resource id, so a null titleRes leaves the label empty.
                    if (titleRes != null) {
                    androidxDatabindingViewDataBindingSafeUnboxTitleRes = ViewDataBinding.safeUnbox(titleRes);
                    // getString resolves the id against the root view's current context and
                    // configuration.
                    titleResGetRootGetContextGetStringTitleRes = getRoot().getContext().getString(androidxDatabindingViewDataBindingSafeUnboxTitleRes);
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, titleResGetRootGetContextGetStringTitleRes);
        }
    }
}

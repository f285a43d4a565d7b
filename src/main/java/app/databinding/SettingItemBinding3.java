/*
 * Binds a settings row: a string resource id becomes the label text, and a click on the root row
 * is passed to the item handler together with the view model. Setters set bits in mDirtyFlags and
 * request a rebind, and executeBindings consumes those bits, loading the string only when the
 * resource id changed or a full rebind is pending. Nothing is observed, so onFieldChange never
 * requests work.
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

import binding.ViewBindings;
import callback.ClickCallback;
import jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel;
import app.viewmodel2.SettingItemHandler;

public final class SettingItemBinding3 extends SettingItemBinding2 implements ClickCallback.ClickHandler {

    // One bit per variable (0x1-0x4); 0x8 requests a full rebind
    public long mDirtyFlags = -1L;
    // views
    @Nullable
    public final ClickCallback mCallback;
    @NonNull
    public final ConstraintLayout mRootLayout;

    public SettingItemBinding3(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills two slots, the root at 0 and the label at 1, and needs no extra id
        // table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private SettingItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
            super(bindingComponent, root
                    , (TextView) bindings[1]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks in executeBindings (0xa and 0x8), so it alone makes
                // everything rebind.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that the variable is not part of this
        // layout.
        if (39 == variableId) {
            setItemType((SettingItemHandler) variable);
        }
        else if (55 == variableId) {
            setTitleRes((java.lang.Integer) variable);
        }
        else if (57 == variableId) {
            setViewModel((SettingItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItemType(@Nullable SettingItemHandler Item) {
        // The item bit 0x1 and the view model bit 0x4 appear in no mask, because these values are
        // read only when a click arrives, so setting them updates no view.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public final void setTitleRes(@Nullable java.lang.Integer Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public final void setViewModel(@Nullable SettingItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered, so no field change ever maps to a bit.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer Value = mValue;
        java.lang.String valueRoot = null;

        if ((dirtyFlags & 0xaL) != 0) {
            // Value must hold a string resource id before bindings run, because a null Value
            // unboxes to 0 and is then looked up by getString as id 0.
            int ValueUnboxed = ViewDataBinding.safeUnbox(Value);
            valueRoot = getRoot().getContext().getString(ValueUnboxed);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The single callback is attached once, on the full-rebind pass.
            ViewBindings.setOnClick(this.mRootLayout, mCallback);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.label, valueRoot);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        SettingItemHandler item = mItem;
        SettingItemViewModel viewModel = mViewModel;

        // sourceId is ignored because only one callback exists. The view model may be null and is
        // passed on as it is, and without an item handler the click does nothing.
        if (item != null) {
            item.onItemClick(viewModel);
        }
    }
}

/*
 * Binds a settings row to an observable title, a click handler and a settings view model. Setting
 * the title also registers it in observer slot 0, so a later change sets bit 0x1 and a rebind
 * refreshes the text. The handler and view model are only stored; they are read when the row is
 * tapped. The first pass after invalidateAll attaches the single click callback to the root
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.ViewBindings;
import callback.ClickCallback;
import jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel;
import app.viewmodel2.SettingItemHandler;

public
final class SettingItemBinding extends ItemListSettingInformationBinding implements ClickCallback.ClickHandler {

    /**
     * The only callback, id 1, attached to rootLayout.
     */
    @Nullable
    public final ClickCallback callback1;
    /**
     * Bits: 0x1 is the title, 0x2 the handler, 0x4 the view model and 0x8 a full rebind.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final ConstraintLayout rootLayout;

    public SettingItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private SettingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the title view and bindings[0] the root layout, out of a two-slot array.
        super(bindingComponent, root
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((java.lang.Object)null);
        this.titleView.setTag((java.lang.Object)null);
        setRootTag(root);
        // listeners
        callback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks, so the next pass attaches the listener and reads the title
                // again.
                mDirtyFlags = 0x8L;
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
        // Any unhandled id returns false. A wrong value type throws ClassCastException.
        boolean variableSet = true;
        if (8 == variableId) {
            setCurrentText((ObservableField<java.lang.String>) variable);
        }
        else if (39 == variableId) {
            setItemType((SettingItemHandler) variable);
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
    public final void setCurrentText(@Nullable ObservableField<java.lang.String> Title) {
        // Registers first, which replaces whatever field was observed in slot 0 before. A null
        // title just stops observing.
        updateRegistration(0, Title);
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public final void setItemType(@Nullable SettingItemHandler Handler) {
        // Bits 0x2 and 0x4 appear in no mask in executeBindings, so these setters change no view;
        // onClick reads the values later.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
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
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<java.lang.String> Title, int fieldId) {
        // Only fieldId 0 counts. Returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<java.lang.String> title = mTitle;
        java.lang.String titleGet = null;

        // 0x9 is the title bit plus the initial bit. A null field, or a field holding null, sets
        // the text to null.
        if ((dirtyFlags & 0x9L) != 0) {
                if (title != null) {
                    titleGet = title.get();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindings.setOnClick(this.rootLayout, this.callback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleGet);
        }
    }

    @Override
    public final void onClick(int sourceId , View view) {
        boolean handlerJavaLangObjectNull = false;
        SettingItemHandler handler = mHandler;
        SettingItemViewModel viewModel = mViewModel;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onItemClick(viewModel);
        }
    }
}

/*
 * Binds a toolbar with a left and a right ImageButton and a title TextView to a
 * TitleHeaderViewModel. setViewModel stores the item and sets 0x8. executeBindings reads the
 * item's icon flags, icon fields and title, registers observers on its three ObservableFields, and
 * updates only the views whose inputs changed. Field changes come back through onFieldChange,
 * which maps local ids 0, 1 and 2 to bits 0x1 (title), 0x2 (right icon) and 0x4 (left icon), while
 * 0x10 marks a full invalidate. Both buttons share one cached listener that forwards the tapped
 * view to the item.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel2.TitleHeaderViewModel;
import binding.ImageButtonBindings;
import binding.ViewBindings;

public final class ToolbarDefaultBinding extends PlaybackControlsBinding {

    /**
     * Created on the first bind with a non-null item and reused after that. Only its target is
     * replaced.
     */
    public ClickListenerImpl mItemOnClickListener;

    public ToolbarDefaultBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots with no included layouts and no id lookups: the toolbar root in slot 0,
        // ImageButtons in slots 1 and 3, and the TextView in slot 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ToolbarDefaultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[1], (ImageButton) bindings[3], (TextView) bindings[2]);
        this.primaryButton.setTag(null);
        this.moreButton.setTag(null);
        ((Toolbar) bindings[0]).setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone means a full invalidate, and during construction it replaces the all-ones
            // initial value.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration calls in executeBindings: 0 is the title, 1
        // the right icon and 2 the left icon.
        switch (localFieldId) {
            case 0 :
                return onChangeItemTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeItemRightIconRes((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeItemLeftIconRes((ObservableField<Integer>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItemTitle(ObservableField<String> ItemTitle, int fieldId) {
        // fieldId 0 is the whole-value change id. It marks only the title for the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    private boolean onChangeItemRightIconRes(ObservableField<Integer> ItemRightIconRes, int fieldId) {
        // Marks only the right icon image for the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }

    private boolean onChangeItemLeftIconRes(ObservableField<Integer> ItemLeftIconRes, int fieldId) {
        // Marks only the left icon image for the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 57 carries the TitleHeaderViewModel, and any other id returns false.
        if (57 == variableId) {
            setViewModel((TitleHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TitleHeaderViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding about property 57, then schedules the rebind.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen under one lock, so a change that arrives mid-pass sets
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemTitleGet = null;
        boolean itemHasRightIcon = false;
        // Starts as VISIBLE. It is applied only when 0x18 is set, and in that case it is always
        // recomputed first.
        int itemHasRightIconViewVISIBLEViewINVISIBLE = View.VISIBLE;
        TitleHeaderViewModel item = mItem;
        int itemHasLeftIconViewVISIBLEViewINVISIBLE = View.VISIBLE;
        ClickListenerImpl itemAndroidViewViewOnClickAndroidViewViewOnClick = null;
        ObservableField<String> ItemTitle = null;
        boolean itemHasLeftIcon = false;
        ObservableField<Integer> ItemRightIconRes = null;
        ObservableField<Integer> ItemLeftIconRes = null;
        int itemLeftIconResGetSafeUnbox = 0;
        int itemRightIconResGetSafeUnbox = 0;

        // 0x1f is any of the five input bits.
        if ((dirtyFlags & 0x1fL) != 0) {
                // 0x18 means a new item or a full invalidate, and only then are the icon flags,
                // listener and visibility recomputed. A null item leaves both flags false, so both
                // buttons become INVISIBLE with a null listener.
                if ((dirtyFlags & 0x18L) != 0) {
                    if (item != null) {
                        // read item.hasLeftIcon
                        itemHasLeftIcon = item.getHasLeftIcon();
                        // one cached listener forwards clicks of both buttons to item
                        itemAndroidViewViewOnClickAndroidViewViewOnClick = mItemOnClickListener;
                        if (itemAndroidViewViewOnClickAndroidViewViewOnClick == null) {
                            itemAndroidViewViewOnClickAndroidViewViewOnClick = new ClickListenerImpl();
                            mItemOnClickListener = itemAndroidViewViewOnClickAndroidViewViewOnClick;
                        }
                        itemAndroidViewViewOnClickAndroidViewViewOnClick.value = item;
                        // read item.hasRightIcon
                        itemHasRightIcon = item.getHasRightIcon();
                    }
                    if (itemHasLeftIcon) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                    if (itemHasRightIcon) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                    // read item.hasLeftIcon ? View.VISIBLE : View.INVISIBLE
                    itemHasLeftIconViewVISIBLEViewINVISIBLE = ((itemHasLeftIcon) ? (View.VISIBLE) : (View.INVISIBLE));
                    // read item.hasRightIcon ? View.VISIBLE : View.INVISIBLE
                    itemHasRightIconViewVISIBLEViewINVISIBLE = ((itemHasRightIcon) ? (View.VISIBLE) : (View.INVISIBLE));
                }
                // 0x19 means a title change, a new item or a full invalidate. For example, setting
                // a new string on item.title leaves 0x1: 0x1 & 0x19 is nonzero, so the text is
                // re-read and set, but 0x1 & 0x18 is zero, so listeners and visibility stay as
                // they are.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (item != null) {
                            // read item.title
                            ItemTitle = item.getTitle();
                        }
                        // Moves the title observer to the current field. When the field is null,
                        // the old observation is dropped, so a replaced field no longer triggers
                        // rebinds.
                        updateRegistration(0, ItemTitle);

                        if (ItemTitle != null) {
                            // read item.title.get()
                            itemTitleGet = ItemTitle.get();
                        }
                }
                // 0x1a means a right icon change, a new item or a full invalidate. A missing field
                // or a null value unboxes to 0.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (item != null) {
                            // read item.rightIconRes
                            ItemRightIconRes = item.getRightIconRes();
                        }
                        // Re-targets the right icon observer under local id 1, the same way as for
                        // the title.
                        updateRegistration(1, ItemRightIconRes);

                        // read safeUnbox(item.rightIconRes.get())
                        itemRightIconResGetSafeUnbox = ViewDataBinding.safeUnbox(ItemRightIconRes != null ? ItemRightIconRes.get() : null);
                }
                // 0x1c means a left icon change, a new item or a full invalidate. As with the
                // right icon, a null field or value gives 0.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (item != null) {
                            // read item.leftIconRes
                            ItemLeftIconRes = item.getLeftIconRes();
                        }
                        updateRegistration(2, ItemLeftIconRes);

                        // read safeUnbox(item.leftIconRes.get())
                        itemLeftIconResGetSafeUnbox = ViewDataBinding.safeUnbox(ItemLeftIconRes != null ? ItemLeftIconRes.get() : null);
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Both buttons get the same listener, so item.onClick tells them apart by the View it
            // receives. INVISIBLE hides a button but keeps its space in the layout.
            ViewBindings.setOnClick(this.primaryButton, itemAndroidViewViewOnClickAndroidViewViewOnClick);
            this.primaryButton.setVisibility(itemHasLeftIconViewVISIBLEViewINVISIBLE);
            ViewBindings.setOnClick(this.moreButton, itemAndroidViewViewOnClickAndroidViewViewOnClick);
            this.moreButton.setVisibility(itemHasRightIconViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The left icon resource goes to primaryButton and the right one to moreButton. Each
            // is set again only when its own field, the item or everything changed.
            ImageButtonBindings.setImageSrc(this.primaryButton, itemLeftIconResGetSafeUnbox);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ImageButtonBindings.setImageSrc(this.moreButton, itemRightIconResGetSafeUnbox);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null item or title field leaves the text null, and null is what the TextView
            // receives.
            TextViewBindingAdapter.setText(this.label, itemTitleGet);
        }
    }
    // Listener Stub Implementations
    public static final class ClickListenerImpl implements View.OnClickListener {
        public TitleHeaderViewModel value;

        @Override
        public void onClick(View arg0) {
            // Forwards the tapped button to the item stored at the most recent bind.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

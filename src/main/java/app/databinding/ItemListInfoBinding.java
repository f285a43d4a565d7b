/*
 * Binds an info row: an ItemInfo supplies the date and title texts, and an ItemInfoViewModel's
 * observable isSelected flag shows or hides the image. The setters and the observed flag each set
 * a bit in mDirtyFlags and request a rebind. executeBindings snapshots those bits, recomputes only
 * the affected values and applies them. A tap on the row root posts the current ItemInfo to the
 * view model through onClick.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;
import app.event.Event;
import binding.TextViewBindings;
import binding.ViewBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemInfo;
import jp.alvono.recmusic.ui.viewmodel.ItemInfoViewModel;

public final class ItemListInfoBinding extends ItemInfoBinding implements ClickCallback.ClickHandler {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the arrow image is found by id, in slot 4; slots 0 to 3 come from binding tags, which
    // gives the 5 slots passed to mapBindings.
    sViewsWithIds.put(R.id.image_arrow_right, 4);
  }
  /**
   * Bits: 0x1 isSelected changed, 0x2 itemInfo, 0x4 viewModel, 0x8 full rebind. The bits 0x10 and
   * 0x20 are set only on the local copy during executeBindings.
   */
  public long mDirtyFlags = -1L;
  @Nullable
  public final ClickCallback callback;

  public ItemListInfoBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ItemListInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[3], (ConstraintLayout) bindings[0],
        (TextView) bindings[1], (TextView) bindings[2]);
    ImageView imageArrowRight = (ImageView) bindings[4];
    this.itemImage.setTag(null);
    this.itemRoot.setTag(null);
    this.itemTitle.setTag(null);
    this.itemSubtitle.setTag(null);
    setRootTag(root);
    // listeners
    callback = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (32 == variableId) {
      setItemInfo((ItemInfo) variable);
    }
    else if (57 == variableId) {
      setViewModel((ItemInfoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItemInfo(@Nullable ItemInfo ItemInfo) {
    this.mItemInfo = ItemInfo;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  public final void setViewModel(@Nullable ItemInfoViewModel ViewModel) {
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
        return onChangeViewModelIsSelected((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0, a whole-value change, marks the selection dirty; other ids return false and
   * trigger no rebind.
   */
  private boolean onChangeViewModelIsSelected(ObservableField<Boolean> ViewModelIsSelected, int fieldId) {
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
    ItemInfo itemInfo = mItemInfo;
    boolean viewModelIsSelectedViewVISIBLEViewGONE = false;
    long itemInfoDate = 0;
    java.lang.String viewModelTitle = null;
    ObservableField<Boolean> viewModelIsSelected = null;
    int viewModelIsSelectedViewVISIBLEViewGONE1 = View.VISIBLE;
    ItemInfoViewModel viewModel = mViewModel;
    java.lang.Boolean viewModelIsSelectedGet = null;
    boolean viewModelIsSelectedGet1 = false;
    // 0xa is the itemInfo bit or the full-rebind bit. String.valueOf turns a null title, or a null
    // itemInfo, into the text "null"; a null itemInfo gives a date of 0.
    if ((dirtyFlags & 0xaL) != 0) {
      // read String.valueOf(itemInfo.title)
      viewModelTitle = java.lang.String.valueOf(itemInfo != null ? itemInfo.getTitle() : null);
      // read itemInfo.date
      itemInfoDate = itemInfo != null ? itemInfo.getDate() : 0L;
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // read viewModel.isSelected
        viewModelIsSelected = viewModel != null ? viewModel.isSelected() : null;
        // Registers the field under local id 0, so its changes come back through onFieldChange.
        // Passing null drops any earlier registration once the view model is gone.
        updateRegistration(0, viewModelIsSelected);

        if (viewModelIsSelected != null) {
          // read viewModel.isSelected.get()
          viewModelIsSelectedGet = viewModelIsSelected.get();
        }
        // read viewModel.isSelected.get()
        viewModelIsSelectedGet1 = ViewDataBinding.safeUnbox(viewModelIsSelectedGet);
      if((dirtyFlags & 0xdL) != 0) {
        if(viewModelIsSelectedGet1) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
      // read viewModel.isSelected.get() ? View.VISIBLE : View.GONE
      viewModelIsSelectedViewVISIBLEViewGONE = viewModelIsSelectedGet1;
      // read viewModel.isSelected.get() ? View.VISIBLE : View.GONE
      viewModelIsSelectedViewVISIBLEViewGONE1 = ((viewModelIsSelectedViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Example: isSelected holding true gives VISIBLE; false or null gives GONE, which removes the
    // image from the layout.
    if ((dirtyFlags & 0xdL) != 0) {
      this.itemImage.setVisibility(viewModelIsSelectedViewVISIBLEViewGONE1);
    }
    // The click listener is attached only on a full rebind, and the callback reads fresh fields
    // when tapped.
    if ((dirtyFlags & 0x8L) != 0) {
      ViewBindings.setOnClick(this.itemRoot, callback);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      // itemTitle shows the date as formatted by setDateOfFormat, and itemSubtitle shows the title
      // string.
      TextViewBindings.setDateOfFormat(this.itemTitle, itemInfoDate);
      TextViewBindingAdapter.setText(this.itemSubtitle, viewModelTitle);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // viewModel
    ItemInfoViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // itemInfo
    ItemInfo itemInfo = mItemInfo;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    // With no view model the tap is ignored; the posted Event may wrap a null itemInfo.
    if (viewModelJavaLangObjectNull) {
      viewModel.get_infoEvent().setValue(new Event<>(itemInfo));
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
}

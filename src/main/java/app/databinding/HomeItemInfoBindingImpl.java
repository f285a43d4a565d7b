/*
 * Binds an ItemInfo row. Each setter stores its variable, sets its bit in mDirtyFlags and
 * schedules a rebind. executeBindings then copies the item's title and date into the text views
 * and, on a full refresh, sets up the root click and the rounded outline. A click reads the
 * current item, info type and view model and posts them as one Event. Dirty bits are read and
 * cleared under the object's lock, so updates from setters are not lost.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.TextViewBindings;
import binding.ViewBindings;
import callback.ClickCallback;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.InfoType;
import jp.alvono.recmusic.model.ItemInfo;
import jp.alvono.recmusic.ui.viewmodel.HomeItemInfoViewModel;
import app.ui3.OutlineBindings;
import kotlin.Pair;

public final class HomeItemInfoBindingImpl extends HomeItemInfoBinding
    implements ClickCallback.ClickHandler {
  /**
   * Views found by id rather than bound: index 3 of the mapped array is the arrow image, which is
   * kept in no field.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.image_arrow_right, 3);
  }

  @Nullable
  public final ClickCallback mInternalCallback1;

  public HomeItemInfoBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The array has 4 slots: 0 to 2 are the root, title and date views, and 3 is the arrow.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private HomeItemInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.dateView.setTag(null);
    setRootTag(root);
    // Id 1 is the only source; onClick does not check it.
    mInternalCallback1 = new ClickCallback(this, 1);
    // Marks everything dirty, so the first executeBindings pass sets the texts, click listener and
    // outline.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 alone means a full refresh; executeBindings tests it with the masks 0x8 and 0x9.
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
    // Unknown ids return false, so the caller knows this layout has no such variable.
    if (32 == variableId) {
      setItemInfo((ItemInfo) variable);
    }
    else if (20 == variableId) {
      setInfoType((InfoType) variable);
    }
    else if (57 == variableId) {
      setViewModel((HomeItemInfoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItemInfo(@Nullable ItemInfo itemInfo) {
    this.mItemInfo = itemInfo;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(32);
    // Schedules the rebind instead of running it, so several setter calls fold into one
    // executeBindings pass.
    super.requestRebind();
  }

  @Override
  public final void setViewModel(@Nullable HomeItemInfoViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final void setInfoType(@Nullable InfoType infoType) {
    this.mInfoType = infoType;
    synchronized(this) {
        // The info type and view model bits update no view, because onClick reads both fields when
        // the click happens.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // The flags are copied and cleared in one locked step, so a bit set during binding waits
        // for the next pass.
        mDirtyFlags = 0;
    }
    java.lang.String homeItemInfoTitle = null;
    long homeItemInfoDate = 0;
    ItemInfo itemInfo = mItemInfo;

    if ((dirtyFlags & 0x9L) != 0) {

        if (itemInfo != null) {
            homeItemInfoTitle = itemInfo.getTitle();
            homeItemInfoDate = itemInfo.getDate();
        }

        // String.valueOf turns a null item or a null title into the text "null"; a null item also
        // leaves the date at 0.
        homeItemInfoTitle = String.valueOf(homeItemInfoTitle);
    }
    if ((dirtyFlags & 0x8L) != 0) {
        ViewBindings.setOnClick(this.rootLayout, mInternalCallback1);
        // These run only on a full refresh, because the listener and the outline depend on no
        // variable.
        OutlineBindings.applyRoundOutline(this.rootLayout, this.rootLayout.getResources().getDimension(R.dimen.item_image_art_radius));
    }
    if ((dirtyFlags & 0x9L) != 0) {
        TextViewBindings.setDateOfFormat(this.dateView, homeItemInfoDate);
        TextViewBindingAdapter.setText(this.titleView, homeItemInfoTitle);
    }
  }

  // Hands the clicked item together with its info type to the view model.
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    ItemInfo itemInfo = mItemInfo;
    InfoType infoType = mInfoType;
    HomeItemInfoViewModel viewModel = mViewModel;

    // A null view model drops the click; setValue on LiveData has to run on the main thread.
    if (viewModel != null) {
        ((MutableLiveData<Event<Pair<ItemInfo, InfoType>>>) viewModel.getInfoEventView()).setValue(new Event<>(new Pair<>(itemInfo, infoType)));
    }
  }

  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): itemInfo
      flag 1 (0x2L): infoType
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}

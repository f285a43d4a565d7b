/*
 * Binds an offline-filter header: titleView shows a formatted track count and countView shows the
 * label of the selected filter and acts as a button. setCount and setViewModel store their value,
 * set a dirty bit and request a rebind. A change in the view model's filter LiveData sets its own
 * bit through onFieldChange. executeBindings takes and clears the bits under the lock, then
 * updates only the views whose inputs changed. A click on countView republishes the current filter
 * as an Event on the view model's filter event LiveData.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import binding.TextViewBindings;
import binding.ViewBindings;
import callback.ClickCallback;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.OfflineFilter;
import jp.alvono.recmusic.ui.viewmodel.HeaderOfflineFilterViewModel;

public final class HeaderOfflineFilterBinding2 extends HeaderOfflineFilterBinding implements ClickCallback.ClickHandler {
  /**
   * One click callback, source id 1, attached to countView on the full rebind.
   */
  @Nullable
  public final ClickCallback callback;

  /**
   * Bits 0x1 filter LiveData, 0x2 count, 0x4 viewModel and 0x8 full rebind; 0x10 and up are only
   * set on the local copy inside executeBindings to record which branch was taken.
   */
  public long mDirtyFlags = -1;

  public HeaderOfflineFilterBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Three slots, all found by tag: the root layout at 0 and the two TextViews at 1 and 2, so no
    // id map is needed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private HeaderOfflineFilterBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleView.setTag(null);
    this.countView.setTag(null);
    setRootTag(root);
    callback = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x8 alone forces a full refresh because every mask tested in executeBindings (0xa, 0xd,
        // 0x8) includes it.
        mDirtyFlags = 8;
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
    // 7 and 57 are the generated ids for count and viewModel; any other id returns false.
    if (7 == variableId) {
      setCount((Integer) variable);
    }
    else if (57 == variableId) {
      setViewModel((HeaderOfflineFilterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setCount(@Nullable Integer count) {
    this.count = count;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public final void setViewModel(@Nullable HeaderOfflineFilterViewModel viewModel) {
    this.viewModel = viewModel;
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
        // Local field 0 is the view model's filter LiveData, registered in executeBindings.
        return onChangeViewModelFilterSource((LiveData<OfflineFilter>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelFilterSource(LiveData<OfflineFilter> ViewModelFilterSource,
      int fieldId) {
    // fieldId 0 means the whole value changed; returning true makes the library schedule a rebind.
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
      // Copying and clearing under the lock means a change that arrives during this pass sets
      // fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer count = this.count;
    boolean countNull1 = false;
    boolean boolean$filter$3 = false;
    String countFormatted = null;
    String countText = null;
    String filterText = null;
    HeaderOfflineFilterViewModel viewModel = this.viewModel;
    LiveData<OfflineFilter> viewModelFilterSource = null;
    OfflineFilter viewModelFilterSourceGetValueFilter = null;

    // 0xa means the count changed or a full rebind is pending.
    if ((dirtyFlags & 0xaL) != 0) {
        countNull1 = count == null;
        if (countNull1) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
    }
    // 0xd covers the filter value, the view model and the full rebind. Registering slot 0 again
    // moves the observer to the current view model's LiveData, or drops it when the view model is
    // null.
    if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
          viewModelFilterSource = viewModel.getFilter();
        }
        updateLiveDataRegistration(0, viewModelFilterSource);

        if (viewModelFilterSource != null) {
          viewModelFilterSourceGetValueFilter = viewModelFilterSource.getValue();
        }

        boolean$filter$3 = viewModelFilterSourceGetValueFilter != null;
        if (boolean$filter$3) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
    }
    if ((dirtyFlags & 0x20L) != 0) {
        int int$filter$strRes4 = viewModelFilterSourceGetValueFilter != null ? viewModelFilterSourceGetValueFilter.getStrRes() : 0;
        // The string resource id comes from the selected filter, so the label follows whichever
        // filter is chosen.
        filterText = getRoot().getContext().getString(int$filter$strRes4);
    }
    if ((dirtyFlags & 0x40L) != 0) {
        // Example: a count of 12 is formatted into the musics_count string as 12.
        countFormatted = String.format(titleView.getResources().getString(R.string.musics_count), count);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // no filter selected shows an empty label
        if (!boolean$filter$3) {
            filterText = "";
        }
    }
    else {
        // countView text is only written under 0xd, so this null never reaches the view.
        filterText = null;
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // A null count is shown as a count of 0 rather than leaving the title blank.
        if (countNull1) {
            countText = String.format(titleView.getResources().getString(R.string.musics_count), Integer.valueOf(0));
        }
        else {
            countText = countFormatted;
        }
    }
    if ((dirtyFlags & 0xaL) != 0) {
        TextViewBindingAdapter.setText(this.titleView, countText);
    }
    // The click handler and drawable size depend on no variable, so they are set only on the full
    // rebind.
    if ((dirtyFlags & 0x8L) != 0) {
        ViewBindings.setOnClick(this.countView, callback);
        float floatResourcesGetDimensionIcOfflineFilter = countView.getResources().getDimension(R.dimen.ic_offline_filter);
        TextViewBindings.setResizeDrawableSize(this.countView, floatResourcesGetDimensionIcOfflineFilter);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        TextViewBindingAdapter.setText(this.countView, filterText);
    }
  }

  @Override
  public final void onClick(int sourceId, View view) {
    HeaderOfflineFilterViewModel viewModel = this.viewModel;
    if (viewModel != null) {
        OfflineFilter selectedFilter = viewModel.getFilter().getValue();
        // Nothing is posted while no filter is selected.
        if (selectedFilter != null) {
            viewModel.getFilterEvent().setValue(new Event<>(selectedFilter));
        }
    }
  }

    @Nullable
    public Integer getCount() {
        return count;
    }

    @Nullable
    public HeaderOfflineFilterViewModel getViewModel() {
        return viewModel;
    }
}

/*
 * Toggles two views from a MainActivityForPlayerViewModel. The first view is visible only while
 * isCollapsed holds true, and the second only while isExpanded holds true. Both LiveData values
 * are registered under local ids 0 and 1, so their changes return through onFieldChange and set
 * bits 0x1 and 0x2. executeBindings recomputes a view only when its own bit, the view model bit
 * 0x4 or the everything bit 0x8 is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel;

public final class LayoutMiniPlayerPaddingBinding extends PlayerViewModelBinding {
  // pending change bits: 0x1 isCollapsed, 0x2 isExpanded, 0x4 viewModel, 0x8 everything
  public long dirtyFlags = -1L;

  public LayoutMiniPlayerPaddingBinding(@NonNull View rootView,
      @Nullable DataBindingComponent bindingComponent) {
    // Three slots and no id map: 0 the root, 1 firstView and 2 secondView, all taken from the
    // layout's bound views.
    this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null, null));
  }

  private LayoutMiniPlayerPaddingBinding(View rootView, DataBindingComponent bindingComponent,
      Object[] bindings) {
    super(bindingComponent, rootView, (View) bindings[1], (View) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.firstView.setTag(null);
    this.secondView.setTag(null);
    setRootTag(rootView);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // 0x8 lies in both masks 0xd and 0xe, so both views are refreshed.
        dirtyFlags = 8;
    }
    requestRebind();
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (57 == variableId) {
        setViewModel((MainActivityForPlayerViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable MainActivityForPlayerViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x4 also lies in both masks, so a new view model re-registers and re-reads both LiveData
      // values.
      dirtyFlags |= 4;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These ids match the registration order in executeBindings: 0 for isCollapsed and 1 for
    // isExpanded.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelIsCollapsed((MediatorLiveData<Boolean>) object, fieldId);
        case 1 :
            return onChangeViewModelIsExpanded((MediatorLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsCollapsed(MediatorLiveData<Boolean> viewModelIsCollapsed, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsExpanded(MediatorLiveData<Boolean> viewModelIsExpanded, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 2;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int viewModelIsCollapsedViewVisibleViewGone = View.VISIBLE;
    int viewModelIsExpandedViewVisibleViewGone = View.VISIBLE;
    MainActivityForPlayerViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0xfL) != 0) {
        // 0xd is isCollapsed 0x1 plus the view model bit 0x4 and the everything bit 0x8. Example:
        // if only isCollapsed changes, the flags are 0x1, so firstView updates and secondView is
        // left as it is.
        long collapsedDirtyFlags = dirtyFlags & 0xdL;
        if (collapsedDirtyFlags != 0) {
            // read viewModel.isCollapsed
            LiveData<Boolean> viewModelIsCollapsed = (viewModel != null) ? viewModel.isCollapsed() : null;
            // Re-registering on each pass moves the observer to the current view model's LiveData,
            // or drops it when the view model is null.
            updateLiveDataRegistration(0, viewModelIsCollapsed);
            // A null view model, LiveData or value unboxes to false, so the view becomes GONE.
            boolean viewModelIsCollapsedGetValue = ViewDataBinding.safeUnbox(viewModelIsCollapsed != null ? viewModelIsCollapsed.getValue() : null);
            if (collapsedDirtyFlags != 0) {
                if (viewModelIsCollapsedGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            viewModelIsCollapsedViewVisibleViewGone = ((viewModelIsCollapsedGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        // 0xe is isExpanded 0x2 plus 0x4 and 0x8, mirroring the collapsed case.
        long expandedDirtyFlags = dirtyFlags & 0xeL;
        if (expandedDirtyFlags != 0) {
            // read viewModel.isExpanded
            LiveData<Boolean> viewModelIsExpanded = (viewModel != null) ? viewModel.isExpanded() : null;
            updateLiveDataRegistration(1, viewModelIsExpanded);
            boolean viewModelIsExpandedGetValue = ViewDataBinding.safeUnbox(viewModelIsExpanded != null ? viewModelIsExpanded.getValue() : null);
            if (expandedDirtyFlags != 0) {
                if (viewModelIsExpandedGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            viewModelIsExpandedViewVisibleViewGone = ((viewModelIsExpandedGetValue) ? (View.VISIBLE) : (View.GONE));
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {
        this.firstView.setVisibility(viewModelIsCollapsedViewVisibleViewGone);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        this.secondView.setVisibility(viewModelIsExpandedViewVisibleViewGone);
    }
  }

    @Nullable
    public MainActivityForPlayerViewModel getViewModel() {
        return viewModel;
    }
}

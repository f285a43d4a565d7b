/*
 * Binds a tabbed pager screen so that its ViewPager's page change listener comes from the bound
 * PagerViewModel. Setting the view model sets bit 0x1 and requests a rebind, and executeBindings
 * then applies the listener. No observable fields are registered, so onFieldChange has nothing to
 * handle and always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import binding.ViewPagerBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.PagerViewModel;

public final class FragmentSearchResultBinding extends PagerBinding {
  // pending change bits: 0x1 viewModel, 0x2 everything
  public long dirtyFlags = -1L;

  public FragmentSearchResultBinding(@NonNull View rootView,
      @Nullable DataBindingComponent bindingComponent) {
    // Three slots: 0 the root, 1 the pager, and 2 tab_layout from VIEW_IDS; the tab layout is
    // passed to the base class but nothing binds to it here.
    this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null, VIEW_IDS));
  }

  private FragmentSearchResultBinding(View rootView, DataBindingComponent bindingComponent,
      Object[] bindings) {
    super(bindingComponent, rootView, (ViewPager) bindings[1], (TabLayout) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.pager.setTag(null);
    setRootTag(rootView);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 2;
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
        setViewModel((PagerViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable PagerViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ViewPager.OnPageChangeListener viewModelPageSelectedListener = null;
    PagerViewModel viewModel = this.viewModel;

    // Mask 0x3 covers both the view model bit and the everything bit. With a null view model the
    // listener stays null, and null is passed to setPageChangeListener.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelPageSelectedListener = viewModel.getPageSelectedListener();
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ViewPagerBindings.setPageChangeListener(this.pager, viewModelPageSelectedListener);
    }
  }
  @Nullable
  public static final SparseIntArray VIEW_IDS;
  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.tab_layout, 2);
  }

    @Nullable
    public PagerViewModel getViewModel() {
        return viewModel;
    }
}

/*
 * Binds an offline music list screen that holds a count text and two included bindings: a summary
 * header with an offline filter, and a play-button header. The empty-message string is shown in
 * the count text and hides it when empty. The header view model is handed down to the play-button
 * binding. Invalidation, pending-work checks and the lifecycle owner propagate to both included
 * bindings. Each executeBindings pass updates this binding's own views before running the included
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.view.IndexFastScrollRecyclerView;
import jp.alvono.recmusic.ui.view.UntouchableSwipeRefreshLayout;
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel;

public final class FragmentOfflineChildMusicBinding extends HeaderPlayBinding {
  // pending change bits: 0x1 included header, 0x2 title, 0x4 headerViewModel, 0x8 everything
  public long dirtyFlags = -1L;

  public FragmentOfflineChildMusicBinding(@NonNull View rootView,
      @Nullable DataBindingComponent bindingComponent) {
    // Seven slots: 0 the root, 1 an inner ConstraintLayout that hosts both includes, 2 the count
    // text, 3 and 4 the included headers, 5 swipe_refresh, and 6 rv_music.
    this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, INCLUDES, VIEW_IDS));
  }

  private FragmentOfflineChildMusicBinding(View rootView, DataBindingComponent bindingComponent,
      Object[] bindings) {
    super(bindingComponent, rootView, (HeaderOfflineFilterBinding) bindings[3],
        (IndexFastScrollRecyclerView) bindings[6], (UntouchableSwipeRefreshLayout) bindings[5],
        (TextView) bindings[2]);
    setContainedBinding(this.headerView);
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    // The play-button binding is kept in its own field so that executeBindings can set its view
    // model.
    this.includedView3 = (HeaderPlayButtonBinding) bindings[4];
    setContainedBinding(this.includedView3);
    this.countText.setTag(null);
    setRootTag(rootView);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Assigns the everything bit 0x8, which both masks 0xa and 0xc include, so the text, its
        // visibility and the child view model are all rebound.
        dirtyFlags = 8;
    }
    headerView.invalidateAll();
    includedView3.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (headerView.hasPendingBindings()) {
        return true;
    }
    if (includedView3.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Id 11 stores into title through setEmptyMessage and id 57 sets the header view model;
      // other ids return false.
      if (11 == variableId) {
        setEmptyMessage((String) variable);
      }
      else if (57 == variableId) {
        setHeaderViewModel((HeaderPlayButtonViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final void setEmptyMessage(@Nullable String title) {
    this.title = title;
    synchronized(this) {
      dirtyFlags |= 2;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  @Override
  public final void setHeaderViewModel(@Nullable HeaderPlayButtonViewModel headerViewModel) {
    this.headerViewModel = headerViewModel;
    synchronized(this) {
      dirtyFlags |= 4;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local id 0 sets bit 0x1, which neither mask in executeBindings tests, so it only
            // schedules a pass that runs the included bindings.
            return onChangeIncluded((HeaderOfflineFilterBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncluded(HeaderOfflineFilterBinding included, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    headerView.setLifecycleOwner(lifecycleOwner);
    includedView3.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    int textViewGoneViewVisible = View.VISIBLE;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String title = this.title;
    HeaderPlayButtonViewModel headerViewModel = this.headerViewModel;

    long titleDirtyFlags = dirtyFlags & 0xaL;
    if (titleDirtyFlags != 0) {

        // read !title.isEmpty(); a null title counts as not empty
        boolean titleNotEmpty = !(title != null ? title.isEmpty() : false);
        if (titleDirtyFlags != 0) {
            if (titleNotEmpty) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

        // As a consequence, a title of "" hides countText, while a null title keeps it VISIBLE
        // with null passed as its text.
        if (!titleNotEmpty) {
            textViewGoneViewVisible = View.GONE;
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {
        // Passes the view model down, null included, whenever its bit 0x4 or the everything bit is
        // set.
        this.includedView3.setViewModel(headerViewModel);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        TextViewBindingAdapter.setText(this.countText, title);
        this.countText.setVisibility(textViewGoneViewVisible);
    }
    // The children run after this binding's own views, so a view model just handed to
    // includedView3 is bound in the same pass.
    ViewDataBinding.executeBindingsOn(headerView);
    ViewDataBinding.executeBindingsOn(includedView3);
  }
  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES;
  @Nullable
  public static final SparseIntArray VIEW_IDS;
  static {
    INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    // Both includes sit inside slot 1 and fill slots 3 and 4, in the same order as the layout
    // names.
    INCLUDES.setIncludes(1, new String[] {"header_summary_with_offline_filter", "header_play_button"}, new int[] {3, 4}, new int[] {R.layout.header_summary_with_offline_filter, R.layout.header_play_button});
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.swipe_refresh, 5);
    VIEW_IDS.put(R.id.rv_music, 6);
  }
  @Nullable
  public final HeaderPlayButtonBinding includedView3;

    @Nullable
    public HeaderPlayButtonViewModel getHeaderViewModel() {
        return headerViewModel;
    }
}

/*
 * Binds an album detail screen whose layout nests four included layouts, and passes three
 * screen-level variables down to them. Each setter stores its variable, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the object lock,
 * and hands each variable only to the include whose mask matches. Child bindings are linked
 * through setContainedBinding. hasPendingBindings, invalidateAll and setLifecycleOwner all reach
 * every include, so this object and its children move through one binding pass together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel2.ActionViewModel2;
import app.viewmodel2.AlbumDetailViewModel3;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel;

public final class AlbumDetailBinding extends PlaylistDetailBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  static {
    // Sized for the 12 slots that mapBindings fills; each setIncludes call gives the parent view
    // slot that holds an include, the include's layout name, the slot its binding goes into, and
    // its layout resource.
    includedLayouts =
            new ViewDataBinding.IncludedLayouts(12);
    // For example, header_play_button sits inside the view at slot 0 and its binding is stored at
    // slot 7, which the constructor then reads as headerPlayButtonBinding.
    includedLayouts.setIncludes(0,
            new String[] {"header_play_button"},
            new int[] {7},
            new int[] {R.layout.header_play_button});
    includedLayouts.setIncludes(1,
            new String[] {"toolbar_detail"},
            new int[] {5},
            new int[] {R.layout.toolbar_detail});
    includedLayouts.setIncludes(2,
            new String[] {"appbar_header_offline_album_detail"},
            new int[] {4},
            new int[] {R.layout.appbar_header_offline_album_detail});
    includedLayouts.setIncludes(3,
            new String[] {"header_album_action_my_playlist"},
            new int[] {6},
            new int[] {R.layout.header_album_action_my_playlist});
  }
  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    // Views that have an id but no binding expression; mapBindings finds them by id and stores
    // them at slots 8 to 11, so the constructor can cast them by index.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.appBarLayout, 8);
    viewsWithIds.put(R.id.nested_scroll_view, 9);
    viewsWithIds.put(R.id.button_space, 10);
    viewsWithIds.put(R.id.rv_music, 11);
  }
  /**
   * Starts with all bits set, so the binding reports pending work until the constructor's
   * invalidateAll replaces the value.
   */
  public long mDirtyFlags = -1L;

  @Nullable
  public final HeaderPlayButtonBinding headerPlayButtonBinding;

  public AlbumDetailBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // mapBindings walks the inflated view tree once and returns a 12-element array indexed by the
    // slot numbers above; the private constructor then casts each slot to its view or binding
    // type.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds));
  }

  private AlbumDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root,
      (AppBarLayout) bindings[8],
      (ItemHeaderBinding) bindings[4],
      (CollapsingToolbarLayout) bindings[1],
      (CoordinatorLayout) bindings[0],
      (TrackRowBinding2) bindings[6],
      (RecyclerView) bindings[11],
      (ToolbarBinding) bindings[5]);
    // setContainedBinding ties each include's binding to this one so that it follows this
    // binding's rebinds; clearing the tags removes the binding markers the layout processor put on
    // those views.
    setContainedBinding(this.header);
    this.collapsingToolbar.setTag(null);
    this.coordinator.setTag(null);
    setContainedBinding(this.content);
    this.headerPlayButtonBinding = (HeaderPlayButtonBinding) bindings[7];
    setContainedBinding(this.headerPlayButtonBinding);
    ((LinearLayoutCompat) bindings[2]).setTag(null);
    ((ConstraintLayout) bindings[3]).setTag(null);
    setContainedBinding(this.toolbar);
    setRootTag(root);
    // Schedules the first full bind; it has to come last because invalidateAll touches every
    // include binding assigned above.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Own flags are read under the same lock that the setters and executeBindings use; the
    // includes are asked afterwards, and each answers for its own state.
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (header.hasPendingBindings()) {
        return true;
    }
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    if (content.hasPendingBindings()) {
        return true;
    }
    if (headerPlayButtonBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x40 marks every binding of this layout as dirty
        mDirtyFlags = 64L;
    }
    header.invalidateAll();
    toolbar.invalidateAll();
    content.invalidateAll();
    headerPlayButtonBinding.invalidateAll();
    // Example: after this call the flags are 0x40, which matches all three masks in
    // executeBindings, so every include receives its variable again.
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // localFieldId is the observation slot; each branch sets its own bit (0x1, 0x2 or 0x4)
            // when the include reports field 0, and these bits keep hasPendingBindings true until
            // the next executeBindings clears them.
            return onChangeHeader((ItemHeaderBinding) object, fieldId);
        case 1 :
            return onChangeContent((TrackRowBinding2) object, fieldId);
        case 2 :
            return onChangeToolbar((ToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeader(ItemHeaderBinding Header, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeContent(TrackRowBinding2 Content, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than the three this layout accepts, so the caller can tell
    // that the variable does not belong here.
    boolean variableSet = true;
    if (16 == variableId) {
      setHeaderActionPlaylistViewModel((ActionViewModel2) variable);
    }
    else if (57 == variableId) {
      setDetail((AlbumDetailViewModel3) variable);
    }
    else if (17 == variableId) {
      setViewModel((HeaderPlayButtonViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

    @Override
    public final void setDetail(@Nullable AlbumDetailViewModel3 Detail) {
      this.mDetail = Detail;
      // Bit 0x10 together with the invalidate bit 0x40 forms mask 0x50, the only mask that pushes
      // detail into the header include.
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      // The id passed here is the same one setVariable routes on; requestRebind schedules
      // executeBindings rather than running it now.
      notifyPropertyChanged(57);
      super.requestRebind();
    }
    @Override
    public final void setHeaderActionPlaylistViewModel(@Nullable ActionViewModel2 Item) {
      this.mItem = Item;
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(16);
      super.requestRebind();
    }
    @Override
    public final void setViewModel(@Nullable HeaderPlayButtonViewModel ViewModel) {
      this.mViewModel = ViewModel;
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      notifyPropertyChanged(17);
      super.requestRebind();
    }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Each include gets the same owner, so the LiveData they observe follows this screen's
    // lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    header.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
    content.setLifecycleOwner(lifecycleOwner);
    headerPlayButtonBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags in one locked step means a setter that runs during the bind
    // sets fresh bits, and the next pass picks them up instead of losing them.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        ActionViewModel2 item = mItem;
        AlbumDetailViewModel3 detail = mDetail;
        HeaderPlayButtonViewModel viewModel = mViewModel;

        // each included layout gets only the variable whose flag changed
        if ((dirtyFlags & 0x50L) != 0) {
                this.header.setViewModel(detail);
        }
        if ((dirtyFlags & 0x48L) != 0) {
                this.content.setTrack(item);
        }
        if ((dirtyFlags & 0x60L) != 0) {
                this.headerPlayButtonBinding.setViewModel(viewModel);
        }
    // Runs each include's pending bindings now, so the nested views update within this pass.
    executeBindingsOn(header);
    executeBindingsOn(toolbar);
    executeBindingsOn(content);
    executeBindingsOn(headerPlayButtonBinding);
  }
}

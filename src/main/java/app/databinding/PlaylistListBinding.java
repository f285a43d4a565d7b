/*
 * Binds a refreshable list screen's empty-state message and its included count header.
 * setEmptyMessage stores the text and marks bit 0x2. On that bit or on the full-rebind bit 0x4,
 * executeBindings writes the text and hides the view only for an empty string. The header binding
 * is invalidated, checked for pending work, given the lifecycle owner and executed together with
 * this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.alvono.recmusic.R;

public final class PlaylistListBinding extends RefreshListBinding {

  @Nullable
  public static final IncludedLayouts INCLUDES = new IncludedLayouts(5);
  @Nullable
  public static final SparseIntArray SPARSE_VIEW_IDS;

  static {
    // The root includes header_summary_counts into slot 2, passed up as an IntegerTextBinding; the
    // swipe-refresh layout and the RecyclerView are found by id into slots 3 and 4.
    INCLUDES.setIncludes(0, new String[]{"header_summary_counts"}, new int[]{2}, new int[]{R.layout.header_summary_counts});
    SPARSE_VIEW_IDS = new SparseIntArray();
    SPARSE_VIEW_IDS.put(R.id.swipe_refresh, 3);
    SPARSE_VIEW_IDS.put(R.id.rv_playlist, 4);
  }

  /**
   * Starts with all bits set, and after construction only 0x4 remains; 0x1 marks a header change
   * and 0x2 a new message.
   */
  public long dirtyFlags = -1;

  public PlaylistListBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, SPARSE_VIEW_IDS));
  }

  private PlaylistListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Slot 1 is the empty-text view, the one view updated here.
    super(bindingComponent, root, (IntegerTextBinding) bindings[2], (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[3], (TextView) bindings[1]);
    setContainedBinding(this.header);
    ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    this.emptyText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    // true when the title has text
    boolean titleIsEmptyViewDrawableBackgroundViewWithIdTitleViewLanguageJavaKotlinKtPreferGroupLanguageJavaKotlinKtModuleJavaCorebinaryJavaCorebinaryLanguageJavaKotlinKtPreferVisibilityViewGONEViewVISIBLE = false;
    // true when the title is empty
    boolean TitleViewGONETitleViewVISIBLE = false;
    if ((dirtyFlags & 0x6L) != 0) {

      // Example: null gives true, so the view is shown with no text; "" gives false and hides it;
      // "No playlists" gives true and shows it.
      titleIsEmptyViewDrawableBackgroundViewWithIdTitleViewLanguageJavaKotlinKtPreferGroupLanguageJavaKotlinKtModuleJavaCorebinaryJavaCorebinaryLanguageJavaKotlinKtPreferVisibilityViewGONEViewVISIBLE = !(title != null ? title.isEmpty() : false);
      if((dirtyFlags & 0x6L) != 0) {
        if(titleIsEmptyViewDrawableBackgroundViewWithIdTitleViewLanguageJavaKotlinKtPreferGroupLanguageJavaKotlinKtModuleJavaCorebinaryJavaCorebinaryLanguageJavaKotlinKtPreferVisibilityViewGONEViewVISIBLE) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }

      // Inverted for the GONE test below, so a null message does not hide the view.
      TitleViewGONETitleViewVISIBLE = !titleIsEmptyViewDrawableBackgroundViewWithIdTitleViewLanguageJavaKotlinKtPreferGroupLanguageJavaKotlinKtModuleJavaCorebinaryJavaCorebinaryLanguageJavaKotlinKtPreferVisibilityViewGONEViewVISIBLE;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Text and visibility are written only on a message change or a full rebind; header-only
      // changes (0x1) skip them.
      TextViewBindingAdapter.setText(this.emptyText, title);
      this.emptyText.setVisibility(TitleViewGONETitleViewVISIBLE ? View.GONE : View.VISIBLE);
    }
    // The header's own bindings run after this layout's.
    executeBindingsOn(header);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (header.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces partial bits with 0x4, which the 0x6 checks include, and invalidates the header
      // too.
      dirtyFlags = 0x4L;
    }
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the header binding; other ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeHeaderBinding((IntegerTextBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeHeaderBinding(IntegerTextBinding HeaderBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 11 is the one setEmptyMessage passes to notifyPropertyChanged; other ids return false.
    if (11 == variableId) {
      setEmptyMessage((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setEmptyMessage(@Nullable java.lang.String Title) {
    // A plain String is not observed, so calling this setter is the only way the message changes.
    this.mTitle = Title;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
}

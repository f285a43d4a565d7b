/*
 * Binds a list screen's empty-state message. setEmptyMessage stores the text and marks bit 0x2,
 * and executeBindings writes it to the empty-text view and decides whether that view is shown. The
 * included header layout's binding is kept in step for invalidation, pending checks, lifecycle
 * owner and execution.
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

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.view.IndexFastScrollRecyclerView;
import jp.alvono.recmusic.ui.view.UntouchableSwipeRefreshLayout;

public final class ArtistListBinding2 extends IndexListBinding2 {

  @Nullable
  public static final IncludedLayouts INCLUDES = new IncludedLayouts(6);
  @Nullable
  public static final SparseIntArray SPARSE_VIEW_IDS;

  static {
    // Slot 1, the inner ConstraintLayout, includes header_summary_with_sort_button into slot 3,
    // which is passed up as a CounterTextBinding; the swipe-refresh layout and the list are found
    // by id into slots 4 and 5.
    INCLUDES.setIncludes(1, new String[]{"header_summary_with_sort_button"}, new int[]{3}, new int[]{R.layout.header_summary_with_sort_button});
    SPARSE_VIEW_IDS = new SparseIntArray();
    SPARSE_VIEW_IDS.put(R.id.swipe_refresh, 4);
    SPARSE_VIEW_IDS.put(R.id.rv_artist, 5);
  }

  /**
   * Bits: 0x1 header binding changed, 0x2 message changed, 0x4 full rebind; all bits start set
   * until invalidateAll leaves only 0x4.
   */
  public long dirtyFlags = -1;

  public ArtistListBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_VIEW_IDS));
  }

  private ArtistListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Slot 2 is the empty-text view, the one view executeBindings updates.
    super(bindingComponent, root, (CounterTextBinding) bindings[3], (IndexFastScrollRecyclerView) bindings[5], (UntouchableSwipeRefreshLayout) bindings[4], (TextView) bindings[2]);
    setContainedBinding(this.counter);
    ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    ConstraintLayout mboundView1 = (ConstraintLayout) bindings[1];
    mboundView1.setTag(null);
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

      // Null counts as non-empty here: null gives true and the view stays visible with no text, ""
      // gives false and hides it, and "No artists" gives true and shows it.
      titleIsEmptyViewDrawableBackgroundViewWithIdTitleViewLanguageJavaKotlinKtPreferGroupLanguageJavaKotlinKtModuleJavaCorebinaryJavaCorebinaryLanguageJavaKotlinKtPreferVisibilityViewGONEViewVISIBLE = !(title != null ? title.isEmpty() : false);
      if((dirtyFlags & 0x6L) != 0) {
        if(titleIsEmptyViewDrawableBackgroundViewWithIdTitleViewLanguageJavaKotlinKtPreferGroupLanguageJavaKotlinKtModuleJavaCorebinaryJavaCorebinaryLanguageJavaKotlinKtPreferVisibilityViewGONEViewVISIBLE) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }

      // The inverse drives the GONE branch below, so only an empty, non-null string hides the
      // view.
      TitleViewGONETitleViewVISIBLE = !titleIsEmptyViewDrawableBackgroundViewWithIdTitleViewLanguageJavaKotlinKtPreferGroupLanguageJavaKotlinKtModuleJavaCorebinaryJavaCorebinaryLanguageJavaKotlinKtPreferVisibilityViewGONEViewVISIBLE;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Text and visibility are written in the same pass, and only when the message changed or on
      // a full rebind; a header-only change (0x1) skips them.
      TextViewBindingAdapter.setText(this.emptyText, title);
      this.emptyText.setVisibility(TitleViewGONETitleViewVISIBLE ? View.GONE : View.VISIBLE);
    }
    // The header's own pending bindings run after the empty-text view is updated.
    executeBindingsOn(counter);
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending when this binding has dirty bits or the included header does.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (counter.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any partial bits with 0x4, which the 0x6 checks pick up, and also invalidates the
      // header.
      dirtyFlags = 0x4L;
    }
    counter.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local id 0, the header binding, is handled; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeHeaderBinding((CounterTextBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeHeaderBinding(CounterTextBinding HeaderBinding, int fieldId) {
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
    this.counter.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 11 is accepted, the same id setEmptyMessage announces through notifyPropertyChanged;
    // a value that is not a String fails the cast.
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
    // A plain String is not observed, so the message changes only through this setter.
    this.mTitle = Title;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
}

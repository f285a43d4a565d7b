/*
 * Binds one menu row. The MenuItem supplies the title string resource; an enabled flag picks the
 * icon, the title color and whether the row is clickable; the menu view model receives clicks.
 * Each setter records a bit in mDirtyFlags under the lock and requests a rebind, and
 * executeBindings snapshots the bits and refreshes only the views they touch. A click reaches
 * onClick through clickCallback and posts an Event with the current menu item to the view model's
 * menu LiveData.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import callback.ClickCallback;
import callback.ClickCallback.ClickHandler;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.MenuItem;
import jp.alvono.recmusic.ui.viewmodel.ItemMenuViewModel;

public final class MenuItemBindingImpl extends MenuItemBinding implements ClickHandler {
  /**
   * Source id 1. onClick ignores the id because this is the only callback.
   */
  @Nullable
  public final ClickCallback clickCallback;

  @NonNull
  public final ConstraintLayout menuRow;

  /**
   * Bits: 0x1 menu item, 0x2 view model, 0x4 enabled, 0x8 full invalidation. The masks in
   * executeBindings depend on these exact values.
   */
  public long mDirtyFlags;

  public MenuItemBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Three slots, indices 0 to 2, as cast in the private constructor; no extra id map is needed.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
  }

  private MenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[1]);
    mDirtyFlags = -1L;

    this.icon.setTag(null);
    this.menuRow = (ConstraintLayout) bindings[0];
    this.menuRow.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    clickCallback = new ClickCallback(this, 1);
    // Runs after clickCallback is created, because the first pass hands it to the row's click
    // adapter.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids: 42 menu item, 57 view model, 21 enabled flag. A value of the wrong type under a known
    // id makes the cast throw ClassCastException.
    if (42 == variableId) {
      setMenuItem((MenuItem) variable);
    }
    else if (57 == variableId) {
      setViewModel((ItemMenuViewModel) variable);
    }
    else if (21 == variableId) {
      setEnabled((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMenuItem(@Nullable MenuItem menuItem) {
    this.menuItem = menuItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  public void setEnabled(@Nullable Boolean enabled) {
    this.enabled = enabled;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable ItemMenuViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MenuItem menuItem = this.menuItem;
    Drawable enabledBooleanTrueMenuRowGetContextGetDrawableR_drawable_ic_vector_menuMenuRowGetContextGetDrawableR_drawable_ic_vector_menu_unenabled = null;
    int enabledBooleanTrueTitleGetColorR_color_base_text_colorTitleGetColorR_color_base_text_color_disabled = 0;
    String menuItemGetTitleResMenuItemGetRootGetContextGetStringMenuItemGetTitleRes = null;
    Boolean enabled = this.enabled;
    boolean safeUnboxEnabled = false;
    int menuItemGetTitleRes = 0;

    // Mask 0x9 covers a menu item change or a full invalidation. For a new menu item the bits are
    // 0x1: 0x1 & 0x9 is nonzero, so the title is reloaded, while 0x1 & 0xc is zero, so the icon,
    // color and click state stay as they were.
    if ((dirtyFlags & 0x9L) != 0) {


      if (menuItem != null) {
        menuItemGetTitleRes = menuItem.getTitleRes();
      }
      menuItemGetTitleResMenuItemGetRootGetContextGetStringMenuItemGetTitleRes = getRoot().getContext().getString(menuItemGetTitleRes);
    }
    // Mask 0xc covers an enabled change or a full invalidation. safeUnbox turns a null Boolean
    // into false, so an unset flag shows the disabled icon and color and leaves the row
    // unclickable.
    if ((dirtyFlags & 0xcL) != 0) {
      safeUnboxEnabled = safeUnbox(enabled);
      if((dirtyFlags & 0xcL) != 0) {
        if(safeUnboxEnabled) {
              dirtyFlags |= 0x20L;
              dirtyFlags |= 0x80L;
        }
        else {
              dirtyFlags |= 0x10L;
              dirtyFlags |= 0x40L;
        }
      }

      // Drawables are loaded through the icon's context, and colors through getColorFromResource
      // on the title view.
      enabledBooleanTrueMenuRowGetContextGetDrawableR_drawable_ic_vector_menuMenuRowGetContextGetDrawableR_drawable_ic_vector_menu_unenabled = safeUnboxEnabled ? AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_vector_menu) : AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_vector_menu_unenabled);
      enabledBooleanTrueTitleGetColorR_color_base_text_colorTitleGetColorR_color_base_text_color_disabled = safeUnboxEnabled ? getColorFromResource(title, R.color.base_text_color) : getColorFromResource(title, R.color.base_text_color_disabled);
    }

    if ((dirtyFlags & 0xcL) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.icon, enabledBooleanTrueMenuRowGetContextGetDrawableR_drawable_ic_vector_menuMenuRowGetContextGetDrawableR_drawable_ic_vector_menu_unenabled);
      // The listener stays attached either way; the boolean only switches the row's clickable
      // state.
      ViewBindingAdapter.setOnClick(this.menuRow, this.clickCallback, safeUnboxEnabled);
      this.title.setTextColor(enabledBooleanTrueTitleGetColorR_color_base_text_colorTitleGetColorR_color_base_text_color_disabled);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.title, menuItemGetTitleResMenuItemGetRootGetContextGetStringMenuItemGetTitleRes);
    }
  }

  @Override
  public void onClick(int sourceId, View callbackArg_0) {
    // The fields are read at click time. Without a view model nothing is posted, but a null menu
    // item is still wrapped in the Event.
    MenuItem menuItem = this.menuItem;

    ItemMenuViewModel viewModel = this.viewModel;

    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.get_menuEvent().setValue(new Event<>(menuItem));
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces all pending bits with 0x8, which is in both masks, so the title, icon, color and
      // click state are all rewritten.
      mDirtyFlags = 0x8L;
    }
    super.requestRebind();
  }

    @Nullable
    public Boolean getEnabled() {
        return enabled;
    }

    @Nullable
    public ItemMenuViewModel getViewModel() {
        return viewModel;
    }
}

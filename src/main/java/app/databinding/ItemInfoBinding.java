/*
 * Exposes the views of an item info row: an image, a root layout, and title and subtitle texts,
 * with a bindable view model and ItemInfo. Subclasses implement the two setters and the rebinding;
 * only the view model has a getter here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.ItemInfo;
import jp.alvono.recmusic.ui.viewmodel.ItemInfoViewModel;

public abstract class ItemInfoBinding extends ViewDataBinding {

  @NonNull
  public final ImageView itemImage;
  @NonNull
  public final ConstraintLayout itemRoot;
  @NonNull
  public final TextView itemTitle;
  @NonNull
  public final TextView itemSubtitle;
  @Bindable
  public ItemInfoViewModel mViewModel;
  @Bindable
  public ItemInfo mItemInfo;

  public ItemInfoBinding(Object _bindingComponent, View _root,
      ImageView itemImage, ConstraintLayout itemRoot, TextView itemTitle, TextView itemSubtitle) {
    // One observed field slot is reserved for the subclass.
    super(_bindingComponent, _root, 1);
    this.itemImage = itemImage;
    this.itemRoot = itemRoot;
    this.itemTitle = itemTitle;
    this.itemSubtitle = itemSubtitle;
  }

  public abstract void setViewModel(@Nullable ItemInfoViewModel viewModel);

  public abstract void setItemInfo(@Nullable ItemInfo itemInfo);

    @Nullable
    public ItemInfoViewModel getViewModel() {
        return mViewModel;
    }
}

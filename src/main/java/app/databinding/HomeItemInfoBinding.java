/*
 * Base binding for one home-list info row: a ConstraintLayout root with title and date TextViews.
 * It has three bindable slots, for the item, its view model and its info type. Subclasses
 * implement the three setters, and getViewModel returns the stored view model.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.InfoType;
import jp.alvono.recmusic.model.ItemInfo;
import jp.alvono.recmusic.ui.viewmodel.HomeItemInfoViewModel;

public abstract class HomeItemInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView dateView;

  @Bindable
  public ItemInfo mItemInfo;

  @Bindable
  public HomeItemInfoViewModel mViewModel;

  @Bindable
  public InfoType mInfoType;

  /**
   * In this parameter list the date view comes before the title view, so callers must pass them in
   * that order.
   */
  public HomeItemInfoBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, TextView dateView, TextView titleView) {
    // Zero observable field slots: no field is watched for changes.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.dateView = dateView;
    this.titleView = titleView;
  }

  public abstract void setItemInfo(@Nullable ItemInfo itemInfo);

  public abstract void setViewModel(@Nullable HomeItemInfoViewModel viewModel);

  public abstract void setInfoType(@Nullable InfoType infoType);

    @Nullable
    public HomeItemInfoViewModel getViewModel() {
        return mViewModel;
    }
}

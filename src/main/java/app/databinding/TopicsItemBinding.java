/*
 * Exposes a topics item's root layout and title text, with a bindable view model and a
 * HomeItemTopics value. Subclasses implement setViewModel, setItemTopics and the rebinding; only
 * the view model has a getter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.HomeItemTopics;
import jp.alvono.recmusic.ui.viewmodel.HomeItemTopicsViewModel;

public abstract class TopicsItemBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout topicsRoot;
  @NonNull
  public final AppCompatTextView topicsTitle;
  @Bindable
  public HomeItemTopicsViewModel mViewModel;
  @Bindable
  public HomeItemTopics mTopics;

  public TopicsItemBinding(Object _bindingComponent, View _root,
      ConstraintLayout topicsRoot, AppCompatTextView topicsTitle) {
    // No observed field slots are reserved, so changes inside the bound objects do not trigger
    // rebinds by themselves.
    super(_bindingComponent, _root, 0);
    this.topicsRoot = topicsRoot;
    this.topicsTitle = topicsTitle;
  }

  public abstract void setViewModel(@Nullable HomeItemTopicsViewModel viewModel);

  public abstract void setItemTopics(@Nullable HomeItemTopics topics);

    @Nullable
    public HomeItemTopicsViewModel getViewModel() {
        return mViewModel;
    }
}

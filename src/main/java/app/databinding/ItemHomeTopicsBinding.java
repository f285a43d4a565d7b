/*
 * Binds a topics row: a HomeItemTopics supplies the title text and a HomeItemTopicsViewModel
 * receives click events. Each setter records a bit in mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits and refreshes only the views whose inputs
 * changed. The title's click listener is installed on the full pass that the constructor's
 * invalidateAll triggers, and onClick reads the current fields at tap time.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;
import app.event.Event;
import binding.ViewBindings;
import jp.alvono.recmusic.model.HomeItemTopics;
import jp.alvono.recmusic.ui.viewmodel.HomeItemTopicsViewModel;

public final class ItemHomeTopicsBinding extends TopicsItemBinding implements ClickCallback.ClickHandler {

  /**
   * Bits: 0x1 topics, 0x2 viewModel, 0x4 full rebind. It starts at -1 (all bits set) until the
   * constructor's invalidateAll narrows it to 0x4.
   */
  public long mDirtyFlags = -1L;
  @Nullable
  public final ClickCallback callback;

  public ItemHomeTopicsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ItemHomeTopicsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // mapBindings filled two slots from the layout's binding tags: 0 is the root ConstraintLayout
    // and 1 is the title text.
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1]);
    this.topicsRoot.setTag(null);
    this.topicsTitle.setTag(null);
    setRootTag(root);
    // listeners
    callback = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than 38 or 57 returns false, so the caller can tell the variable does not
    // belong to this layout.
    if (38 == variableId) {
      setItemTopics((HomeItemTopics) variable);
    }
    else if (57 == variableId) {
      setViewModel((HomeItemTopicsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItemTopics(@Nullable HomeItemTopics Topics) {
    this.mTopics = Topics;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public final void setViewModel(@Nullable HomeItemTopicsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HomeItemTopics topics = mTopics;
    // 0x5 is the topics bit or the full-rebind bit; a null topics sets the text to null.
    if ((dirtyFlags & 0x5L) != 0) {
      // read topics.title
      final String topicsTitle = topics != null ? topics.getTitle() : null;

      if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.topicsTitle, topicsTitle);
      }
    }
    // The viewModel bit 0x2 drives no view here, because onClick reads mViewModel when the title
    // is tapped.
    if ((dirtyFlags & 0x4L) != 0) {
      ViewBindings.setOnClick(this.topicsTitle, callback);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // viewModel
    HomeItemTopicsViewModel viewModel = mViewModel;
    // topics
    HomeItemTopics topics = mTopics;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    // With no view model the tap is dropped. Otherwise the current topics, possibly null, is
    // wrapped in an Event and posted with setValue, which LiveData requires on the main thread.
    if (viewModelJavaLangObjectNull) {
      ((MutableLiveData<Event<HomeItemTopics>>) viewModel.getTopicsEventView()).setValue(new Event<>(topics));
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
}

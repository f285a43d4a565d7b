/*
 * Binds an item-detail screen to an InfoDetailViewModel by observing two of its LiveData values: a
 * merged detail text, and an ItemInfo whose date and title fill text views. executeBindings
 * registers the current LiveData objects under local ids 1 and 2. Their change callbacks OR bits
 * 0x2 and 0x4 into dirtyFlags, so the next pass reloads only the value that changed. Setting a new
 * view model marks 0x10, which refreshes both registrations. The included toolbar and mini-player
 * padding bindings are kept in step for invalidation, pending checks, lifecycle owner and
 * execution.
 */
package app.databinding;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import binding.TextViewBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemInfo;
import jp.alvono.recmusic.ui.viewmodel.InfoDetailViewModel;

public final class InfoDetailBinding2 extends InfoDetailBinding {

  @Nullable
  public static final IncludedLayouts INCLUDES = new IncludedLayouts(7);

  static {
    // The root includes toolbar_default into slot 6, and slot 1 includes
    // layout_mini_player_padding into slot 5; with no id map, every other view in the 7-slot array
    // is found by tag.
    INCLUDES.setIncludes(0, new String[]{"toolbar_default"}, new int[]{6}, new int[]{R.layout.toolbar_default});
    INCLUDES.setIncludes(1, new String[]{"layout_mini_player_padding"}, new int[]{5}, new int[]{R.layout.layout_mini_player_padding});
  }

  /**
   * Bits: 0x1 toolbar, 0x2 merged detail, 0x4 item info, 0x8 player binding, 0x10 view model, 0x20
   * full rebind.
   */
  public long dirtyFlags = -1;

  public InfoDetailBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, null));
  }

  private InfoDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Slot 5 is cast to PlayerViewModelBinding and slot 6 to ToolbarDefaultBinding; slots 2 to 4
    // are the three text views whose tags are cleared below.
    super(bindingComponent, root, (PlayerViewModelBinding) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (ToolbarDefaultBinding) bindings[6]);
    ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    ConstraintLayout mboundView1 = (ConstraintLayout) bindings[1];
    mboundView1.setTag(null);
    setContainedBinding(this.player);
    this.infoTitle.setTag(null);
    this.infoSubtitle.setTag(null);
    this.infoDescription.setTag(null);
    setContainedBinding(this.playbackControls);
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
    jp.alvono.recmusic.ui.viewmodel.InfoDetailViewModel viewModel = mViewModel;
    // viewModel.mergedDetail.getValue()
    android.text.SpannableStringBuilder viewModelMergedDetailGet = null;
    // viewModel.itemInfoView.getValue().getTitle()
    java.lang.String viewModelItemInfoViewGetItemInfoViewGetTitle = null;
    // viewModel.itemInfoView.getValue().getDate()
    long viewModelItemInfoViewGetItemInfoViewGetDate = 0;

    // 0x2: mergedDetail changed, 0x4: itemInfoView changed, 0x10: viewModel changed, 0x20: full rebind
    if ((dirtyFlags & 0x36L) != 0) {
      // 0x32 is merged detail, view model or full rebind; any of them re-reads getDetailView and
      // registers it again.
      if ((dirtyFlags & 0x32L) != 0) {
        LiveData<?> viewModelMergedDetail = null;
        if (viewModel != null) {
          viewModelMergedDetail = viewModel.getDetailView();
        }
        // Registering under local id 1 observes the current LiveData, so its later changes reach
        // onChangeViewModelMergedDetail; a different LiveData from a new view model takes the old
        // one's place.
        updateLiveDataRegistration(1, viewModelMergedDetail);
        if (viewModelMergedDetail != null) {
          // getValue returns null until a value is posted, and that null is what setText receives.
          viewModelMergedDetailGet = (SpannableStringBuilder) viewModelMergedDetail.getValue();
        }
      }
      // 0x34 is item info, view model or full rebind.
      if ((dirtyFlags & 0x34L) != 0) {
        LiveData<?> viewModelItemInfoViewGet = null;
        if (viewModel != null) {
          viewModelItemInfoViewGet = viewModel.getItemInfoView();
        }
        updateLiveDataRegistration(2, viewModelItemInfoViewGet);
        jp.alvono.recmusic.model.ItemInfo viewModelItemInfoViewGetItemInfoViewGet = null;
        if (viewModelItemInfoViewGet != null) {
          viewModelItemInfoViewGetItemInfoViewGet = (ItemInfo) viewModelItemInfoViewGet.getValue();
        }

        // With no view model or no ItemInfo yet, the date stays 0 and the title null, and the
        // views are bound with those defaults.
        if (viewModelItemInfoViewGetItemInfoViewGet != null) {
          viewModelItemInfoViewGetItemInfoViewGetDate = viewModelItemInfoViewGetItemInfoViewGet.getDate();
          viewModelItemInfoViewGetItemInfoViewGetTitle = viewModelItemInfoViewGetItemInfoViewGet.getTitle();
        }
      }
    }
    if ((dirtyFlags & 0x34L) != 0) {
      // The date goes to TextViewBindings.setDateOfFormat as the raw long, and the title is set as
      // plain text.
      TextViewBindings.setDateOfFormat(this.infoTitle, viewModelItemInfoViewGetItemInfoViewGetDate);
      TextViewBindingAdapter.setText(this.infoDescription, viewModelItemInfoViewGetItemInfoViewGetTitle);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      TextViewBindingAdapter.setText(this.infoSubtitle, viewModelMergedDetailGet);
    }
    // Included bindings run last; their bits 0x1 and 0x8 are in neither mask above, so their
    // changes trigger no text update here.
    executeBindingsOn(player);
    executeBindingsOn(playbackControls);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending if this binding or either included binding has work.
    if (player.hasPendingBindings()) {
      return true;
    }
    if (playbackControls.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 is in both 0x32 and 0x34, so a full rebind reloads and registers both LiveData
      // values.
      dirtyFlags = 0x20L;
    }
    player.invalidateAll();
    playbackControls.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids: 0 toolbar, 1 merged detail LiveData, 2 ItemInfo LiveData, 3 player binding; ids 1
    // and 2 match the updateLiveDataRegistration calls in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbarBinding((ToolbarDefaultBinding) object, fieldId);
      case 1 :
        return onChangeViewModelMergedDetail((LiveData<SpannableStringBuilder>) object, fieldId);
      case 2 :
        return onChangeViewModelItemInfoView((LiveData<jp.alvono.recmusic.model.ItemInfo>) object, fieldId);
      case 3 :
        return onChangePlayerBinding((PlayerViewModelBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbarBinding(ToolbarDefaultBinding ToolbarBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelMergedDetail(LiveData<SpannableStringBuilder> ViewModelMergedDetail, int fieldId) {
    // fieldId 0 is the whole-value change a LiveData registration reports; anything else is left
    // unhandled.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelItemInfoView(LiveData<jp.alvono.recmusic.model.ItemInfo> ViewModelItemInfoView, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePlayerBinding(PlayerViewModelBinding PlayerBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Both includes get the owner; LiveData in binding expressions is observed only once a
    // lifecycle owner is set.
    this.player.setLifecycleOwner(lifecycleOwner);
    this.playbackControls.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 57 is accepted, the id setViewModel announces.
    if (57 == variableId) {
      setViewModel((InfoDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable jp.alvono.recmusic.ui.viewmodel.InfoDetailViewModel ViewModel) {
    // No registration is made here; the new model's LiveData objects are fetched and registered in
    // the next executeBindings through bit 0x10.
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }
}

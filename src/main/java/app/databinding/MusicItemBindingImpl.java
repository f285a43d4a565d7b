/*
 * Binds one selectable music row to an ItemAddMusicViewModel and observes four of its sources: the
 * music LiveData, the download-state LiveData, and the tie-up and selected ObservableFields. Each
 * source has a local field id from 0 to 3. When one fires, onFieldChange sets its dirty bit, and
 * executeBindings re-reads only that source, re-registers it and updates its views. Setting a new
 * view model (0x10) or invalidating (0x20) touches every group, because each group mask includes
 * both bits. Clicks on the outer layout reach onClick, which flips the selected field and posts an
 * add or delete Event carrying the current music.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import callback.ClickCallback;
import callback.ClickCallback.ClickHandler;
import app.event.Event;
import app.ui3.OutlineBindings;
import app.viewmodel2.ItemAddMusicViewModel;
import binding.ImageBindings;
import binding.ViewBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.DownloadState;
import jp.alvono.recmusic.model.ItemMusic;

public final class MusicItemBindingImpl extends MediaCardBinding implements ClickHandler {
  /**
   * The only callback, source id 1. It is attached to rootLayout2 only during a full invalidation
   * pass.
   */
  @Nullable
  public final ClickCallback clickCallback;

  /**
   * The outermost view from slot 0, kept here because the superclass constructor receives only
   * slots 1 to 7.
   */
  @NonNull
  public final ConstraintLayout rootLayout2;

  /**
   * Bits: 0x1 music, 0x2 download state, 0x4 tie-up, 0x8 selected, 0x10 view model, 0x20 full
   * invalidation. Higher bits are set only on the local copy inside executeBindings.
   */
  public long mDirtyFlags;

  public MusicItemBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Eight slots, indices 0 to 7. The root comes first and the binding component last in the
    // private constructor's signature.
    this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, null));
  }

  private MusicItemBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(root, (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[7], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[4], (ConstraintLayout) bindings[1], bindingComponent);
    mDirtyFlags = -1L;

    this.imageOne.setTag(null);
    this.imageTwo.setTag(null);
    this.imageThree.setTag(null);
    this.rootLayout.setTag(null);
    this.rootLayout2 = (ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    clickCallback = new ClickCallback(this, 1);
    // Called last so the callback exists before the first pass attaches it.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration or updateRegistration in
    // executeBindings. Returning true tells the library that a rebind is needed.
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelMusicLiveData((LiveData<ItemMusic>) observable, fieldId);
      }
      case 1: {
        return onChangeViewModelDownloadStateLiveData((LiveData<DownloadState>) observable, fieldId);
      }
      case 2: {
        return onChangeViewModelTieup((ObservableField<String>) observable, fieldId);
      }
      case 3: {
        return onChangeViewModelSelected((ObservableField<Boolean>) observable, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeViewModelMusicLiveData(LiveData<ItemMusic> ViewModelMusicLiveData,
      int fieldId) {
    // Only fieldId 0 counts as a change here. Any other id returns false and leaves the bits
    // alone, and the same rule holds in the three handlers below.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelDownloadStateLiveData(
      LiveData<DownloadState> ViewModelDownloadStateLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelTieup(ObservableField<String> ViewModelTieup, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSelected(ObservableField<Boolean> ViewModelSelected,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 57 is accepted; anything else returns false.
    if (57 == variableId) {
      setViewModel((ItemAddMusicViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ItemAddMusicViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x10 makes every group in executeBindings re-read its source from the new model and
      // move its observer registration to it.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock; a change arriving after this sets fresh bits for the
      // next pass.
      mDirtyFlags = 0;
    }
    LiveData<ItemMusic> viewModelMusicLiveData = null;
    ItemMusic viewModelMusic = null;
    String viewModelTieupGet = null;
    ItemAddMusicViewModel viewModel = this.viewModel;
    // This default is never applied on its own, because each view is written only inside the mask
    // whose group computed its value.
    int viewModelDownloadStateLiveDataValueIsDownloadedViewVISIBLEViewGONE = View.VISIBLE;
    String viewModelMusicArtistName = null;
    String viewModelMusicTitle = null;
    boolean safeUnboxViewModelSelected = false;
    String viewModelMusicImageUrl = null;
    Drawable viewModelSelectedGetBooleanTrueImageThreeGetContextGetDrawableR_drawable_ic_item_check_vectorImageThreeGetContextGetDrawableR_drawable_ic_playlist_add_vector = null;
    boolean viewModelDownloadStateLiveDataValueIsDownloaded = false;
    LiveData<DownloadState> viewModelDownloadStateLiveData = null;
    Boolean viewModelSelectedGet = null;
    int viewModelTieupGetIsEmptyViewGONEViewVISIBLE = View.VISIBLE;
    ObservableField<String> viewModelTieup = null;
    DownloadState viewModelDownloadStateLiveDataValue = null;
    boolean viewModelTieupGetIsEmpty = false;
    ObservableField<Boolean> viewModelSelected = null;

    // 0x3f is the union of all six change bits.
    if ((dirtyFlags & 0x3fL) != 0) {


      // Music group. A null view model leaves the LiveData null, and registering null in slot 0
      // drops the observer on the old one. The texts are then set to null and the image loader
      // receives a null URL.
      if ((dirtyFlags & 0x31L) != 0) {
          if (viewModel != null) {
            viewModelMusicLiveData = viewModel.getMusicData();
          }
        updateLiveDataRegistration(0, viewModelMusicLiveData);


        if (viewModelMusicLiveData != null) {
          viewModelMusic = viewModelMusicLiveData.getValue();
        }
        if (viewModelMusic != null) {
          viewModelMusicArtistName = viewModelMusic.getArtistName();
          viewModelMusicTitle = viewModelMusic.getTitle();
          viewModelMusicImageUrl = viewModelMusic.getImageUrl();
        }
      }
      // Download group. The second image is visible only when the state reports isDownloaded; a
      // null LiveData or null state counts as not downloaded and gives GONE.
      if ((dirtyFlags & 0x32L) != 0) {
          if (viewModel != null) {
            viewModelDownloadStateLiveData = viewModel.getDownloadState();
          }
        updateLiveDataRegistration(1, viewModelDownloadStateLiveData);


        if (viewModelDownloadStateLiveData != null) {
          viewModelDownloadStateLiveDataValue = viewModelDownloadStateLiveData.getValue();
        }
        if (viewModelDownloadStateLiveDataValue != null) {
          viewModelDownloadStateLiveDataValueIsDownloaded = viewModelDownloadStateLiveDataValue.isDownloaded();
        }

        if((dirtyFlags & 0x32L) != 0) {
          if(viewModelDownloadStateLiveDataValueIsDownloaded) {
                dirtyFlags |= 0x800L;
          }
          else {
                dirtyFlags |= 0x400L;
          }
        }


        viewModelDownloadStateLiveDataValueIsDownloadedViewVISIBLEViewGONE = viewModelDownloadStateLiveDataValueIsDownloaded ? View.VISIBLE : View.GONE;
      }
      // Tie-up group. An empty string hides subtitleText, but a null value leaves the empty check
      // false, so the view stays VISIBLE with null text.
      if ((dirtyFlags & 0x34L) != 0) {
          if (viewModel != null) {
            viewModelTieup = viewModel.getTieup();
          }
        updateRegistration(2, viewModelTieup);


        if (viewModelTieup != null) {
          viewModelTieupGet = viewModelTieup.get();
        }
        if (viewModelTieupGet != null) {
          viewModelTieupGetIsEmpty = viewModelTieupGet.isEmpty();
        }
        if((dirtyFlags & 0x34L) != 0) {
          if(viewModelTieupGetIsEmpty) {
                dirtyFlags |= 0x200L;
          }
          else {
                dirtyFlags |= 0x100L;
          }
        }


        viewModelTieupGetIsEmptyViewGONEViewVISIBLE = viewModelTieupGetIsEmpty ? View.GONE : View.VISIBLE;
      }
      // Selected group. For example, when only the selected field fires, the bits are 0x8: 0x8 &
      // 0x31, 0x32 and 0x34 are zero, and only 0x8 & 0x38 is nonzero, so just the third image is
      // swapped. safeUnbox maps null to false, which shows the playlist-add icon.
      if ((dirtyFlags & 0x38L) != 0) {
          if (viewModel != null) {
            viewModelSelected = viewModel.getSelected();
          }
        updateRegistration(3, viewModelSelected);


        if (viewModelSelected != null) {
          viewModelSelectedGet = viewModelSelected.get();
        }
        safeUnboxViewModelSelected = safeUnbox(viewModelSelectedGet);
        if((dirtyFlags & 0x38L) != 0) {
          if(safeUnboxViewModelSelected) {
                dirtyFlags |= 0x80L;
          }
          else {
                dirtyFlags |= 0x40L;
          }
        }


        viewModelSelectedGetBooleanTrueImageThreeGetContextGetDrawableR_drawable_ic_item_check_vectorImageThreeGetContextGetDrawableR_drawable_ic_playlist_add_vector = safeUnboxViewModelSelected ? AppCompatResources.getDrawable(imageThree.getContext(), R.drawable.ic_item_check_vector) : AppCompatResources.getDrawable(imageThree.getContext(), R.drawable.ic_playlist_add_vector);
      }
    }

    if ((dirtyFlags & 0x31L) != 0) {
      ImageBindings.setImageUrlJacket(this.imageOne, viewModelMusicImageUrl);
      // titleText shows the artist name and footerText the music title.
      TextViewBindingAdapter.setText(this.titleText, viewModelMusicArtistName);
      TextViewBindingAdapter.setText(this.footerText, viewModelMusicTitle);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      this.imageTwo.setVisibility(viewModelDownloadStateLiveDataValueIsDownloadedViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.imageThree, viewModelSelectedGetBooleanTrueImageThreeGetContextGetDrawableR_drawable_ic_item_check_vectorImageThreeGetContextGetDrawableR_drawable_ic_playlist_add_vector);
    }
    // Bit 0x20 comes only from invalidateAll, so the rounded outline (radius from
    // item_image_art_radius) and the click listener are applied on full invalidation, not on data
    // changes.
    if ((dirtyFlags & 0x20L) != 0) {
      OutlineBindings.applyRoundOutline(this.rootLayout, this.rootLayout.getResources().getDimension(R.dimen.item_image_art_radius));
      ViewBindings.setOnClick(this.rootLayout2, this.clickCallback);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleText, viewModelTieupGet);
      this.subtitleText.setVisibility(viewModelTieupGetIsEmptyViewGONEViewVISIBLE);
    }
  }

  @Override
  public void onClick(int sourceId, View callbackArg_0) {
    // Nothing happens unless there is a view model whose music LiveData holds a value.
    ItemAddMusicViewModel viewModel = this.viewModel;

    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
    // Toggles the selection and emits the matching event for the current music.
    if (viewModelJavaLangObjectNull && viewModel.getMusicData().getValue() != null) {
      // Setting the selected field fires slot 3, which marks bit 0x8, so the next pass swaps the
      // icon to match the new state.
      if (viewModel.getSelected().get()) {
        viewModel.getDeleteResult().setValue(new Event<>(viewModel.getMusicData().getValue()));
        viewModel.getSelected().set(Boolean.FALSE);
      } else {
        viewModel.getAddResult().setValue(new Event<>(viewModel.getMusicData().getValue()));
        viewModel.getSelected().set(Boolean.TRUE);
      }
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
      // Replaces the pending bits with 0x20. Since every group mask contains 0x20, the next pass
      // re-reads all four sources and also applies the outline and the listener.
      mDirtyFlags = 0x20L;
    }
    super.requestRebind();
  }

    @Nullable
    public ItemAddMusicViewModel getViewModel() {
        return viewModel;
    }
}

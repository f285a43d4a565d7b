/*
 * Binds a user-profile header for a playlist detail screen from three variables. A Profile
 * supplies the name and avatar, a PlaylistDetail's type toggles the background image, and a
 * UserProfileViewModel's profileData LiveData decides whether the whole layout is shown. Each
 * input sets its own dirty bit and requests a rebind, and executeBindings snapshots the bits and
 * recomputes only the groups that depend on them. Tapping the layout posts the view model's
 * current profile as an Event.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import callback.ClickCallback;
import app.event.Event;
import binding.ImageBindings;
import binding.ViewBindings;
import jp.alvono.recmusic.model.PlaylistDetail;
import jp.alvono.recmusic.model.Profile;
import jp.alvono.recmusic.ui.view.BezelImageView;
import jp.alvono.recmusic.ui.viewmodel.UserProfileViewModel;

public final class LayoutPlaylistDetailUserProfileBinding extends ProfileBinding implements ClickCallback.ClickHandler {

  /**
   * Bits: 0x1 profileData value changed, 0x2 profile, 0x4 playlist, 0x8 view model, 0x10 full
   * rebind. The bits 0x20 to 0x100 are set only on the local copy in executeBindings.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final ConstraintLayout layout;
  // listeners
  @Nullable
  public final ClickCallback callback;

  public LayoutPlaylistDetailUserProfileBinding(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private LayoutPlaylistDetailUserProfileBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[3], (BezelImageView) bindings[1],
        (TextView) bindings[2]);
    this.backgroundImage.setTag(null);
    this.profileImage.setTag(null);
    this.layout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.layout.setTag(null);
    this.profileName.setTag(null);
    setRootTag(root);
    // listeners
    callback = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (49 == variableId) {
      setProfile((Profile) variable);
    }
    else if (47 == variableId) {
      // PlaylistDetail has no setter in this class, so id 47 stores the value, marks bit 0x4,
      // notifies and requests a rebind inline.
      this.mPlaylist = (PlaylistDetail) variable;
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(47);
      super.requestRebind();
    }
    else if (57 == variableId) {
      setViewModel((UserProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setProfile(@Nullable Profile Profile) {
    this.mProfile = Profile;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  public final void setViewModel(@Nullable UserProfileViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelProfileData((LiveData<Profile>) object, fieldId);
    }
    return false;
  }
  /**
   * Local id 0 is the profileData LiveData registered in executeBindings; only fieldId 0 marks bit
   * 0x1.
   */
  private boolean onChangeViewModelProfileData(LiveData<Profile> ViewModelProfileData,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    jp.alvono.recmusic.model.Profile profile = mProfile;
    java.lang.String profileDisplayName = null;
    java.lang.String profileImageUrl = null;
    jp.alvono.recmusic.model.PlaylistDetail playlist = mPlaylist;
    jp.alvono.recmusic.ui.viewmodel.UserProfileViewModel viewModel = mViewModel;
    long playlistPlaylistType = 0;
    int playlistBadgeVISIBLEVISIBLEGONE = View.VISIBLE;
    jp.alvono.recmusic.model.Profile viewModelProfileDataGetValue = null;
    androidx.lifecycle.LiveData<jp.alvono.recmusic.model.Profile> viewModelProfileData = null;
    boolean viewModelProfileDataValueJavaLangObjectNullViewModelProfileDataValueTypeProfilemPROFILE = false;
    int layoutViewModelProfileDataValueJavaLangObjectNullViewModelProfileDataValueTypeProfilemPROFILEVISIBLEINVISIBLE = View.VISIBLE;
    jp.alvono.recmusic.model.Profile.Type viewModelProfileDataValueType = null;
    boolean playlistPlaylistTypeInt1 = false;

    // 0x12 is the profile bit or the full-rebind bit; a null profile leaves the name and image URL
    // null.
    if ((dirtyFlags & 0x12L) != 0) {
      if (profile != null) {
        // read profile.displayName
        profileDisplayName = profile.getDisplayName();
        // read profile.imageUrl
        profileImageUrl = profile.getImageUrl();
      }
    }
    // 0x14 is the playlist bit or the full-rebind bit. Example: playlistType 1 shows
    // backgroundImage, while any other type, or a null playlist read as 0, hides it with GONE.
    if ((dirtyFlags & 0x14L) != 0) {

        if (playlist != null) {
          // read playlist.playlistType
          playlistPlaylistType = playlist.getPlaylistType();
        }

        // read playlist.playlistType == 1
        playlistPlaylistTypeInt1 = (playlistPlaylistType) == (((long) 1));
      if((dirtyFlags & 0x14L) != 0) {
        if(playlistPlaylistTypeInt1) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }
      // read playlist.playlistType == 1 ? View.VISIBLE : View.GONE
      playlistBadgeVISIBLEVISIBLEGONE = ((playlistPlaylistTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // 0x19 is the profileData change, the view model or a full rebind: the three ways the observed
    // profile can differ.
    if ((dirtyFlags & 0x19L) != 0) {
      if (viewModel != null) {
        // read viewModel.profileData
        viewModelProfileData = viewModel.getProfileData();
      }
      // Re-registers under local id 0, so a swapped view model's LiveData replaces the old one.
      // Null unregisters, and LiveData updates arrive only when a lifecycle owner is set.
      updateLiveDataRegistration(0, viewModelProfileData);

      if (viewModelProfileData != null) {
        // read viewModel.profileData.value
        viewModelProfileDataGetValue = viewModelProfileData.getValue();
      }

      if (viewModelProfileDataGetValue != null) {
        // read viewModel.profileData.value.type
        viewModelProfileDataValueType = viewModelProfileDataGetValue.getType();
      }
      // read viewModel.profileData.value.type == Profile.Type.PROFILE
      viewModelProfileDataValueJavaLangObjectNullViewModelProfileDataValueTypeProfilemPROFILE = (viewModelProfileDataValueType) == (jp.alvono.recmusic.model.Profile.Type.PROFILE);
      // Example: a value of type PROFILE makes the layout VISIBLE; any other type, a null value or
      // a null view model gives INVISIBLE, which keeps the layout's space.
      if((dirtyFlags & 0x19L) != 0) {
        if(viewModelProfileDataValueJavaLangObjectNullViewModelProfileDataValueTypeProfilemPROFILE) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }
      // read viewModel.profileData.value.type == Profile.Type.PROFILE ? View.VISIBLE : View.INVISIBLE
      layoutViewModelProfileDataValueJavaLangObjectNullViewModelProfileDataValueTypeProfilemPROFILEVISIBLEINVISIBLE = ((viewModelProfileDataValueJavaLangObjectNullViewModelProfileDataValueTypeProfilemPROFILE) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
    }
    if ((dirtyFlags & 0x14L) != 0) {
      this.backgroundImage.setVisibility(playlistBadgeVISIBLEVISIBLEGONE);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      ImageBindings.setImageUrlUserProfile(this.profileImage, profileImageUrl);
      TextViewBindingAdapter.setText(this.profileName, profileDisplayName);
    }
    // The click listener is attached only on a full rebind; onClick reads the view model when
    // tapped.
    if ((dirtyFlags & 0x10L) != 0) {
      ViewBindings.setOnClick(this.layout, callback);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      this.layout.setVisibility(layoutViewModelProfileDataValueJavaLangObjectNullViewModelProfileDataValueTypeProfilemPROFILEVISIBLEINVISIBLE);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // viewModel
    UserProfileViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    // The event is posted only when a view model exists and its profileData holds a non-null
    // profile. That value is read at tap time, not taken from the last binding pass.
    if (viewModelJavaLangObjectNull) {
      // read viewModel.profileData.value
      Profile value = viewModel.getProfileData().getValue();
      if (value != null) {
        viewModel.getProfileEventData().setValue(new Event<>(value));
      }
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Sets only the full-rebind bit, which every mask above includes, so the next pass
        // refreshes all views and attaches the listener.
        mDirtyFlags = 0x10L;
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

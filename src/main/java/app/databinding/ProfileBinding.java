/*
 * Exposes a profile header's views: a background image, a bezel-framed profile image and a name
 * text. It holds three bindable values: a view model, a playlist and a profile. Subclasses
 * implement the view model and profile setters and the rebinding, while the getters return the
 * profile and view model fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.PlaylistDetail;
import jp.alvono.recmusic.model.Profile;
import jp.alvono.recmusic.ui.view.BezelImageView;
import jp.alvono.recmusic.ui.viewmodel.UserProfileViewModel;

public abstract class ProfileBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backgroundImage;
  @NonNull
  public final BezelImageView profileImage;
  @NonNull
  public final TextView profileName;
  @Bindable
  public UserProfileViewModel mViewModel;
  @Bindable
  public PlaylistDetail mPlaylist;
  @Bindable
  public Profile mProfile;

  public ProfileBinding(Object _bindingComponent, View _root,
      ImageView backgroundImage, BezelImageView profileImage, TextView profileName) {
    // One observed field slot is reserved for the subclass.
    super(_bindingComponent, _root, 1);
    this.backgroundImage = backgroundImage;
    this.profileImage = profileImage;
    this.profileName = profileName;
  }

  public abstract void setViewModel(@Nullable UserProfileViewModel viewModel);

  public abstract void setProfile(@Nullable Profile profile);

    @Nullable
    public Profile getProfile() {
        return mProfile;
    }

    @Nullable
    public UserProfileViewModel getViewModel() {
        return mViewModel;
    }
}

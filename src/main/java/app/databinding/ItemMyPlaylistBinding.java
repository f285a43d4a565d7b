/*
 * Base binding for a playlist row with an art image, a menu icon, title and count texts, and
 * bindable playlist and view-model slots. Subclasses implement the two setters. getViewModel
 * returns whatever the viewModel field holds, which is null if none is set. No observable field
 * slot is reserved.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.ItemMyPlaylist;
import jp.alvono.recmusic.ui.viewmodel.ItemMyPlaylistViewModel;

public abstract class ItemMyPlaylistBinding extends ViewDataBinding {
  @NonNull
  public final ImageView artImage;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @Bindable
  public ItemMyPlaylist playlist;

  @Bindable
  public ItemMyPlaylistViewModel viewModel;

  /**
   * The constructor takes the four views in the order art, menu, title, count.
   */
  public ItemMyPlaylistBinding(Object _bindingComponent, View _root,
      ImageView artImage, ImageView menuIcon, TextView titleText, TextView countText) {
    super(_bindingComponent, _root, 0);
    this.artImage = artImage;
    this.menuIcon = menuIcon;
    this.titleText = titleText;
    this.countText = countText;
  }

  public abstract void setItemMyPlaylist(@Nullable ItemMyPlaylist playlist);

  public abstract void setViewModel(@Nullable ItemMyPlaylistViewModel viewModel);

    @Nullable
    public ItemMyPlaylistViewModel getViewModel() {
        return viewModel;
    }
}

/*
 * Base binding for an editable playlist row: an art image, edit and delete icons, and title and
 * count texts. It has bindable slots for the playlist and its edit view model. Subclasses
 * implement setItemMyPlaylist and setEditViewModel, and no observable field slot is reserved.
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
import jp.alvono.recmusic.ui.viewmodel.ItemEditMyPlaylistViewModel;

public abstract class ItemEditMyPlaylistBinding extends ViewDataBinding {
  @NonNull
  public final ImageView artImage;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @Bindable
  public ItemMyPlaylist playlist;

  @Bindable
  public ItemEditMyPlaylistViewModel editViewModel;

  /**
   * The views are assigned in parameter order: art, edit icon, delete icon, title, count.
   */
  public ItemEditMyPlaylistBinding(Object _bindingComponent, View _root,
      ImageView artImage, ImageView editIcon, ImageView deleteIcon, TextView titleText,
      TextView countText) {
    super(_bindingComponent, _root, 0);
    this.artImage = artImage;
    this.editIcon = editIcon;
    this.deleteIcon = deleteIcon;
    this.titleText = titleText;
    this.countText = countText;
  }

  public abstract void setItemMyPlaylist(@Nullable ItemMyPlaylist playlist);

  public abstract void setEditViewModel(@Nullable ItemEditMyPlaylistViewModel editViewModel);
}

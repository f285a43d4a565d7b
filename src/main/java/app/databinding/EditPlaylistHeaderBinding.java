/*
 * Typed holder for a playlist header's thumbnail and name views and its header view model, which
 * is set through the subclass's setHeaderViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.HeaderEditPlaylistViewModel;

public abstract class EditPlaylistHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView playlistName;

  @Bindable
  public HeaderEditPlaylistViewModel mHeaderViewModel;

  /**
   * The binding component comes last here, after the root and both views, unlike the other
   * abstract bindings shown. One observable slot is reserved.
   */
  public EditPlaylistHeaderBinding(View _root, ImageView thumbnail, TextView playlistName,
      Object _bindingComponent) {
    super(_bindingComponent, _root, 1);
    this.thumbnail = thumbnail;
    this.playlistName = playlistName;
  }

  public abstract void setHeaderViewModel(@Nullable HeaderEditPlaylistViewModel headerViewModel);

    @Nullable
    public HeaderEditPlaylistViewModel getHeaderViewModel() {
        return mHeaderViewModel;
    }
}

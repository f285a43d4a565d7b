/*
 * Typed holder for a header's thumbnail and two text views, bound to an album detail view model
 * through the subclass's setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.AlbumDetailViewModel3;

public abstract class ItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Public field holding the album detail view model passed to the concrete setViewModel; callers
   * read it directly.
   */
  @Bindable
  public AlbumDetailViewModel3 headerModel;

  public ItemHeaderBinding(Object _bindingComponent, View _root,
      ImageView thumbnail, TextView titleText, TextView subtitleText) {
    // One observable slot is reserved for the subclass.
    super(_bindingComponent, _root, 1);
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable AlbumDetailViewModel3 headerModel);
}

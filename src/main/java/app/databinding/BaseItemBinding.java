/*
 * Abstract data-binding base holding a jacket ImageView, a title TextView and a bindable
 * MyPlaylistDetailViewModel4 item, which each concrete subclass must accept through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.MyPlaylistDetailViewModel4;

public abstract class BaseItemBinding extends ViewDataBinding {

  // views
  @NonNull
  public final ImageView jacket;
  @NonNull
  public final TextView titleView;
  // variables
  @Bindable
  public MyPlaylistDetailViewModel4 item;

  public BaseItemBinding(Object _bindingComponent, View _root,
      ImageView jacket, TextView titleView) {
    // The 1 tells ViewDataBinding to reserve one slot for an observed field, indexed from 0.
    super(_bindingComponent, _root, 1);
    this.jacket = jacket;
    this.titleView = titleView;
  }

  public abstract void setItem(@Nullable MyPlaylistDetailViewModel4 Item);
}

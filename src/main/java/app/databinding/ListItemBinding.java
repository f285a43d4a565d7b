/*
 * Abstract binding for a list row with an image and two text views, bound to a
 * TitleDescriptionViewModel through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.TitleDescriptionViewModel;

public abstract class ListItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @Bindable
  public TitleDescriptionViewModel item;

  /**
   * Unlike the other bindings, this constructor takes the root first and the binding component
   * last, so callers must pass arguments in this order. super still receives the component first.
   */
  public ListItemBinding(View _root, ImageView imageView, TextView titleText,
      TextView descriptionText, Object _bindingComponent) {
    // Reserves three observable local field slots for the subclass.
    super(_bindingComponent, _root, 3);
    this.imageView = imageView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  public abstract void setViewModel(@Nullable TitleDescriptionViewModel item);
}

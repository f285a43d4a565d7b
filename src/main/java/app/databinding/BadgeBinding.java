/*
 * Abstract binding for a layout with one TextView and a bindable Integer mValue, which a subclass
 * sets through setCount. super gets 0 because no observable local fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class BadgeBinding extends ViewDataBinding {

  @NonNull
  public final TextView valueText;

  @Bindable
  public Integer mValue;

  public BadgeBinding(Object _bindingComponent, View _root, TextView valueText) {
    super(_bindingComponent, _root, 0);
    this.valueText = valueText;
  }

  public abstract void setCount(@Nullable Integer value);
}

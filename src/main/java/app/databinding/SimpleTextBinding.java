/*
 * Base binding for one title TextView with a bindable EventViewModel field. Unlike the others, its
 * constructor takes the root view first and the binding component last. One observable field slot
 * is reserved.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.EventViewModel;

public abstract class SimpleTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @Bindable
  public EventViewModel dataItem;

  public SimpleTextBinding(View _root, TextView titleText, Object _bindingComponent) {
    super(_bindingComponent, _root, 1);
    this.titleText = titleText;
  }
}

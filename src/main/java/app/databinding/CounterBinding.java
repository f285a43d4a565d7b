/*
 * Abstract binding that holds one TextView, stored as label though it is passed in as countText.
 * It also has a bindable Integer count and an AlbumDetailViewModel3, each set through its own
 * abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.AlbumDetailViewModel3;

public abstract class CounterBinding extends ViewDataBinding {

  @NonNull
  public final TextView label;

  @Bindable
  public Integer count;

  @Bindable
  public AlbumDetailViewModel3 viewModel;

  public CounterBinding(Object _bindingComponent, View _root, TextView countText) {
    // Reserves two observable local field slots for the subclass.
    super(_bindingComponent, _root, 2);
    this.label = countText;
  }

  public abstract void setCount(@Nullable Integer count);

  public abstract void setViewModel(@Nullable AlbumDetailViewModel3 viewModel);
}

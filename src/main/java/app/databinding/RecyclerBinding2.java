/*
 * Typed holder for a screen made of a recycler view and a nested playback-controls binding, with
 * no bindable variable of its own. One observable slot is reserved in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding2 extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PlaybackControlsBinding progressBinding;

  public RecyclerBinding2(Object _bindingComponent, View _root,
      RecyclerView recyclerView, PlaybackControlsBinding progressBinding) {
    super(_bindingComponent, _root, 1);
    this.recyclerView = recyclerView;
    this.progressBinding = progressBinding;
  }
}

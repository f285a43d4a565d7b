/*
 * Base binding for a screen holding a RecyclerView and a nested playback-controls toolbar binding.
 * It reserves one observable field slot and has no bindable variables. Subclasses implement
 * unbindContent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding3 extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PlaybackControlsBinding toolbar;

  public RecyclerListBinding3(Object _bindingComponent, View _root,
      RecyclerView recyclerView, PlaybackControlsBinding toolbar) {
    super(_bindingComponent, _root, 1);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void unbindContent();
}

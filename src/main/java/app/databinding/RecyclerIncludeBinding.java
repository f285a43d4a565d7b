/*
 * Abstract binding for a recycler list plus an included playback-controls binding, with no
 * bindable variables or setters declared.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerIncludeBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final PlaybackControlsBinding stateView;

    public RecyclerIncludeBinding(Object _ui, View _root, RecyclerView recyclerView, PlaybackControlsBinding playbackControlsBinding) {
        // One observed local field slot is reserved in the base class, although this class
        // declares no variable.
        super(_ui, _root, 1);

        this.list = recyclerView;


        this.stateView = playbackControlsBinding;
    }


}

package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Declares the abstract binding for a list screen: a RecyclerView, a nested binding used as the
 * empty view, and an abstract refresh for subclasses.
 */
public abstract class RecyclerViewBinding extends ViewDataBinding
{
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ButtonBarBinding emptyView;
    
    public RecyclerViewBinding(final Object o, final View view, final RecyclerView recyclerView, final ButtonBarBinding emptyView) {
        // One local observable slot is reserved for the subclass.
        super(o, view, 1);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }
    
    public abstract void refresh();
}

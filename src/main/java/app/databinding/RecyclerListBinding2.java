/*
 * Holds a RecyclerView and an included ButtonBarBinding header. One observable slot is reserved in
 * the base binding, and subclasses implement refresh.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding2 extends ViewDataBinding {

    /**
     * Included-layout binding for the header; its own views are reached through it.
     */
    @NonNull public final ButtonBarBinding header;
    @NonNull public final RecyclerView recyclerView;


    public RecyclerListBinding2(Object bindingComponent,
                                   View view,
                                   RecyclerView recyclerView,
                                   ButtonBarBinding headerBinding) {

        super(bindingComponent, view, 1);

        this.recyclerView = recyclerView;
        this.header = headerBinding;

    }

    public abstract void refresh();
}

/*
 * Holds a RecyclerView and a title text view bound to a slot response object. A subclass
 * implements setSlot and is expected to fill the title and list from it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.alvono.recmusic.data.api.response.Slot;

public abstract class SlotListBinding extends ViewDataBinding  {

    /**
     * The slot comes from an API response type, so its contents are whatever the response carried.
     */
    @Bindable
    public Slot slot;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;

    public SlotListBinding(Object bindingComponent, View root, RecyclerView recyclerView, TextView titleView) {
        // No observable fields are reserved, so a changed slot only shows after setSlot is called
        // again.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    public abstract void setSlot(@Nullable Slot slot);
}

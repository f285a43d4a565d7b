/*
 * Binds an offline artist row made of a clickable root ConstraintLayout and a text view that shows
 * the name. Each setter stores its value, ORs a bit into dirtyFlags, notifies its property id and
 * requests a rebind. executeBindings then consumes the flags and updates only the affected views.
 * A click posts the current name, wrapped in an Event, to the view model's artist event.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.ViewBindings;
import callback.ClickCallback;
import app.event.Event;
import jp.alvono.recmusic.ui.viewmodel.ItemOfflineArtistViewModel;

public final class OfflineArtistItemBinding extends ItemOfflineArtistBinding implements ClickCallback.ClickHandler {
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // click callbacks
    @Nullable
    public final ClickCallback clickCallback;

    /**
     * The bits are 0x1 for the name, 0x2 for the view model and 0x4 for listener setup, and the
     * constructor's invalidateAll replaces the initial -1 with 0x4.
     */
    public long dirtyFlags = -1;
    public OfflineArtistItemBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private OfflineArtistItemBinding(View view, DataBindingComponent bindingComponent, Object[] params) {
        // Slot 0 of the mapped views is the root layout, and slot 1 is the text view passed to the
        // superclass.
        super(bindingComponent, view, (TextView) params[1]);
        this.rootLayout = (ConstraintLayout) params[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(view);
        // onClick ignores the source id 1, because this row has a single click target.
        clickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setViewModel((ItemOfflineArtistViewModel) variable);
        } else if (2 == variableId) {
            setArtistName((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable ItemOfflineArtistViewModel ArtistViewModel) {
        this.artistViewModel = ArtistViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final void setArtistName(@Nullable String Name) {
        this.name = Name;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String name = this.name;

        // The listener is attached only on passes that follow invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindings.setOnClick(this.rootLayout, clickCallback);
        }
        // The mask 0x5 matches a name change or a full invalidate, so a view-model change on its
        // own (0x2) leaves the text untouched. For example, after setArtistName the flags are 0x1,
        // and 0x1 & 0x5 is nonzero.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.textView, name);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        final java.lang.String nameLocal = name;
        final ItemOfflineArtistViewModel artistViewModelLocal = artistViewModel;
        // Without a view model the click is dropped, while a null name is still wrapped and
        // posted.
        if (artistViewModelLocal != null) {
            artistViewModelLocal.get_artistEvent().setValue(new Event<>(nameLocal));
        }
    }

}

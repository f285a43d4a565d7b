/*
 * Binds an ItemMusicViewModel3, held in genre, to a navigation row so that tapping the row's root
 * layout emits that model's ItemMusic as an event. setGenre sets bit 1 and invalidateAll sets bit
 * 2 of dirtyFlags. executeBindings reacts to either bit (mask 3) by putting genre into a reused
 * ClickHandler, or by clearing the listener when genre is null. The row shows no text or
 * observable values, so it watches no field changes.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;
import jp.alvono.recmusic.model.ItemMusic;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.event.Event;
import app.viewmodel2.ItemMusicViewModel3;
import binding.ViewBindings;
import jp.alvono.recmusic.R;

public final class LastNavigationBinding extends GenreRowBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // The last image and the next label are found by id at indexes 1 and 2, while index 0 is
        // the root layout.
        viewIdMap.put(R.id.image_last, 1);
        viewIdMap.put(R.id.text_next_label, 2);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout;

    public ClickHandler clickHandler;
    public long dirtyFlags = -1;

    public LastNavigationBinding(@NonNull final View root, @Nullable final DataBindingComponent bindings) {
        super(bindings, root);
        final Object[] views = ViewDataBinding.mapBindings(bindings, root, 3, null, viewIdMap);
        final ImageView imageLast = (ImageView) views[1];
        final TextView nextLabel = (TextView) views[2];

        layout = (ConstraintLayout) views[0];
        layout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setGenre(@Nullable final ItemMusicViewModel3 genre) {
        this.genre = genre;

        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and reset under the lock, so a setGenre call during binding sets a
        // bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ClickHandler clickHandlerSetItemMusicEventGenre = null;
        final ItemMusicViewModel3 genre = this.genre;

        if ((dirtyFlags & 3) != 0 && genre != null) {
            if (clickHandler == null) {
                clickHandler = new ClickHandler();
            }

            clickHandler.genre = genre;

            clickHandlerSetItemMusicEventGenre = clickHandler;
        }
        if ((dirtyFlags & 3) != 0) {

            ViewBindings.setOnClick(layout, clickHandlerSetItemMusicEventGenre);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object data) {
        // Matches the same variable id that setGenre reports through notifyPropertyChanged.
        if (57 == variableId) {
            setGenre((ItemMusicViewModel3) data);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int index, final Object object, final int fieldId) {
        // No observable slot is ever registered, so no change callback can call for a rebind.
        return false;
    }

    public static final class ClickHandler implements android.view.View.OnClickListener {
        public ItemMusicViewModel3 genre;

        @Override
        public final void onClick(final android.view.View v) {
            // Casts the exposed event holder to MutableLiveData and posts a new Event carrying
            // genre's current ItemMusic.
            ItemMusicViewModel3 genre = this.genre;
            ((MutableLiveData<Event<ItemMusic>>) genre.getItemMusicEventExposed()).setValue(new Event<>(genre.getItemMusic()));
        }
    }

    @Nullable
    public ItemMusicViewModel3 getGenre() {
        return genre;
    }
}

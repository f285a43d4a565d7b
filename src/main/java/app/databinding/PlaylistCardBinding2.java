/*
 * Binds a playlist card to a playlist type, a playlist item and a card view model. The setters set
 * bits 1, 2 and 4 and schedule a rebind, and invalidateAll sets the initial bit 8. executeBindings
 * refreshes the thumbnail and both texts when the item bit or the initial bit is set, and attaches
 * the two click listeners only on the initial pass. Nothing is observed, and onClick passes the
 * view, item and type to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.ImageBindings;
import binding.ViewBindings;
import callback.ClickCallback;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemPlaylist;
import jp.alvono.recmusic.model.PlaylistType;
import jp.alvono.recmusic.ui.viewmodel.ItemCardPlaylistViewModel;

public final class PlaylistCardBinding2 extends PlaylistCardBase implements ClickCallback.ClickHandler {

    /**
     * Registers a view that has an id but no binding tag, so mapBindings places it at index 5 of
     * the six-slot array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bits: 1 is the type, 2 the item, 4 the view model and 8 a full rebind. The initial -1 marks
     * everything pending.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ImageView overflowButton;

    @Nullable
    public final ClickCallback callback1;

    @Nullable
    public final ClickCallback callback2;

    static {
        sViewsWithIds.put(R.id.image_art_layout, 5);
    }

    public PlaylistCardBinding2(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    private PlaylistCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root layout, 4 the title text and 3 the count text. The thumbnail and
        // overflow button come next from indexes 1 and 2.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[3]);
        this.rootLayout.setTag(null);
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.overflowButton = (ImageView) bindings[2];
        this.overflowButton.setTag(null);
        this.titleText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        this.callback1 = new ClickCallback(this, 1);
        this.callback2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than the three handled ones returns false and leaves every field unchanged.
        if (48 == variableId) {
            setPlaylistType((PlaylistType) variable);
        } else if (36 == variableId) {
            setItemPlaylist((ItemPlaylist) variable);
        } else {
            if (57 != variableId) {
                return false;
            }
            setViewModel((ItemCardPlaylistViewModel) variable);
        }
        return true;
    }

    @Override
    public final void setItemPlaylist(@Nullable ItemPlaylist itemPlaylist) {
        this.item = itemPlaylist;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public final void setPlaylistType(@Nullable PlaylistType playlistType) {
        // Bit 1 is in no mask in executeBindings. The type only matters when onClick reads it.
        this.type = playlistType;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable ItemCardPlaylistViewModel itemCardPlaylistViewModel) {
        this.viewModel = itemCardPlaylistViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 is the only bit in both masks of executeBindings, so the next pass attaches the
            // listeners and rewrites the item views.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String playlistName;
        String description;
        String imageUrl;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemPlaylist itemPlaylist = this.item;
        // 10 is the item bit 2 plus the initial bit 8. For example, a setItemPlaylist call alone
        // leaves flags 2, so itemFlags is 2 and the views update.
        long itemFlags = dirtyFlags & 10;
        // A null item still writes nulls to the views when itemFlags is nonzero, which clears the
        // previous card's content.
        if (itemFlags == 0 || itemPlaylist == null) {
            playlistName = null;
            description = null;
            imageUrl = null;
        } else {
            description = itemPlaylist.getDescription();
            imageUrl = itemPlaylist.getImageUrl();
            playlistName = itemPlaylist.getPlaylistName();
        }
        if ((dirtyFlags & 8) != 0) {
            ViewBindings.setOnClick(this.rootLayout, this.callback1);
            ViewBindings.setOnClick(this.overflowButton, this.callback2);
        }
        if (itemFlags != 0) {
            ImageBindings.setImageUrlJacket(this.thumbnail, imageUrl);
            TextViewBindingAdapter.setText(this.titleText, description);
            TextViewBindingAdapter.setText(this.countText, playlistName);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Id 1 is the root layout and id 2 the overflow button. The values are read at tap time,
        // and a null view model ignores the tap.
        if (sourceId == 1) {
            PlaylistType playlistType = this.type;
            ItemPlaylist itemPlaylist = this.item;
            ItemCardPlaylistViewModel itemCardPlaylistViewModel = this.viewModel;
            if (itemCardPlaylistViewModel != null) {
                itemCardPlaylistViewModel.postPlaylistEvent(view, itemPlaylist, playlistType);
                return;
            }
            return;
        }
        if (sourceId == 2) {
            PlaylistType selectedType = this.type;
            ItemPlaylist selectedItem = this.item;
            ItemCardPlaylistViewModel selectedViewModel = this.viewModel;
            if (selectedViewModel != null) {
                selectedViewModel.postPlaylistSelect(view, selectedItem, selectedType);
            }
        }
    }
}

/*
 * Binds one playlist row. The row's image and name come from an ItemMyPlaylist, and a click on the
 * root layout posts that playlist, wrapped in an Event, to the view model's playlist event. Each
 * setter stores its variable, sets its bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock and updates only the views whose mask matches.
 * The rounded image outline and the click listener are applied only on a full invalidate, which
 * the constructor triggers once.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.ImageBindings;
import binding.ViewBindings;
import callback.ClickCallback;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemMyPlaylist;
import jp.alvono.recmusic.ui.viewmodel.ItemMyPlaylistViewModel;
import app.ui3.OutlineBindings;

/**
 * MyPlayList一覧のリスト
 */
public final class ItemMyPlaylistBindingImpl extends ItemListAddMusicMyPlaylistBinding implements ClickCallback.ClickHandler {

    /**
     * Maps a layout view id to its slot in the array that mapBindings fills; image_rank lands in
     * slot 3 of the four slots, while slots 0 to 2 are the tagged views the constructor takes.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_rank, 3);
    }

    @NonNull
    public final ConstraintLayout mboundView0;

    @Nullable
    public final ClickCallback mCallback13;

    /**
     * Pending-change bits: 1 for itemMyPlaylist, 2 for viewModel, 4 for a full invalidate. The
     * constructor's invalidateAll call replaces the -1 start value with 4.
     */
    public long mDirtyFlags = -1L;

    public ItemMyPlaylistBindingImpl(
            @NonNull
            final View root,
            @Nullable
            final DataBindingComponent bindingComponent
    ) {
        this(
                bindingComponent, root, mapBindings(
                        bindingComponent,
                        root,
                        4,
                        null,
                        sViewsWithIds
                )

        );
    }

    private ItemMyPlaylistBindingImpl(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        super(
                bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2]
        );

        this.playlistImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playlistNameView.setTag(null);

        this.setRootTag(root);
        // Id 1 is the only callback here, so onClick does not branch on the id.
        this.mCallback13 = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(final int _internal_callbackId, final View v) {
        // The fields are read when the click happens, so the latest item and view model are used.
        // A null view model makes the click do nothing, while a null item is still wrapped and
        // posted.
        final ItemMyPlaylist _localItemMyPlaylist = this.itemMyPlaylist;
        final ItemMyPlaylistViewModel _localViewModel = this.viewModel;
        final boolean _localHasViewModelNull = _localViewModel != null;

        if (_localHasViewModelNull) {
            _localViewModel.get_myPlaylistEvent().setValue(new Event<>(_localItemMyPlaylist));
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 4 instead of OR-ing still rebinds everything, because the item mask in
            // executeBindings is 5, which includes bit 4.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;

        // Ids 34 and 57 go to the setters, which notify with the same ids; any other id changes
        // nothing and returns false.
        switch (variableId) {
            case 34: {
                this.setItemMyPlaylist((ItemMyPlaylist) variable);

                break;
            }

            case 57: {
                this.setViewModel((ItemMyPlaylistViewModel) variable);

                break;
            }

            default: {
                variableSet = false;

                break;
            }
        }
        return variableSet;
    }

    @Override
    public final void setItemMyPlaylist(@Nullable final ItemMyPlaylist itemMyPlaylist) {
        this.itemMyPlaylist = itemMyPlaylist;

        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 1L;
        }
        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable final ItemMyPlaylistViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // No mask in executeBindings reads bit 2, so a new view model causes a rebind pass but
            // changes no view; it matters only to later clicks.
            this.mDirtyFlags = this.mDirtyFlags | 2L;
        }
        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId
    ) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setter that runs during the
            // pass marks its change for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;

            this.mDirtyFlags = 0;
        }

        ItemMyPlaylist itemMyPlaylist = this.itemMyPlaylist;

        String imageUrl = null;
        String playlistName = null;

        // Mask 5 covers the item bit and the full-invalidate bit. Example: after setItemMyPlaylist
        // alone the flags are 1, so 1 & 5 = 1 rebinds the image and name, and 1 & 4 = 0 skips the
        // outline and click steps.
        final long savedDirtyFlags0 = dirtyFlags & 5;
        final boolean savedHasPendingDirtyFlags0 = savedDirtyFlags0 != 0;

        if (savedHasPendingDirtyFlags0 && (itemMyPlaylist != null)) {
            imageUrl = itemMyPlaylist.getImageUrl();
            playlistName = itemMyPlaylist.getPlaylistName();
        }

        // With a null item both values stay null and are still pushed, so the row is reset rather
        // than left showing an earlier item.
        if (savedHasPendingDirtyFlags0) {
            ImageBindings.setImageUrlJacket(this.playlistImage, imageUrl);
            TextViewBindingAdapter.setText(this.playlistNameView, playlistName);
        }

        final long savedDirtyFlags2 = dirtyFlags & 4;
        final boolean savedHasPendingDirtyFlags2 = savedDirtyFlags2 != 0;

        if (savedHasPendingDirtyFlags2) {
            // The radius is a dimension resource converted to pixels; this step and the click
            // listener depend only on bit 4, so they run once per full invalidate.
            OutlineBindings.applyRoundOutline(
                    playlistImage,
                    playlistImage.getResources()
                            .getDimension(R.dimen.item_image_art_radius)
            );

            ViewBindings.setOnClick(mboundView0, mCallback13);
        }

    }

}

/*
 * Binds one playlist row that has two tap targets: the whole row and the art image each post the
 * bound ItemMyPlaylist to a different LiveData on the view model. Playlist data fills the image
 * and two text views, hides an empty description, and puts a key icon beside the name of any
 * playlist that is not published. Each setter marks a bit in dirtyFlags and requests a rebind, and
 * executeBindings consumes the bits and updates only the views they cover. The view model is read
 * at click time, so setting it alone changes no view.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.ImageBindings;
import binding.ViewBindings;
import callback.ClickCallback;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemMyPlaylist;
import jp.alvono.recmusic.ui.viewmodel.ItemMyPlaylistViewModel;
import app.ui3.OutlineBindings;

public final class ItemListMyPlaylistBinding extends ItemMyPlaylistBinding implements ClickCallback.ClickHandler {

    @Nullable
    public static final SparseIntArray viewIndexMap;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final ClickCallback itemClickListener;
    @Nullable
    public final ClickCallback playlistClickListener;
    // Flag bits: 1 = playlist, 2 = view model, 4 = full rebind
    public long dirtyFlags;

    static {
        // Views without binding expressions get fixed slots 5 and 6, below the 7 slots passed to
        // mapBindings.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.image_rank, 5);
        viewIndexMap.put(R.id.text_rank, 6);
    }

    public ItemListMyPlaylistBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 7, (androidx.databinding.ViewDataBinding.IncludedLayouts)null, viewIndexMap));
    }

    private ItemListMyPlaylistBinding(View view, DataBindingComponent component, Object[] bindings) {
        // Slot 4 becomes artImage, slot 1 menuIcon, slot 3 titleText and slot 2 countText; slot 0
        // is kept below as rootLayout.
        super(component, view, (ImageView)bindings[4], (ImageView)bindings[1], (TextView)bindings[3], (TextView)bindings[2]);
        this.dirtyFlags = -1L;
        this.artImage.setTag((Object)null);
        this.menuIcon.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.countText.setTag((Object)null);
        this.setRootTag(view);
        // Callback ids 1 and 2 are the values onClick switches on: id 1 is wired to the root
        // layout and id 2 to the art image.
        this.itemClickListener = new ClickCallback(this, 1);
        this.playlistClickListener = new ClickCallback(this, 2);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This replaces any pending bits with the full-rebind bit, which both masks in
            // executeBindings include.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Variable id 34 sets the playlist and 57 the view model; any other id is reported as not
        // handled.
        if(34 == variableId) {
            this.setItemMyPlaylist((ItemMyPlaylist)variable);
        } else {
            if(57 != variableId) {
                return false;
            }

            this.setViewModel((ItemMyPlaylistViewModel)variable);
        }

        return handled;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setItemMyPlaylist(@Nullable ItemMyPlaylist playlist) {
        this.playlist = playlist;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void onClick(int id, View view) {
        // Ids other than 1 and 2 are ignored. Id 2 posts to the action event and id 1 to the
        // playlist event, each wrapping the playlist bound at that moment, which may be null.
        if(id != 1) {
            if(id == 2) {
                ItemMyPlaylist playlist = this.playlist;
                ItemMyPlaylistViewModel viewModel = this.viewModel;
                boolean hasViewModel;
                if(viewModel != null) {
                    hasViewModel = true;
                } else {
                    hasViewModel = false;
                }

                // The action event getter is cast to MutableLiveData so setValue can be called;
                // without a view model no event is posted.
                if(hasViewModel) {
                    ((MutableLiveData<Event<ItemMyPlaylist>>) viewModel.getMyPlaylistActionEvent()).setValue(new Event<>(playlist));
                }
            }
        } else {
            ItemMyPlaylist playlist = this.playlist;
            ItemMyPlaylistViewModel viewModel = this.viewModel;
            boolean hasViewModel;
            if(viewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }

            if(hasViewModel) {
                viewModel.get_myPlaylistEvent().setValue(new Event<>(playlist));
            }
        }

    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            // Taking and clearing the bits together under the lock keeps any change made during
            // binding for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String imageUrl = null;
        ItemMyPlaylist playlist = this.playlist;
        String description = null;
        String playlistName = null;
        Drawable keyDrawable = null;
        int descriptionVisibility = View.VISIBLE;
        // Mask 5 is the playlist bit plus the full-rebind bit; a view model change alone, bit 2,
        // skips this work.
        if((5L & flags) != 0L) {
            String name;
            boolean published;
            // A null playlist leaves the URL, description and name null and counts as unpublished,
            // so the key icon is still shown.
            if(playlist != null) {
                imageUrl = playlist.getImageUrl();
                published = playlist.isPublished();
                description = playlist.getDescription();
                name = playlist.getPlaylistName();
            } else {
                name = null;
                published = false;
            }

            if((flags & 5L) != 0L) {
                if(published) {
                    flags |= 64L;
                } else {
                    flags |= 32L;
                }
            }

            boolean empty;
            // Unpublished playlists show a key icon next to the name
            if(!published) {
                keyDrawable = AppCompatResources.getDrawable(this.countText.getContext(), R.drawable.ic_key_vector);
            }

            // A null description counts as not empty and stays VISIBLE with no text; only a
            // zero-length description is hidden with GONE.
            if(description != null) {
                empty = description.isEmpty();
            } else {
                empty = false;
            }

            long emptyFlag;
            if((flags & 5L) != 0L) {
                if(empty) {
                    emptyFlag = 16L;
                } else {
                    emptyFlag = 8L;
                }

                flags |= emptyFlag;
            }

            if(empty) {
                descriptionVisibility = View.GONE;
            }

            playlistName = name;
        }

        // The click listeners and the rounded outline need no data, so they are set only on a full
        // rebind.
        if((4L & flags) != 0L) {
            ViewBindings.setOnClick(this.artImage, this.playlistClickListener);
            View imageView = this.menuIcon;
            OutlineBindings.applyRoundOutline(imageView, imageView.getResources().getDimension(R.dimen.item_image_art_radius));
            ViewBindings.setOnClick(this.rootLayout, this.itemClickListener);
        }

        if((flags & 5L) != 0L) {
            // The image URL goes to menuIcon, the description to titleText and the name to
            // countText.
            ImageBindings.setImageUrlJacket(this.menuIcon, imageUrl);
            TextViewBindingAdapter.setText(this.titleText, description);
            this.titleText.setVisibility(descriptionVisibility);
            TextViewBindingAdapter.setText(this.countText, playlistName);
            // keyDrawable stays null for a published playlist, so the rebind after a playlist
            // becomes published passes null and clears the icon left by an earlier bind.
            TextViewBindingAdapter.setDrawableRight(this.countText, keyDrawable);
        }

    }

    @Override
    public final void setViewModel(@Nullable ItemMyPlaylistViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Nullable
    public ItemMyPlaylistViewModel getViewModel() {
        return viewModel;
    }
}

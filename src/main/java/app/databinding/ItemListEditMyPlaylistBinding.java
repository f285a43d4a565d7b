/*
 * Binds one editable playlist row. An ItemMyPlaylist fills an image, two text views and the
 * visibility of one of them, and a tap on the art image posts the playlist through the edit view
 * model. Each setter stores its variable, sets a bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the same lock and updates only the views
 * they cover. The view model is read only when a click arrives, so changing it alone redraws
 * nothing.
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
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemMyPlaylist;
import jp.alvono.recmusic.ui.viewmodel.ItemEditMyPlaylistViewModel;
import app.ui3.OutlineBindings;

public final class ItemListEditMyPlaylistBinding extends ItemEditMyPlaylistBinding implements ClickCallback.ClickHandler {

    @Nullable
    public static final SparseIntArray viewIndexMap;
    // Flag bits: 1 = playlist, 2 = view model, 4 = full rebind
    public long dirtyFlags;
    @Nullable
    public final ClickCallback clickHandler;

    static {
        // Maps the ids of views that have no binding expression to fixed slots in the array that
        // mapBindings fills; every slot must stay below the 8 passed to mapBindings.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.image_rank, 5);
        viewIndexMap.put(R.id.text_rank, 6);
        viewIndexMap.put(R.id.image_sort_handle, 7);
    }

    public ItemListEditMyPlaylistBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 8, (androidx.databinding.ViewDataBinding.IncludedLayouts)null, viewIndexMap));
    }

    private ItemListEditMyPlaylistBinding(View view, DataBindingComponent component, Object[] bindings) {
        // The bindings array is indexed by slot: slot 0 is the root layout, and slots 1 to 4 and 7
        // are handed to the superclass as its named views.
        super(component, view, (ImageView)bindings[1], (ImageView)bindings[2], (ImageView)bindings[7], (TextView)bindings[4], (TextView)bindings[3]);
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to locate these views.
        this.artImage.setTag((Object)null);
        this.editIcon.setTag((Object)null);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.countText.setTag((Object)null);
        this.setRootTag(view);
        // There is a single click callback with id 1, and onClick ignores the id, so any view
        // wired to this handler posts the same event.
        this.clickHandler = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so any partly set bits are replaced by the full-rebind
            // bit, which every mask in executeBindings includes.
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
        // Variable id 34 goes to the playlist setter and 57 to the view model setter; any other id
        // returns false to show it was not handled.
        if(34 == variableId) {
            this.setItemMyPlaylist((ItemMyPlaylist)variable);
        } else {
            if(57 != variableId) {
                return false;
            }

            this.setEditViewModel((ItemEditMyPlaylistViewModel)variable);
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
        // Both fields are read at click time, so the event carries whatever playlist is bound
        // then, possibly null; with no view model the click does nothing.
        ItemMyPlaylist playlist = this.playlist;
        ItemEditMyPlaylistViewModel editViewModel = this.editViewModel;
        boolean hasViewModel;
        if(editViewModel != null) {
            hasViewModel = true;
        } else {
            hasViewModel = false;
        }

        if(hasViewModel) {
            editViewModel.get_myPlaylistEvent().setValue(new Event<>(playlist));
        }

    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            // Reading and clearing the bits in one locked step means a setter that runs during
            // binding leaves fresh bits for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String description = null;
        ItemMyPlaylist playlist = this.playlist;
        String imageUrl = null;
        String playlistName = null;
        int descriptionVisibility = View.VISIBLE;
        // Mask 5 is the playlist bit plus the full-rebind bit, so the text and image are refreshed
        // on the first bind and on each playlist change, but not when only the view model changes.
        if((5L & flags) != 0L) {
            if(playlist != null) {
                imageUrl = playlist.getImageUrl();
                description = playlist.getDescription();
                playlistName = playlist.getPlaylistName();
            }

            boolean empty;
            // A null description counts as not empty, so null keeps titleText VISIBLE with no
            // text, while a zero-length description hides it with GONE.
            if(description != null) {
                empty = description.isEmpty();
            } else {
                empty = false;
            }

            long emptyFlag;
            if((5L & flags) != 0L) {
                if(empty) {
                    emptyFlag = 16L;
                } else {
                    emptyFlag = 8L;
                }

                flags |= emptyFlag;
            }

            if(empty) {
                descriptionVisibility = View.GONE;
            } else {
                descriptionVisibility = View.VISIBLE;
            }
        }

        // Click wiring and the rounded outline do not depend on data, so they are applied only on
        // a full rebind.
        if((4L & flags) != 0L) {
            ViewBindings.setOnClick(this.artImage, this.clickHandler);
            View imageView = this.editIcon;
            OutlineBindings.applyRoundOutline(imageView, imageView.getResources().getDimension(R.dimen.item_image_art_radius));
        }

        if((flags & 5L) != 0L) {
            // The image URL goes to editIcon, the description to titleText and the playlist name
            // to countText; a null playlist sets all three to null.
            ImageBindings.setImageUrlJacket(this.editIcon, imageUrl);
            TextViewBindingAdapter.setText(this.titleText, description);
            this.titleText.setVisibility(descriptionVisibility);
            TextViewBindingAdapter.setText(this.countText, playlistName);
        }

    }

    @Override
    public final void setEditViewModel(@Nullable ItemEditMyPlaylistViewModel editViewModel) {
        this.editViewModel = editViewModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(57);
        super.requestRebind();
    }
}

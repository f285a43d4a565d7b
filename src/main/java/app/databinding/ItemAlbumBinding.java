/*
 * Binds one album row: the album art, two text lines and a formatted track count, plus three click
 * targets that post album events to the view model. Setting the album (variable id 28) or the view
 * model (id 57) ORs a bit into dirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose inputs changed. Bit 0x1 marks
 * the album, 0x2 the view model and 0x4 a full invalidation, which also installs the rounded
 * outlines and click listeners.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import binding.ImageBindings;
import binding.ViewBindings;
import app.event.Event;
import app.net.StringUtils;
import app.ui3.OutlineBindings;
import callback.ClickCallback;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemAlbum;
import jp.alvono.recmusic.ui.viewmodel.ItemOfflineAlbumViewModel;

/**
 * Acts as its own click handler: the three ClickCallback fields carry ids 1 to 3, and each
 * forwards to onClick with its id.
 */
public final class ItemAlbumBinding extends AlbumItemBinding2 implements ClickCallback.ClickHandler {
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final ClickCallback thirdCallback;
    @Nullable
    public final ClickCallback secondCallback;
    /**
     * Pending-change bits, read and written under the instance lock; any nonzero value means a
     * rebind is still owed.
     */
    public long dirtyFlags;
    @Nullable
    public final ClickCallback firstCallback;

    public ItemAlbumBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // Maps the eight views of the layout into an array by binding index, with no include
        // layouts and no extra id-only views.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private ItemAlbumBinding(final View root, final DataBindingComponent bindingComponent, final Object[] bindings) {
        super(root, (ImageView) bindings[6], (ImageView) bindings[4], (ImageView) bindings[7], (TextView) bindings[2],
                (TextView) bindings[1], (TextView) bindings[3], (ConstraintLayout) bindings[5], bindingComponent);
        // All bits are set while the views are wired; invalidateAll at the end replaces this with
        // 0x4.
        this.dirtyFlags = -1L;
        // Clears the binding tags that mapBindings read from the inflated views.
        this.albumArt.setTag(null);
        this.container.setTag(null);
        this.thumbnailView.setTag(null);
        this.overlayView.setTag(null);
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.durationText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        this.secondCallback = new ClickCallback(this, 2);
        this.thirdCallback = new ClickCallback(this, 3);
        this.firstCallback = new ClickCallback(this, 1);
        // Queues the first full bind; without it the views stay empty until a variable is set.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them. Every album mask in executeBindings
            // includes 0x4, so this single bit reruns all branches.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Ids 28 and 57 are the only variables this layout accepts; any other id returns false so
        // the caller knows the variable is not used here. The cast means passing another type
        // under id 57 throws ClassCastException.
        if (28 == variableId) {
            this.setAlbum((ItemAlbum)variable);
        }
        else {
            if (57 != variableId) {
                variableSet = false;
                return variableSet;
            }
            this.setViewModel((ItemOfflineAlbumViewModel)variable);
        }
        return variableSet;
    }

    @Override
    public final void setAlbum(@Nullable final ItemAlbum Album) {
        this.album = Album;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Observers of this binding are told about the change, and the rebind is scheduled rather
        // than run at once.
        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable final ItemOfflineAlbumViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter called while binding runs
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String albumAlbumTitle = null;
        String albumArtistName = null;
        String albumImageUrl  = null;
        String durationTextAndroidStringItemNumSongsAlbumTrackCount = null;
        final ItemAlbum album = this.album;
        final ItemOfflineAlbumViewModel viewModel = this.viewModel;
        int viewModelAlbumTrackCountINVALIDVISIBLE = View.VISIBLE;
        // Mask 0x7 is album, view model or full bind; a view model change alone still enters,
        // because label visibility depends on it.
        if ((dirtyFlags & 0x7L) != 0x0L) {
            if ((dirtyFlags & 0x5L) != 0x0L && album != null) {
                albumAlbumTitle = album.getAlbumTitle();
                albumArtistName = album.getArtistName();
                albumImageUrl = album.getImageUrl();
            }
            // A null album counts as zero tracks, so -1 is the only count that hides the label
            // while a view model is set. Example: with a view model, 12 tracks give the 12 text
            // and VISIBLE; -1 gives GONE; no view model always gives GONE.
            final int albumTrackCount = ((album != null) ? album.getTrackCount() : 0);
            if ((dirtyFlags & 0x5L) != 0x0L) {
                // Formats the count followed by a fixed suffix character, using the default locale
                // of String.format.
                durationTextAndroidStringItemNumSongsAlbumTrackCount = String.format("%d\u66f2", new Object[]{albumTrackCount});
            }
            // The track count label is shown only with a view model and a valid count
            final boolean viewModelAlbumTrackCountINVALID = viewModel != null && albumTrackCount != -1;
            if ((dirtyFlags & 0x7L) != 0x0L) {
                if (viewModelAlbumTrackCountINVALID) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            viewModelAlbumTrackCountINVALIDVISIBLE = (viewModelAlbumTrackCountINVALID ? View.VISIBLE : View.GONE);
        }
        // Art and texts refresh only on the album or full-bind bits, so a new view model alone
        // leaves them untouched.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            ImageBindings.setImageUrlJacket(this.albumArt, albumImageUrl);
            TextViewBindingAdapter.setText(this.titleText, albumArtistName);
            TextViewBindingAdapter.setText(this.subtitleText, albumAlbumTitle);
            TextViewBindingAdapter.setText(this.durationText, durationTextAndroidStringItemNumSongsAlbumTrackCount);
        }
        // Outlines and click listeners depend on no variable, so they are applied only on a full
        // pass; the callbacks read the current album and view model at click time.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            final View albumArt = this.albumArt;
            // The art and its container are both clipped to the same radius, read from resources.
            OutlineBindings.applyRoundOutline(albumArt, albumArt.getResources().getDimension(R.dimen.item_image_art_radius));
            final View container = this.container;
            OutlineBindings.applyRoundOutline(container, container.getResources().getDimension(R.dimen.item_image_art_radius));
            ViewBindings.setOnClick(this.thumbnailView, this.secondCallback);
            ViewBindings.setOnClick(this.overlayView, this.thirdCallback);
            ViewBindings.setOnClick(this.rootLayout, this.firstCallback);
        }
        // Visibility is written whenever anything changed, because it combines the album's count
        // with the view model.
        if ((dirtyFlags & 0x7L) != 0x0L) {
            this.durationText.setVisibility(viewModelAlbumTrackCountINVALIDVISIBLE);
        }
    }

    @Override
    public final void onClick(final int sourceId, final View view) {
        // Ids match the callbacks built in the constructor: 1 is the root layout, 2 the thumbnail
        // and 3 the overlay. Without a view model a click does nothing, and a null album is still
        // posted inside a new Event.
        switch (sourceId) {
            case 1: {
                final ItemAlbum album = this.album;
                final ItemOfflineAlbumViewModel viewModel = this.viewModel;
                final boolean viewModelNotNull = viewModel != null;
                // setValue on LiveData must run on the main thread, which holds for view clicks;
                // each click wraps the album in a fresh Event.
                if (viewModelNotNull) {
                    ((MutableLiveData<Event<ItemAlbum>>) viewModel.getAlbumEvent()).setValue(new Event<>(album));
                }

                break;
            }
            // Thumbnail clicks go to the album-select event stream.
            case 2: {
                final ItemAlbum album = this.album;
                final ItemOfflineAlbumViewModel viewModel = this.viewModel;
                final boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    ((MutableLiveData<Event<ItemAlbum>>) viewModel.getAlbumSelectEvent()).setValue(new Event<>(album));
                }

                break;
            }
            // Overlay clicks go to the album-remove event stream.
            case 3: {
                final ItemAlbum album = this.album;
                final ItemOfflineAlbumViewModel viewModel = this.viewModel;
                final boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    ((MutableLiveData<Event<ItemAlbum>>) viewModel.getAlbumRemoveEvent()).setValue(new Event<>(album));
                }
                break;
            }
        }
    }

    /**
     * Returns the variable last set, even if it has not yet been bound to the views.
     */
    @Nullable
    public ItemAlbum getAlbum() {
        return album;
    }

    @Nullable
    public ItemOfflineAlbumViewModel getViewModel() {
        return viewModel;
    }
}

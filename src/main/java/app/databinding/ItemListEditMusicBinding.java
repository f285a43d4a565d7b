/*
 * Binds one editable playlist row to an ItemEditMusicViewModel, filling its artwork, texts,
 * downloaded marker and tie-up line from the view model's observables. Each observable and the
 * item variable owns one bit of dirtyFlags: bit 1 music data, bit 2 download state, bit 4 tie-up,
 * bit 8 the item itself, bit 16 the first full bind. Change listeners and setItem set bits and
 * request a rebind. executeBindings then takes and clears the bits under the lock and updates only
 * the views whose mask overlaps them. A click on the second image posts the row's playlist item to
 * the view model's UI state.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import callback.ClickCallback;
import app.event.Event;
import app.ui3.OutlineBindings;
import app.viewmodel2.ItemEditMusicViewModel;
import binding.ImageBindings;
import binding.ViewBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.DownloadState;
import jp.alvono.recmusic.model.ItemMusic;
import jp.alvono.recmusic.model.ItemMyPlaylistItem;

public final class ItemListEditMusicBinding extends NowPlayingBinding implements ClickCallback.ClickHandler {
    /**
     * Maps the sort handle's view id to slot 7 of the bindings array, so mapBindings finds that
     * view by id rather than by a binding tag.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.image_sort_handle, 7);
    }

    /**
     * Click callback with id 1, shared by every click this binding wires up; it routes back to
     * onClick.
     */
    @Nullable
    public final ClickCallback callback;
    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 16, so
     * hasPendingBindings is true from construction onward.
     */
    public long dirtyFlags = -1L;

    /**
     * Maps the layout into an 8-slot array: slot 0 is the root, slots 1 to 6 are tagged views, and
     * slot 7 is the sort handle found through viewIds.
     */
    public ItemListEditMusicBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 8, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    // Views are mapped from the layout once and handed over here.
    private ItemListEditMusicBinding(View view, DataBindingComponent component, Object[] bindings) {
        // The slot order matters: slot 3 becomes thirdImage, which later holds the artwork, and
        // slot 1 becomes firstImage, the downloaded marker.
        super(component, view, (ImageView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[7], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[4]);
        // Clears the layout binding tags so these views are not treated as still unbound.
        this.firstImage.setTag((Object) null);
        this.secondImage.setTag((Object) null);
        this.thirdImage.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.artistText.setTag((Object) null);
        this.durationText.setTag((Object) null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(view);
        this.callback = new ClickCallback(this, 1);
        // Must run last, after all fields are set, because it schedules a bind that reads them.
        invalidateAll();
    }

    @Override // callback.ClickCallback.ClickHandler
    public final void onClick(int id, View view) {
        ItemMyPlaylistItem item;
        ItemEditMusicViewModel vm = this.item;
        boolean hasItem = vm != null;
        if (hasItem && (item = vm.getPlaylistItemData().getValue()) != null) {
            Event<ItemMyPlaylistItem> evt = new Event<>(item);
            // Wraps the playlist item in an Event before setValue; LiveData.setValue must be
            // called on the main thread, which a click handler runs on.
            vm.getUiState().setValue(evt);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeItemMusicData((LiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeItemDownloadStateData((LiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeItemTieup((ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Marks bit 1 only for a whole-value change (fieldId 0) and returns true so a rebind is
     * requested; any other fieldId is ignored.
     */
    private boolean onChangeItemMusicData(LiveData<ItemMusic> radioData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeItemDownloadStateData(LiveData<DownloadState> radioData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeItemTieup(ObservableField<String> radioData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override // app.databinding.NowPlayingBinding
    public final void setItem(@Nullable ItemEditMusicViewModel item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        // 57 is the variable id that setVariable also accepts for the item.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        int tieupTextViewVisibility;
        int radioImageViewVisibility;
        String radioDataName;
        String radioDataHost;
        String radioDataImageUrl;
        String tieupText;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemEditMusicViewModel vm = this.item;
        // 31 covers bits 1, 2, 4, 8 and 16; with none set, every local keeps the neutral default
        // from the else branch and no view below is touched.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 25) != 0) {
                LiveData<ItemMusic> radioData = vm != null ? vm.getMusicData() : null;
                // Re-registering on slot 0 switches the listener to the current view model's
                // LiveData; a null LiveData only drops the old listener.
                updateLiveDataRegistration(0, radioData);
                ItemMusic radioDataGetValue = radioData != null ? radioData.getValue() : null;
                if (radioDataGetValue != null) {
                    radioDataName = radioDataGetValue.getTitle();
                    radioDataHost = radioDataGetValue.getArtistName();
                    radioDataImageUrl = radioDataGetValue.getImageUrl();
                } else {
                    radioDataName = null;
                    radioDataHost = null;
                    radioDataImageUrl = null;
                }
            } else {
                radioDataName = null;
                radioDataHost = null;
                radioDataImageUrl = null;
            }
            // 26 is bits 2, 8 and 16. For example, a download state emission alone gives
            // dirtyFlags 2, so only this branch and the marker visibility below run.
            if ((dirtyFlags & 26) != 0) {
                LiveData<DownloadState> radioData2 = vm != null ? vm.getDownloadStateData() : null;
                updateLiveDataRegistration(1, radioData2);
                DownloadState radioDataGetValue2 = radioData2 != null ? radioData2.getValue() : null;
                boolean itemDownloaded = radioDataGetValue2 != null ? radioDataGetValue2.isDownloaded() : false;
                if ((dirtyFlags & 26) != 0) {
                    dirtyFlags |= itemDownloaded ? 256L : 128L;
                }
                // A missing state counts as not downloaded, so the marker is GONE until the state
                // reports downloaded.
                radioImageViewVisibility = itemDownloaded ? View.VISIBLE : View.GONE;
            } else {
                radioImageViewVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 28) != 0) {
                ObservableField<String> tieup = vm != null ? vm.getTieup() : null;
                updateRegistration(2, tieup);
                tieupText = tieup != null ? tieup.get() : null;
                // A null tie-up counts as not empty and leaves the line VISIBLE with no text; only
                // an empty string hides it.
                boolean isEmpty = tieupText != null ? tieupText.isEmpty() : false;
                if ((dirtyFlags & 28) != 0) {
                    dirtyFlags |= isEmpty ? 64L : 32L;
                }
                tieupTextViewVisibility = isEmpty ? View.GONE : View.VISIBLE;
            } else {
                tieupTextViewVisibility = View.VISIBLE;
                tieupText = null;
            }
        } else {
            radioDataName = null;
            radioDataHost = null;
            radioDataImageUrl = null;
            radioImageViewVisibility = View.VISIBLE;
            tieupTextViewVisibility = View.VISIBLE;
            tieupText = null;
        }
        if ((dirtyFlags & 26) != 0) {
            this.firstImage.setVisibility(radioImageViewVisibility);
        }
        // Bit 16 is set only by invalidateAll, so the click listener and the rounded artwork
        // outline are applied once, on the first bind.
        if ((dirtyFlags & 16) != 0) {
            ViewBindings.setOnClick(this.secondImage, this.callback);
            // The radius comes from a dimension resource, so it is in pixels for the current
            // screen density.
            float radius = this.thirdImage.getResources().getDimension(R.dimen.item_image_art_radius);
            OutlineBindings.applyRoundOutline(this.thirdImage, radius);
        }
        if ((dirtyFlags & 25) != 0) {
            ImageBindings.setImageUrlJacket(this.thirdImage, radioDataImageUrl);
            // The artist name goes to titleText and the track title to durationText.
            TextViewBindingAdapter.setText(this.titleText, radioDataHost);
            TextViewBindingAdapter.setText(this.durationText, radioDataName);
        }
        // 28 is bits 4, 8 and 16; the tie-up text and its visibility are always set together.
        if ((dirtyFlags & 28) != 0) {
            TextViewBindingAdapter.setText(this.artistText, tieupText);
            this.artistText.setVisibility(tieupTextViewVisibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        // Replaces rather than ORs the flags: bit 16 alone still reaches every mask, since 25, 26
        // and 28 all include 16.
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (57 != variableId) {
            return false;
        }
        setItem((ItemEditMusicViewModel) variable);
        return true;
    }

    @Nullable
    public ItemEditMusicViewModel getItem() {
        return item;
    }
}

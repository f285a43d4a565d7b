/*
 * Binds a checkable music row to a MusicItemViewModel2 set through setData. Four observed sources
 * each own a local field slot and a dirty bit. The music LiveData fills the cover, title and
 * artist, and the tieup ObservableField fills the time text and hides it when empty. The
 * isFavorite ObservableField shows or hides the icon and a LinearLayout, and the mediatorMusic
 * LiveData shows or hides the badge. executeBindings snapshots and clears dirtyFlags and refreshes
 * only the groups whose bits are set. A tap on the root layout toggles isFavorite and posts the
 * current music to one of two event LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.event.Event;
import kotlin.jvm.internal.Intrinsics;
import app.ui3.OutlineBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemMusic;
import app.viewmodel2.MusicItemViewModel2;
import binding.ImageBindings;
import binding.ViewBindings;
import callback.ClickCallback;

public final class ItemListCheckableMusicBinding extends ThumbnailRowBinding implements ClickCallback.ClickHandler {
    /**
     * The two guidelines take slots 8 and 9 of the ten-slot bindings array; they are looked up but
     * not bound.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Bit 0: musicView, bit 1: tieup, bit 2: isFavorite, bit 3: mediatorMusic, bit 4: data, bit 5: full rebind.
    public long dirtyFlags;
    /**
     * Root layout from slot 0; it receives the click callback on each full rebind.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;
    /**
     * LinearLayout from slot 1, visible only while isFavorite is true and GONE otherwise.
     */
    @NonNull
    public final LinearLayout mboundView1;
    /**
     * ClickCallback with id 1 that routes taps on constraintLayout to onClick.
     */
    @Nullable
    public final ClickCallback mboundView0;

    static {
        viewIdMap.put(R.id.guideline_start, 8);
        viewIdMap.put(R.id.guideline_end, 9);
    }

    public ItemListCheckableMusicBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Slots passed to the superclass: 2 cover, 3 badge, 7 icon, 5 title, 4 subtitle, 6 time.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private ItemListCheckableMusicBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[7], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6]);
        this.dirtyFlags = -1L;
        this.cover.setTag(null);
        this.badge.setTag(null);
        this.icon.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first full rebind can attach it.
        this.mboundView0 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // The full-rebind flag 0x20 lies in every mask tested below (0x3f, 0x31, 0x32, 0x34,
            // 0x38, 0x20).
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // 57 is the only variable id handled; it sets data, and every other id returns false.
        if (57 != variableId) {
            return false;
        }
        setData((MusicItemViewModel2) variable);
        return true;
    }

    @Override
    public final void setData(@Nullable MusicItemViewModel2 Data) {
        this.data = Data;
        synchronized (this) {
            // Flag 16 lies in all four source masks, so a new view model re-registers every
            // observed field and refreshes every group except the full-rebind-only outline and
            // listener.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registration calls in executeBindings: 0 music, 1 tieup, 2
        // isFavorite, 3 mediatorMusic.
        switch (localFieldId) {
            case 0:
                return onChangeDataMusicView((LiveData) object, fieldId);
            case 1:
                return onChangeDataTieup((ObservableField) object, fieldId);
            case 2:
                return onChangeDataIsFavorite((ObservableField) object, fieldId);
            case 3:
                return onChangeDataMediatorMusic((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        // Flags are taken and cleared under the lock, so a change marked during this pass is kept
        // for the next one.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MusicItemViewModel2 musicItemViewModel2 = this.data;
        int timeVisibility;
        int layoutVisibility;
        int iconVisibility;
        String tieup;
        String musicTitle;
        int badgeVisibility;
        String imageUrl;
        String artistName;
        // 0x3f covers every source bit; when none is set, all outputs keep their defaults and no
        // view below is touched.
        if ((0x3fL & dirty) != 0L) {
            // 0x31 is music LiveData (1), data (16) or full rebind (32); a null view model,
            // LiveData or value leaves the image URL, title and artist null.
            if ((dirty & 0x31L) != 0L) {
                LiveData musicView;
                if (musicItemViewModel2 != null) {
                    musicView = musicItemViewModel2.getMusicView();
                } else {
                    musicView = null;
                }
                // Registering null when there is no view model drops the observer from any earlier
                // LiveData in this slot.
                updateLiveDataRegistration(0, musicView);
                ItemMusic itemMusic;
                if (musicView != null) {
                    itemMusic = (ItemMusic) musicView.getValue();
                } else {
                    itemMusic = null;
                }
                if (itemMusic != null) {
                    artistName = itemMusic.getArtistName();
                    musicTitle = itemMusic.getTitle();
                    imageUrl = itemMusic.getImageUrl();
                } else {
                    imageUrl = null;
                    artistName = null;
                    musicTitle = null;
                }
            } else {
                imageUrl = null;
                artistName = null;
                musicTitle = null;
            }
            long tieupDirty = dirty & 0x32L;
            if (tieupDirty != 0L) {
                ObservableField<String> tieupField;
                if (musicItemViewModel2 != null) {
                    tieupField = musicItemViewModel2.getTieup();
                } else {
                    tieupField = null;
                }
                updateRegistration(1, tieupField);
                if (tieupField != null) {
                    tieup = tieupField.get();
                } else {
                    tieup = null;
                }
                // Only an empty string hides the time view, so a null tieup stays VISIBLE with
                // null text. For example, "" gives GONE and "Theme" gives VISIBLE.
                boolean empty;
                if (tieup != null) {
                    empty = tieup.isEmpty();
                } else {
                    empty = false;
                }
                if (tieupDirty != 0L) {
                    dirty |= empty ? 2048L : 1024L;
                }
                if (empty) {
                    timeVisibility = View.GONE;
                } else {
                    timeVisibility = View.VISIBLE;
                }
            } else {
                tieup = null;
                timeVisibility = View.VISIBLE;
            }
            long favoriteDirty = dirty & 0x34L;
            if (favoriteDirty != 0L) {
                ObservableField<Boolean> isFavorite;
                if (musicItemViewModel2 != null) {
                    isFavorite = musicItemViewModel2.isFavorite();
                } else {
                    isFavorite = null;
                }
                updateRegistration(2, isFavorite);
                // safeUnbox maps a null field or a null value to false, so an unknown state is
                // shown as not favorite.
                boolean favorite = ViewDataBinding.safeUnbox(isFavorite != null ? isFavorite.get() : null);
                if (favoriteDirty != 0L) {
                    if (favorite) {
                        dirty = dirty | 0x80L | 512L;
                    } else {
                        dirty = dirty | 0x40L | 256L;
                    }
                }
                // A favorite shows both views; otherwise the icon turns INVISIBLE and keeps its
                // space, while the LinearLayout turns GONE and gives its space up.
                layoutVisibility = favorite ? View.VISIBLE : View.GONE;
                if (!favorite) {
                    iconVisibility = View.INVISIBLE;
                } else {
                    iconVisibility = View.VISIBLE;
                }
            } else {
                layoutVisibility = View.VISIBLE;
                iconVisibility = View.VISIBLE;
            }
            long mediatorDirty = dirty & 0x38L;
            if (mediatorDirty != 0L) {
                LiveData mediatorMusic;
                if (musicItemViewModel2 != null) {
                    mediatorMusic = musicItemViewModel2.getMediatorMusic();
                } else {
                    mediatorMusic = null;
                }
                updateLiveDataRegistration(3, mediatorMusic);
                // The badge is VISIBLE only when mediatorMusic holds true; false, null or a
                // missing view model hide it with GONE.
                boolean showBadge = ViewDataBinding.safeUnbox(mediatorMusic != null ? (Boolean) mediatorMusic.getValue() : null);
                if (mediatorDirty != 0L) {
                    dirty |= showBadge ? 8192L : 4096L;
                }
                badgeVisibility = showBadge ? View.VISIBLE : View.GONE;
            } else {
                badgeVisibility = View.VISIBLE;
            }
        } else {
            tieup = null;
            artistName = null;
            timeVisibility = View.VISIBLE;
            layoutVisibility = View.VISIBLE;
            iconVisibility = View.VISIBLE;
            imageUrl = null;
            musicTitle = null;
            badgeVisibility = View.VISIBLE;
        }
        // The cover image and the texts are pushed only when the music group is dirty, so a
        // favorite change does not reload the image.
        if ((0x31L & dirty) != 0L) {
            ImageBindings.setImageUrlJacket(this.cover, imageUrl);
            TextViewBindingAdapter.setText(this.title, musicTitle);
            TextViewBindingAdapter.setText(this.subtitle, artistName);
        }
        // The outline radius from item_image_art_radius and the click listener depend on no
        // variable, so they are applied only on a full rebind.
        if ((0x20L & dirty) != 0L) {
            View cover = this.cover;
            OutlineBindings.applyRoundOutline(cover, cover.getResources().getDimension(R.dimen.item_image_art_radius));
            ViewBindings.setOnClick(this.constraintLayout, this.mboundView0);
        }
        if ((0x38L & dirty) != 0L) {
            this.badge.setVisibility(badgeVisibility);
        }
        // The icon and the LinearLayout share the favorite flag, so they are always updated
        // together.
        if ((0x34L & dirty) != 0L) {
            this.icon.setVisibility(iconVisibility);
            this.mboundView1.setVisibility(layoutVisibility);
        }
        // Text and visibility are set together, so an empty tieup never leaves a blank visible
        // row.
        if ((dirty & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(this.time, tieup);
            this.time.setVisibility(timeVisibility);
        }
    }

    private boolean onChangeDataMusicView(LiveData<ItemMusic> DataMusicView, int fieldId) {
        // Only the whole-value change (fieldId 0) marks flag 1; returning true has ViewDataBinding
        // schedule a rebind of just the music group.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataTieup(ObservableField<String> DataTieup, int fieldId) {
        // Marks flag 2, so the next pass refreshes only the time text and its visibility.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataIsFavorite(ObservableField<Boolean> DataIsFavorite, int fieldId) {
        // Marks flag 4, so the next pass updates only the icon and the LinearLayout.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataMediatorMusic(LiveData<Boolean> DataMediatorMusic, int fieldId) {
        // Marks flag 8, which limits the next pass to the badge visibility.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * The callback id is ignored because mboundView0 is the only callback. A null isFavorite value
     * stays null through the toggle. Since null is not TRUE, it takes the getPlayEventsView
     * branch.
     */
    @Override // callback.ClickCallback.ClickHandler
    public final void onClick(int i, View view) {
        MusicItemViewModel2 musicItemViewModel2 = this.data;
        if (musicItemViewModel2 != null) {
            // Toggle the flag, then post the current music to the matching event.
            ObservableField<Boolean> isFavorite = musicItemViewModel2.isFavorite();
            Boolean favorite = isFavorite.get();
            isFavorite.set(favorite != null ? Boolean.valueOf(!favorite.booleanValue()) : null);
            // The field is re-read after the set, so the branch follows the new value: false
            // becoming true posts to getMusicEventsView, and true becoming false posts to
            // getPlayEventsView.
            if (Intrinsics.areEqual(musicItemViewModel2.isFavorite().get(), Boolean.TRUE)) {
                MutableLiveData favoriteAddedEvent = musicItemViewModel2.getMusicEventsView();
                Object value = musicItemViewModel2.getMusicView().getValue();
                // Throws if musicView holds no value.
                Intrinsics.checkNotNull(value);
                favoriteAddedEvent.setValue(new Event<>(value));
            } else {
                MutableLiveData favoriteRemovedEvent = musicItemViewModel2.getPlayEventsView();
                Object value = musicItemViewModel2.getMusicView().getValue();
                Intrinsics.checkNotNull(value);
                favoriteRemovedEvent.setValue(new Event<>(value));
            }
        }
    }
}

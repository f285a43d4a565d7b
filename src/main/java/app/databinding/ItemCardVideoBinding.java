/*
 * Binds a video card. An ItemVideo fills the thumbnail URL and three text views. An
 * ItemVideoViewModel2 supplies isPaused and isPlaying LiveData that drive the Lottie animation's
 * pause state, its visibility and the duration view's text color. Setters and LiveData callbacks
 * OR bits into dirtyFlags and request a rebind; executeBindings snapshots and clears them and
 * updates only the views whose inputs changed. A tap on the container goes through a ClickCallback
 * to onClick, which posts the bound item to the view model's videoClickEvent.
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
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;

import app.event.Event;
import app.ui3.OutlineBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemVideo;
import app.net.StringUtils;
import app.viewmodel2.ItemVideoViewModel2;
import binding.ImageBindings;
import binding.LottieBindings;
import binding.ViewBindings;
import callback.ClickCallback;

public final class ItemCardVideoBinding extends VideoItemBinding2 implements ClickCallback.ClickHandler {
    /**
     * image_art_layout takes slot 6 of the seven-slot bindings array; it is located but not stored
     * or bound.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Bit 0: isPaused, bit 1: isPlaying, bit 2: item, bit 3: viewModel, bit 4: full rebind.
    public long dirtyFlags;
    /**
     * Built in the constructor with id 1 and attached to the container only on a full rebind; it
     * calls back into onClick below.
     */
    @Nullable
    public final ClickCallback callback;

    static {
        viewIdMap.put(R.id.image_art_layout, 6);
    }

    public ItemCardVideoBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Slots 0 to 5 are the container, thumbnail, subtitle, animation, duration and title, in
        // that order, as passed to the superclass.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private ItemCardVideoBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (ConstraintLayout) bindings[0], (LottieAnimationView) bindings[3], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[4]);
        this.dirtyFlags = -1L;
        this.thumbnail.setTag(null);
        this.container.setTag(null);
        this.animation.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.duration.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first full-rebind pass has a listener to
        // attach.
        this.callback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // The full-rebind flag 0x10 lies in every mask executeBindings tests (0x14, 0x1b,
            // 0x19, 0x1a, 0x10).
            this.dirtyFlags = 16L;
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
        // Id 40 is the ItemVideo and 57 the view model; other ids return false.
        if (40 == variableId) {
            setItemVideo((ItemVideo) variable);
            return true;
        } else if (57 != variableId) {
            return false;
        } else {
            setViewModel((ItemVideoViewModel2) variable);
            return true;
        }
    }

    @Override
    public final void setItemVideo(@Nullable ItemVideo Item) {
        this.item = Item;
        synchronized (this) {
            // Flag 4 refreshes only the thumbnail and the three texts; the playback state and the
            // click listener are not revisited.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable ItemVideoViewModel2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Flag 8 lies in both 0x19 and 0x1a, so both LiveData slots are re-registered against
            // the new view model.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is isPaused and slot 1 is isPlaying, matching the updateLiveDataRegistration
        // calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsPaused((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelIsPlaying((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        // Flags are read and cleared under the lock, so a change marked during this pass triggers
        // a later one.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemVideo itemVideo = this.item;
        ItemVideoViewModel2 itemVideoViewModel2 = this.viewModel;
        String artistName;
        String thumbnailUrl;
        String videoTitle;
        String durationText;
        // 0x14 is item (4) or full rebind (0x10); a null item yields a zero duration and null
        // strings, which then clear the texts.
        if ((dirty & 0x14L) != 0L) {
            long videoDuration;
            if (itemVideo != null) {
                videoDuration = itemVideo.getDuration();
                artistName = itemVideo.getArtistName();
                thumbnailUrl = itemVideo.getThumbnail();
                videoTitle = itemVideo.getVideoTitle();
            } else {
                videoDuration = 0L;
                videoTitle = null;
                artistName = null;
                thumbnailUrl = null;
            }
            char separator = StringUtils.SEPARATOR;
            durationText = StringUtils.formatPlayTime(videoDuration);
        } else {
            videoTitle = null;
            artistName = null;
            durationText = null;
            thumbnailUrl = null;
        }
        boolean paused;
        int animationVisibility;
        int durationColor;
        // 0x1b covers every playback input: isPaused (1), isPlaying (2), view model (8) or full
        // rebind.
        if ((0x1bL & dirty) != 0L) {
            if ((dirty & 0x19L) != 0L) {
                LiveData isPaused;
                if (itemVideoViewModel2 != null) {
                    isPaused = itemVideoViewModel2.isPaused;
                } else {
                    isPaused = null;
                }
                // A null view model registers null, which drops the LiveData observed for the
                // previous one; safeUnbox turns a missing value into false.
                updateLiveDataRegistration(0, isPaused);
                paused = ViewDataBinding.safeUnbox(isPaused != null ? (Boolean) isPaused.getValue() : null);
            } else {
                paused = false;
            }
            // Example: isPlaying turning true gives dirty 2. 0x19 & 2 is 0, so paused keeps its
            // default and the pause step at the end is skipped. 0x1a & 2 is 2, so visibility and
            // color are refreshed.
            long playingDirty = dirty & 0x1aL;
            if (playingDirty != 0L) {
                LiveData isPlaying;
                if (itemVideoViewModel2 != null) {
                    isPlaying = itemVideoViewModel2.isPlaying;
                } else {
                    isPlaying = null;
                }
                updateLiveDataRegistration(1, isPlaying);
                boolean playing = ViewDataBinding.safeUnbox(isPlaying != null ? (Boolean) isPlaying.getValue() : null);
                if (playingDirty != 0L) {
                    if (playing) {
                        dirty = dirty | 0x40L | 256L;
                    } else {
                        dirty = dirty | 0x20L | 128L;
                    }
                }
                // While playing, the animation is shown and the duration view takes one color
                // resource; otherwise the animation is GONE and the other color is used.
                animationVisibility = playing ? View.VISIBLE : View.GONE;
                durationColor = ViewDataBinding.getColorFromResource(this.duration,
                        playing ? R.color.trm_red : R.color.home_text_gray_night_white);
            } else {
                durationColor = 0;
                animationVisibility = View.VISIBLE;
            }
        } else {
            durationColor = 0;
            animationVisibility = View.VISIBLE;
            paused = false;
        }
        if ((0x14L & dirty) != 0L) {
            ImageBindings.setImageUrlVideoThumb(this.thumbnail, thumbnailUrl);
            // The title view receives the artist name, the subtitle the formatted play time, and
            // the duration view the video title.
            TextViewBindingAdapter.setText(this.title, artistName);
            TextViewBindingAdapter.setText(this.subtitle, durationText);
            TextViewBindingAdapter.setText(this.duration, videoTitle);
        }
        // The listener and the subtitle's rounded outline, with its radius from
        // item_video_duration_radius, depend on no variable and are set once per full rebind.
        if ((0x10L & dirty) != 0L) {
            ViewBindings.setOnClick(this.container, this.callback);
            View subtitle = this.subtitle;
            OutlineBindings.applyRoundOutline(subtitle, subtitle.getResources().getDimension(R.dimen.item_video_duration_radius));
        }
        if ((dirty & 0x1aL) != 0L) {
            this.animation.setVisibility(animationVisibility);
            this.duration.setTextColor(durationColor);
        }
        // Pause state is pushed only when isPaused, the view model or a full rebind changed, so
        // the default false never overwrites it on other passes.
        if ((dirty & 0x19L) != 0L) {
            LottieBindings.setLottiePause(this.animation, paused);
        }
    }

    private boolean onChangeViewModelIsPaused(LiveData<Boolean> ViewModelIsPaused, int fieldId) {
        // Only the whole-value change (fieldId 0) marks flag 1 and returns true, which makes
        // ViewDataBinding schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsPlaying(LiveData<Boolean> ViewModelIsPlaying, int fieldId) {
        // Marks flag 2, so the next pass updates visibility and color but not the pause state.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * The callback id is not checked because id 1 is the only one created. The item is read at tap
     * time, so the event carries whatever ItemVideo is bound then, possibly null. With no view
     * model, the tap is dropped.
     */
    @Override // callback.ClickCallback.ClickHandler
    public final void onClick(int i, View view) {
        ItemVideo itemVideo = this.item;
        ItemVideoViewModel2 itemVideoViewModel2 = this.viewModel;
        if (itemVideoViewModel2 != null) {
            itemVideoViewModel2.videoClickEvent.setValue(new Event<>(itemVideo));
        }
    }
}

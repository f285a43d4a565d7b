/*
 * Binds one ranking row to an ItemMusicViewModel2, showing artwork, artist, tie-up and title, plus
 * a playback animation and title colour while playback is active. Each observable owns one
 * dirtyFlags bit: bit 1 the current music, bit 2 the playing flag, bit 4 the playback-active flag,
 * bit 8 the item, bit 16 the first full bind. Listeners and setItem set bits and request a rebind.
 * executeBindings takes and clears them under the lock, then updates only the views whose masks
 * overlap. Tapping the root layout asks the view model to navigate.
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

import callback.ClickCallback;
import app.ui3.OutlineBindings;
import app.viewmodel2.ItemMusicViewModel2;
import binding.ImageBindings;
import binding.LottieBindings;
import binding.ViewBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemMusic;

public final class ItemListMusicRankingBinding extends AlbumHeaderBinding implements ClickCallback.ClickHandler {
    /**
     * Four views are found by id rather than by binding tag, in slots 7 to 10; of these only the
     * rank text in slot 8 is kept as a field.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.image_rank, 7);
        viewIds.put(R.id.text_rank, 8);
        viewIds.put(R.id.image_new_arrival, 9);
        viewIds.put(R.id.image_cached, 10);
    }

    /**
     * Single click callback with id 1, attached to the root layout on the first bind.
     */
    @Nullable
    public final ClickCallback callback;
    /**
     * Starts with every bit set so the binding reports pending work until invalidateAll sets it to
     * 16.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView textRank;

    public ItemListMusicRankingBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // Maps the layout into an 11-slot array: root at 0, tagged views at 1 to 6, id-only views
        // at 7 to 10.
        this(view, component, ViewDataBinding.mapBindings(component, view, 11, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    // Views are mapped from the layout once and handed over here.
    private ItemListMusicRankingBinding(View view, DataBindingComponent component, Object[] bindings) {
        // Slot order decides roles: slot 2 holds the artwork, slot 1 the container given the
        // rounded outline, slot 3 the Lottie animation.
        super(component, view, (ImageView) bindings[2], (ConstraintLayout) bindings[1], (LottieAnimationView) bindings[3], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[4]);
        this.iconView.setTag((Object) null);
        this.container.setTag((Object) null);
        this.animationView.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // The rank text is found by id, so it carries no binding tag to clear.
        this.textRank = (TextView) bindings[8];
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.countText.setTag((Object) null);
        setRootTag(view);
        this.callback = new ClickCallback(this, 1);
        // Runs after all fields are assigned because the scheduled bind reads them.
        invalidateAll();
    }

    @Override // callback.ClickCallback.ClickHandler
    public final void onClick(int id, View view) {
        ItemMusicViewModel2 vm = this.item;
        boolean hasItem = vm != null;
        if (hasItem) {
            vm.emitNavigate();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeItemCurrentItemMusicLive((LiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeItemIsPlayingLive((LiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeItemIsPlaybackActiveLive((LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-value change (fieldId 0) sets bit 1 and requests a rebind.
     */
    private boolean onChangeItemCurrentItemMusicLive(LiveData<ItemMusic.Cloud> radioData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeItemIsPlayingLive(LiveData<Boolean> radioData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeItemIsPlaybackActiveLive(LiveData<Boolean> radioData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override // app.databinding.AlbumHeaderBinding
    public final void setItem(@Nullable ItemMusicViewModel2 item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // The flags are swapped out under the lock, so changes during the bind set new bits for a
        // later pass.
        long dirtyFlags;
        int rankTextViewVisibility;
        int radioImageViewVisibility;
        boolean radioImageViewIsPlaying;
        String tieupTextViewData1;
        String rankTextViewData;
        String radioDataImageUrl;
        int titleTextViewColor;
        String rankTextViewData2;
        String radioDataHost;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemMusicViewModel2 vm = this.item;
        // 31 is all five bits; with none set the defaults below apply and no view is updated.
        if ((dirtyFlags & 31) != 0) {
            // 25 is bits 1, 8 and 16: new music data, a new item or the first bind.
            if ((dirtyFlags & 25) != 0) {
                LiveData<ItemMusic.Cloud> radioData = vm != null ? vm.getCurrentItemMusicLive() : null;
                updateLiveDataRegistration(0, radioData);
                ItemMusic.Cloud radioDataGetValue = radioData != null ? radioData.getValue() : null;
                if (radioDataGetValue != null) {
                    rankTextViewData2 = radioDataGetValue.getTieup();
                    radioDataHost = radioDataGetValue.getArtistName();
                    rankTextViewData = radioDataGetValue.getTitle();
                    radioDataImageUrl = radioDataGetValue.getImageUrl();
                } else {
                    rankTextViewData2 = null;
                    radioDataHost = null;
                    rankTextViewData = null;
                    radioDataImageUrl = null;
                }
                // Only an empty tie-up string hides the subtitle; a null tie-up, including when no
                // music value exists yet, leaves it VISIBLE with no text.
                boolean itemHosted = rankTextViewData2 != null ? rankTextViewData2.isEmpty() : false;
                if ((dirtyFlags & 25) != 0) {
                    dirtyFlags |= itemHosted ? 64L : 32L;
                }
                rankTextViewVisibility = itemHosted ? View.GONE : View.VISIBLE;
                tieupTextViewData1 = radioDataHost;
            } else {
                rankTextViewData2 = null;
                tieupTextViewData1 = null;
                rankTextViewData = null;
                radioDataImageUrl = null;
                rankTextViewVisibility = View.VISIBLE;
            }
            // 26 is bits 2, 8 and 16. For example, a playing-flag emission alone gives dirtyFlags
            // 2, so only the Lottie pause state below changes.
            if ((dirtyFlags & 26) != 0) {
                LiveData<Boolean> radioData2 = vm != null ? vm.isPlayingLive() : null;
                updateLiveDataRegistration(1, radioData2);
                Boolean radioDataGetValue2 = radioData2 != null ? radioData2.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a missing value is treated as not
                // playing.
                radioImageViewIsPlaying = ViewDataBinding.safeUnbox(radioDataGetValue2);
            } else {
                radioImageViewIsPlaying = false;
            }
            // 28 is bits 4, 8 and 16; the animation visibility and the title colour both follow
            // the playback-active flag.
            if ((dirtyFlags & 28) != 0) {
                LiveData<Boolean> radioData3 = vm != null ? vm.isPlaybackActive() : null;
                updateLiveDataRegistration(2, radioData3);
                Boolean radioDataGetValue3 = radioData3 != null ? radioData3.getValue() : null;
                boolean isPlaybackActive = ViewDataBinding.safeUnbox(radioDataGetValue3);
                if ((dirtyFlags & 28) != 0) {
                    dirtyFlags |= isPlaybackActive ? 256L : 128L;
                    dirtyFlags |= isPlaybackActive ? 1024L : 512L;
                }
                // For example, playback active gives a VISIBLE animation and a title coloured with
                // trm_red; inactive gives GONE and item_list_title.
                radioImageViewVisibility = isPlaybackActive ? View.VISIBLE : View.GONE;
                TextView titleTextViewTextColor = this.countText;
                // The colour is resolved against the title view's context, so theme-dependent
                // colour resources follow that view.
                titleTextViewColor = ViewDataBinding.getColorFromResource(titleTextViewTextColor, isPlaybackActive ? R.color.trm_red : R.color.item_list_title);
            } else {
                radioImageViewVisibility = View.VISIBLE;
                // A colour of 0 is only a placeholder here; it is applied only when mask 28
                // matches, and then the branch above has set a real colour.
                titleTextViewColor = 0;
            }
        } else {
            rankTextViewData2 = null;
            tieupTextViewData1 = null;
            rankTextViewData = null;
            radioDataImageUrl = null;
            radioImageViewVisibility = View.VISIBLE;
            rankTextViewVisibility = View.VISIBLE;
            titleTextViewColor = 0;
            radioImageViewIsPlaying = false;
        }
        if ((dirtyFlags & 25) != 0) {
            ImageBindings.setImageUrlJacket(this.iconView, radioDataImageUrl);
            // The artist name goes to titleText, the tie-up to subtitleText and the track title to
            // countText.
            TextViewBindingAdapter.setText(this.titleText, tieupTextViewData1);
            TextViewBindingAdapter.setText(this.subtitleText, rankTextViewData2);
            this.subtitleText.setVisibility(rankTextViewVisibility);
            TextViewBindingAdapter.setText(this.countText, rankTextViewData);
        }
        // Bit 16 is set only by invalidateAll, so the outline and click listener are applied on
        // the first bind.
        if ((dirtyFlags & 16) != 0) {
            float radius = this.container.getResources().getDimension(R.dimen.item_image_art_radius);
            OutlineBindings.applyRoundOutline(this.container, radius);
            ViewBindings.setOnClick(this.rootLayout, this.callback);
        }
        if ((dirtyFlags & 28) != 0) {
            this.animationView.setVisibility(radioImageViewVisibility);
            this.countText.setTextColor(titleTextViewColor);
        }
        if ((dirtyFlags & 26) != 0) {
            // Passes the playing flag to the Lottie binding, which decides whether the animation
            // runs or pauses.
            LottieBindings.setLottiePause(this.animationView, radioImageViewIsPlaying);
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
        setItem((ItemMusicViewModel2) variable);
        return true;
    }
}

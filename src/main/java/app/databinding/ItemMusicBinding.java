/*
 * Binds one music row: art image, artist and title text, a playback animation and a click target.
 * Two LiveData values from the view model drive the animation: the one from getPlaybackInfo pauses
 * or resumes it, and the one from getCombinedStateLive shows or hides it and picks the title
 * color. Setters and LiveData changes OR bits into dirtyFlags (0x1 playback, 0x2 combined state,
 * 0x4 music, 0x8 view model, 0x10 full bind), and executeBindings consumes them to refresh only
 * the affected views. A new view model also re-registers both LiveData observers against that
 * instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;

import binding.ImageBindings;
import binding.LottieBindings;
import binding.ViewBindings;
import app.event.Event;
import app.viewmodel2.MusicItemViewModel;
import callback.ClickCallback;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemMusic;

public final class ItemMusicBinding extends MusicItemBinding2 implements ClickCallback.ClickHandler {
    // Views that have an id but no binding expression
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;
    @NonNull
    public final ImageView artImage;
    @Nullable
    public final ClickCallback clickCallback;

    static {
        // The art card sits at index 5 of the mapped array; the constructor casts it but binds
        // nothing to it.
        sViewsWithIds.put(R.id.image_art_layout, 5);
    }

    public ItemMusicBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // Six views are mapped: indexes 0 to 4 carry bindings and index 5 is the id-only card.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemMusicBinding(final View root, final DataBindingComponent bindingComponent, final Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (LottieAnimationView) bindings[2],
                (TextView) bindings[4], (TextView) bindings[3]);
        final CardView imageArtLayout = (CardView) bindings[5];
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        this.animationView.setTag(null);
        // artImage is held by this class, while the parent receives the container, animation view
        // and both text views.
        this.artImage = (ImageView) bindings[1];
        this.artImage.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.setRootTag(root);
        this.clickCallback = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only the full bit is kept; every mask in executeBindings includes 0x10, so one full
            // pass reruns all branches.
            this.dirtyFlags = 16L;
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
        // Id 33 sets the music item and 57 the view model; any other id returns false.
        if (33 == variableId) {
            this.setMusic((ItemMusic)variable);
        }
        else {
            if (57 != variableId) {
                variableSet = false;
                return variableSet;
            }
            this.setMusicViewModel((MusicItemViewModel)variable);
        }
        return variableSet;
    }

    @Override
    public final void setMusic(@Nullable final ItemMusic Music) {
        this.music = Music;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void setMusicViewModel(@Nullable final MusicItemViewModel MusicViewModel) {
        this.musicViewModel = MusicViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field ids are the slots passed to updateLiveDataRegistration: 0 for the playback
        // LiveData and 1 for the combined-state LiveData. Returning true tells the base binding to
        // schedule a rebind.
        switch (localFieldId) {
            case 0: {
                return this.onChangeMusicViewModelIsPause((LiveData<Boolean>)object, fieldId);
            }
            case 1: {
                return this.onChangeMusicViewModelIsSelected((LiveData<Boolean>)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeMusicViewModelIsPause(final LiveData<Boolean> MusicViewModelIsPause, final int fieldId) {
        // Only field id 0, a whole-value change, marks bit 0x1; any other field id reports no
        // change.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMusicViewModelIsSelected(final LiveData<Boolean> MusicViewModelIsSelected, final int fieldId) {
        // Bit 0x2 feeds the visibility and color branch but not the pause state.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String musicTitle = null;
        String musicArtistName = null;
        String musicImageUrl  = null;
        boolean musicViewModelIsPause = false;
        int musicViewModelIsSelected1AndroidViewViewVISIBLEViewVISIBLE = View.VISIBLE;
        int musicViewModelIsSelected4prirmaryTextcolorAndroidColorTrmRedPrimaryTextDividerAndroidColorItemListTitle = 0;
        final ItemMusic music = this.music;
        final MusicItemViewModel musicViewModel = this.musicViewModel;
        // Mask 0x14 is music or full bind; a null music item leaves all three strings null, which
        // clears both texts and passes a null URL to the image binding.
        if ((dirtyFlags & 0x14L) != 0x0L && music != null) {
            musicTitle = music.getTitle();
            musicArtistName = music.getArtistName();
            musicImageUrl = music.getImageUrl();
        }
        // Mask 0x1B covers every bit except the music one, so a new music item alone skips the
        // LiveData reads.
        if ((dirtyFlags & 0x1BL) != 0x0L) {
            if ((dirtyFlags & 0x19L) != 0x0L) {
                // Mask 0x19 is playback, view model or full. Registering slot 0 with the current
                // LiveData moves the observer when the view model changes; with no view model null
                // is registered, and safeUnbox turns a missing or null value into false.
                final LiveData musicViewModelIsPause1 = ((musicViewModel != null) ? musicViewModel.getPlaybackInfo() : null);
                this.updateLiveDataRegistration(0, musicViewModelIsPause1);
                musicViewModelIsPause = ViewDataBinding.safeUnbox(musicViewModelIsPause1 != null ? (Boolean) musicViewModelIsPause1.getValue() : null);
            }
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                // Slot 1 follows the same steps for the combined-state LiveData under mask 0x1A.
                final LiveData musicViewModelIsSelected2 = ((musicViewModel != null) ? musicViewModel.getCombinedStateLive() : null);
                this.updateLiveDataRegistration(1, musicViewModelIsSelected2);
                final boolean musicViewModelIsSelected = ViewDataBinding.safeUnbox(musicViewModelIsSelected2 != null ? (Boolean) musicViewModelIsSelected2.getValue() : null);
                if ((dirtyFlags & 0x1AL) != 0x0L) {
                    if (musicViewModelIsSelected) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }
                // Example: true gives VISIBLE and the trm_red color; false, or no view model,
                // gives GONE and item_list_title. The color is resolved through the secondary text
                // view's resources.
                musicViewModelIsSelected1AndroidViewViewVISIBLEViewVISIBLE = (musicViewModelIsSelected ? View.VISIBLE : View.GONE);
                musicViewModelIsSelected4prirmaryTextcolorAndroidColorTrmRedPrimaryTextDividerAndroidColorItemListTitle = ViewDataBinding.getColorFromResource(this.secondaryText, (musicViewModelIsSelected ? R.color.trm_red : R.color.item_list_title));
            }
        }
        if ((dirtyFlags & 0x10L) != 0x0L) {
            // The click listener depends on no variable, so it is set only on a full pass; onClick
            // reads the current music and view model when tapped.
            ViewBindings.setOnClick(this.container, this.clickCallback);
        }
        // Animation visibility and title color change together under mask 0x1A.
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            this.animationView.setVisibility(musicViewModelIsSelected1AndroidViewViewVISIBLEViewVISIBLE);
            this.secondaryText.setTextColor(musicViewModelIsSelected4prirmaryTextcolorAndroidColorTrmRedPrimaryTextDividerAndroidColorItemListTitle);
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            LottieBindings.setLottiePause(this.animationView, musicViewModelIsPause);
        }
        // The primary text shows the artist name and the secondary text the title.
        if ((dirtyFlags & 0x14L) != 0x0L) {
            ImageBindings.setImageUrlJacket(this.artImage, musicImageUrl);
            TextViewBindingAdapter.setText(this.primaryText, musicArtistName);
            TextViewBindingAdapter.setText(this.secondaryText, musicTitle);
        }
    }

    @Override
    public final void onClick(final int sourceId, final View view) {
        final ItemMusic music = this.music;
        final MusicItemViewModel musicViewModel = this.musicViewModel;
        final boolean musicViewModelNotNull = musicViewModel != null;
        if (musicViewModelNotNull) {
            ((MutableLiveData) musicViewModel.getEventsView()).setValue(new Event<>(music));
        }
    }

    @Nullable
    public ItemMusic getMusic() {
        return music;
    }

    @Nullable
    public MusicItemViewModel getMusicViewModel() {
        return musicViewModel;
    }
}

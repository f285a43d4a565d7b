/*
 * Binds one local music row. It shows artist, title and jacket image from the view model's item
 * LiveData, a Lottie animation with a paused state, and a title color that follows the active
 * flag. Three LiveData registrations (item, status, active) report changes through onFieldChange,
 * and each sets its own dirty bit. setViewModel sets a bit that makes all three sources be read
 * again. Clicks on the row and on firstImage go through two ClickCallbacks to onClick. onClick
 * reads the current item from the view model at click time and posts it to the navigate or play
 * event.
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
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;

import binding.ImageBindings;
import binding.LottieBindings;
import binding.ViewBindings;
import callback.ClickCallback;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemMusic;
import app.ui3.OutlineBindings;
import app.viewmodel2.LocalMusicViewModel;

public final class LocalItemBinding extends LottieItemBinding implements ClickCallback.ClickHandler {

    /**
     * Pending bits: 1 is the item LiveData, 2 status, 4 active, 8 the view model and 16 a full
     * invalidation.
     */
    public long dirtyFlags;

    @NonNull
    public final ConstraintLayout rootLayout;

    @Nullable
    public final ClickCallback secondaryClickCallback;

    @Nullable
    public final ClickCallback primaryClickCallback;

    public LocalItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots and no id table, so every view here is found by the binding itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private LocalItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[5], (ImageView) bindings[1], (LottieAnimationView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.animationView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // Source ids 2 and 1 let onClick tell the image click from the row click.
        secondaryClickCallback = new ClickCallback(this, 2);
        primaryClickCallback = new ClickCallback(this, 1);
        // After the all-ones start, invalidateAll leaves only bit 16, which every mask in
        // executeBindings includes.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Id 1 (row) posts to navigateEvents and id 2 (image) to playEvents; any other id does
        // nothing. Both paths need a view model with an item LiveData. A null current item fails
        // the not-null check before anything is posted.
        if (sourceId != 1) {
            if (sourceId == 2) {
                LocalMusicViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    LiveData<ItemMusic.Local> itemMusic = viewModel.getItemMusic();
                    if (itemMusic != null) {
                        ItemMusic.Local local = itemMusic.getValue();
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(local, "itemMusic");
                        viewModel.playEvents.setValue(new Event<>(local));
                    }
                }
            }
        } else {
            LocalMusicViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                LiveData<ItemMusic.Local> itemMusic = viewModel.getItemMusic();
                if (itemMusic != null) {
                    ItemMusic.Local local = itemMusic.getValue();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(local, "itemMusic");
                    viewModel.navigateEvents.setValue(new Event<>(local));
                }
            }
        }
    }

    @Override
    public final void setViewModel(@Nullable LocalMusicViewModel localMusicViewModel) {
        this.viewModel = localMusicViewModel;
        synchronized (this) {
            // Bit 8 is part of masks 25, 26 and 28. A new view model therefore re-reads and
            // re-registers all three LiveData sources but does not rebind the click listeners.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Taken and cleared under the lock; bits set during the pass trigger another pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LocalMusicViewModel viewModel = this.viewModel;
        String artistName;
        int titleColor;
        String imageUrl;
        boolean paused;
        String title;
        int animationVisibility;
        // Mask 31 is every input bit. Example: when only the active LiveData changes, flags is 4.
        // Only the block under mask 28 runs, so only the animation visibility and the title color
        // are written.
        if ((flags & 31) != 0) {
            if ((flags & 25) != 0) {
                LiveData<ItemMusic.Local> itemMusic = viewModel != null ? viewModel.getItemMusic() : null;
                // Observes the item LiveData under local id 0; its updates set bit 1 through
                // onFieldChange.
                updateLiveDataRegistration(0, itemMusic);
                ItemMusic.Local local = itemMusic != null ? itemMusic.getValue() : null;
                if (local != null) {
                    artistName = local.getArtistName();
                    title = local.getTitle();
                    imageUrl = local.getImageUrl();
                } else {
                    imageUrl = null;
                    artistName = null;
                    title = null;
                }
            } else {
                imageUrl = null;
                artistName = null;
                title = null;
            }
            if ((flags & 26) != 0) {
                LiveData<Boolean> status = viewModel != null ? viewModel.status : null;
                updateLiveDataRegistration(1, status);
                // A null status or a missing view model unboxes to false, so the animation is not
                // paused.
                paused = ViewDataBinding.safeUnbox(status != null ? status.getValue() : null);
            } else {
                paused = false;
            }
            if ((flags & 28) != 0) {
                LiveData<Boolean> active = viewModel != null ? viewModel.getActive() : null;
                updateLiveDataRegistration(2, active);
                boolean safeUnbox = ViewDataBinding.safeUnbox(active != null ? active.getValue() : null);
                if ((flags & 28) != 0) {
                    flags = safeUnbox ? flags | 64 | 256 : flags | 32 | 128;
                }
                // Active shows the animation and colors the title with trm_red. Inactive hides the
                // animation with GONE and uses item_list_title.
                animationVisibility = safeUnbox ? View.VISIBLE : View.GONE;
                titleColor = safeUnbox
                        ? ViewDataBinding.getColorFromResource(this.secondText, R.color.trm_red)
                        : ViewDataBinding.getColorFromResource(this.secondText, R.color.item_list_title);
            } else {
                // This 0 is never applied: the color is written only under mask 28, where it was
                // computed above.
                titleColor = 0;
                animationVisibility = View.VISIBLE;
            }
        } else {
            titleColor = 0;
            paused = false;
            title = null;
            animationVisibility = View.VISIBLE;
            imageUrl = null;
            artistName = null;
        }
        // Bit 16 comes only from invalidateAll, so the listeners and the rounded outline on
        // secondImage are set once per full invalidation. The callbacks look up the view model at
        // click time.
        if ((flags & 16) != 0) {
            ViewBindings.setOnClick(this.firstImage, this.secondaryClickCallback);
            OutlineBindings.applyRoundOutline(this.secondImage, this.secondImage.getResources().getDimension(R.dimen.item_image_art_radius));
            ViewBindings.setOnClick(this.rootLayout, this.primaryClickCallback);
        }
        if ((flags & 25) != 0) {
            // The image URL goes to secondImage, the artist to firstText and the title to
            // secondText, whose color is set below.
            ImageBindings.setImageUrlJacket(this.secondImage, imageUrl);
            TextViewBindingAdapter.setText(this.firstText, artistName);
            TextViewBindingAdapter.setText(this.secondText, title);
        }
        if ((flags & 28) != 0) {
            this.animationView.setVisibility(animationVisibility);
            this.secondText.setTextColor(titleColor);
        }
        if ((flags & 26) != 0) {
            // The pause state is pushed to the animation only when status, the view model or a
            // full invalidation is pending.
            LottieBindings.setLottiePause(this.animationView, paused);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 map to bits 1, 2 and 4, and only fieldId 0 counts as a change.
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Only id 57 is accepted. A value that is not a LocalMusicViewModel fails the cast.
        if (57 != variableId) {
            return false;
        }
        setViewModel((LocalMusicViewModel) value);
        return true;
    }

    @Nullable
    public LocalMusicViewModel getViewModel() {
        return viewModel;
    }
}

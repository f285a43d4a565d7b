/*
 * Binds a local track row to a LocalMusicViewModel: the icon, title and subtitle views show the
 * image URL, artist name and title of the ItemMusic.Local held in the view model's itemMusic
 * LiveData. That LiveData is observed as local field 0 and marks bit 0x1, setViewModel marks 0x2
 * and invalidateAll 0x4. Any of them makes executeBindings re-read the LiveData and rewrite all
 * three views. Only a full invalidate also applies the rounded outline to the icon.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemMusic;
import app.viewmodel2.LocalMusicViewModel;
import binding.ImageBindings;
import app.ui3.OutlineBindings;

public final class LocalItemBinding2 extends ImageTextBinding {

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x4.
     */
    public long mDirtyFlags = -1L;

    /**
     * Stores the model in the inherited item field; the rebind then re-registers its itemMusic
     * LiveData in slot 0.
     */
    @Override
    public final void setViewModel(@Nullable LocalMusicViewModel item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.notifyPropertyChanged(57);
        super.requestRebind();
    }

    public LocalItemBinding2(@NonNull final View root, @Nullable final androidx.databinding.DataBindingComponent bindingComponent) {
        // Four slots with no include or id table, so every view is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private LocalItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(root,
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2],
                bindingComponent
        );
        icon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x4 rather than ORing, since that bit alone triggers both the data pass and the
     * outline.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemItemMusic((androidx.lifecycle.LiveData<jp.alvono.recmusic.model.ItemMusic.Local>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported as BR._all marks the row dirty; other field ids return false.
     */
    private boolean onChangeItemItemMusic(androidx.lifecycle.LiveData<jp.alvono.recmusic.model.ItemMusic.Local> ItemItemMusic, int fieldId) {
        if (fieldId == jp.alvono.recmusic.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setViewModel((LocalMusicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocalMusicViewModel item = this.item;
        ItemMusic.Local itemItemMusicValue = null;
        java.lang.String itemItemMusicValueGetArtistName = null;
        java.lang.String itemItemMusicValueGetImageUrl = null;
        java.lang.String itemItemMusicValueGetTitle = null;
        LiveData itemItemMusic = null;

        // With no view model or no current value, slot 0 is registered with null, which drops the
        // old observation, and all three views receive null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (item != null) {
                itemItemMusic = item.getItemMusic();
            }
            updateLiveDataRegistration(0, itemItemMusic);
            if (itemItemMusic != null) {
                itemItemMusicValue = (ItemMusic.Local) itemItemMusic.getValue();
            }
            if (itemItemMusicValue != null) {
                itemItemMusicValueGetArtistName = itemItemMusicValue.getArtistName();
                itemItemMusicValueGetImageUrl = itemItemMusicValue.getImageUrl();
                itemItemMusicValueGetTitle = itemItemMusicValue.getTitle();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ImageBindings.setImageUrlJacket(this.icon, itemItemMusicValueGetImageUrl);
            // The artist name goes to titleText and the track title to subtitleText.
            TextViewBindingAdapter.setText(this.titleText, itemItemMusicValueGetArtistName);
            TextViewBindingAdapter.setText(this.subtitleText, itemItemMusicValueGetTitle);
        }
        // The corner radius comes from the item_image_art_radius dimension and depends on neither
        // the model nor the track, so it is applied only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            View icon = this.icon;
            OutlineBindings.applyRoundOutline(icon, icon.getResources().getDimension(R.dimen.item_image_art_radius));
        }
    }

    @Nullable
    public LocalMusicViewModel getViewModel() {
        return item;
    }
}

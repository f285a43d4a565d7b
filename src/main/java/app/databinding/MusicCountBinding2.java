/*
 * Shows a count as text, formatted with the musics-count string resource when the music-mode flag
 * is true and with the items-count resource otherwise. setCount and setIsMusic each store their
 * value, mark a dirty bit and request a rebind. executeBindings then reads the bits, formats only
 * the string its branch will use and sets it on countText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.alvono.recmusic.R;

public final class MusicCountBinding2 extends MusicCountBindingBase {

    /**
     * The bits are 1 count, 2 music mode and 4 full invalidation. Bits 8 and 16 are only ever set
     * on the local copy inside executeBindings.
     */
    public long dirtyFlags = -1L;

    public MusicCountBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private MusicCountBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root layout and bindings[1] is the count text.
        super(bindingComponent, root, (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer count = this.count;
        Boolean musicMode = this.musicMode;
        String musicsCountText = null;
        boolean musicModeGetValue = false;
        String itemsCountText = null;
        String displayText = null;

        // 7 covers bits 1, 2 and 4, so any change to the count, the mode or a full invalidation
        // reformats the text.
        if ((dirtyFlags & 7) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(musicMode)
            musicModeGetValue = ViewDataBinding.safeUnbox(musicMode);

            // bit 16 selects the music count text, bit 8 the item count text
            if ((dirtyFlags & 7) != 0) {
                if (musicModeGetValue) {
                        dirtyFlags |= 16;
                }
                else {
                        dirtyFlags |= 8;
                }
            }
        }
        // 24 is bits 8 and 16, and one of them was set above whenever the 7 block ran. For
        // example, setIsMusic(true) sets bit 2, the flag unboxes to true and bit 16 is set, so the
        // count is formatted with musics_count and the items text is never built.
        if ((dirtyFlags & 24) != 0) {
            if ((dirtyFlags & 16) != 0) {
                musicsCountText = String.format(this.countText.getResources().getString(R.string.musics_count), count);
            }
            if ((dirtyFlags & 8) != 0) {
                itemsCountText = String.format(this.countText.getResources().getString(R.string.items_count), count);
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // A null mode unboxed to false above, so it ends up with the items text.
            if (musicModeGetValue) {
                    displayText = musicsCountText;
            } else {
                    displayText = itemsCountText;
            }
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.countText, displayText);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside every 7 mask, so the next pass rebuilds the text from whatever
            // count and mode are stored.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 7 and 25 map to count and music mode, and any other id returns false.
        if (7 == variableId) {
            setCount((Integer) variable);
        } else if (25 == variableId) {
            setIsMusic((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setCount(@Nullable Integer Count) {
        this.count = Count;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void setIsMusic(@Nullable Boolean MusicMode) {
        this.musicMode = MusicMode;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Nullable
    public Integer getCount() {
        return count;
    }
}

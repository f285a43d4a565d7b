/*
 * Binds a header that holds a play button and a shuffle button. The view model's playing LiveData
 * is watched in slot 0: true shows the root layout and false or null hides it. Clicking the play
 * container posts an Event to the play event, and clicking the header container posts one to the
 * stop event. The two listener objects are created once, reused, and pointed at the current view
 * model on each pass that has bit 1 or bit 2 set.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.event.Event;
import binding.ViewBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel;

public final class HeaderPlayButtonBinding2 extends HeaderPlayButtonBinding {
    @Nullable
    public static final SparseIntArray VIEW_INDEXES;
    
    public PlayClickListener playClickListener;
    public ShuffleClickListener shuffleClickListener;
    // Bit 0: playing state changed, bit 1: view model changed, bit 2: full rebind
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    
    static {
        VIEW_INDEXES = new SparseIntArray();
        VIEW_INDEXES.put(R.id.image_play, 3);
        VIEW_INDEXES.put(R.id.text_play, 4);
        VIEW_INDEXES.put(R.id.image_shuffle, 5);
        VIEW_INDEXES.put(R.id.text_shuffle_play, 6);
    }
    
    public HeaderPlayButtonBinding2(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // Seven slots: the root, two tagged containers and the four views listed in VIEW_INDEXES.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, (ViewDataBinding.IncludedLayouts)null, HeaderPlayButtonBinding2.VIEW_INDEXES));
    }

    private HeaderPlayButtonBinding2(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent, Object[] mapBindings) {
        super(bindingComponent, root, (ConstraintLayout)mapBindings[1], (ConstraintLayout)mapBindings[2]);
        final ImageView imagePlay = (ImageView)mapBindings[3];
        final ImageView imageShuffle = (ImageView)mapBindings[5];
        final ConstraintLayout playContainer = (ConstraintLayout)mapBindings[1];
        final ConstraintLayout headerContainer = (ConstraintLayout)mapBindings[2];
        final TextView textPlay = (TextView)mapBindings[4];
        final TextView textShuffle = (TextView)mapBindings[6];
        this.playButtonLayout.setTag((Object)null);
        this.headerLayout.setTag((Object)null);
        (this.rootLayout = (ConstraintLayout)mapBindings[0]).setTag((Object)null);
        this.setRootTag(root);
        // Sets bit 2 so the first pass registers the LiveData, attaches the listeners and sets
        // visibility.
        this.invalidateAll();
    }
    
    @Override
    public final void setViewModel(@Nullable final HeaderPlayButtonViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 makes the next pass rebuild the listeners and register the new view model's
            // LiveData again.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(57);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final HeaderPlayButtonViewModel viewModel = this.viewModel;
        // n is nonzero when any of the playing, view model or full rebind bits is set.
        final long n = dirtyFlags & 0x7L;
        int visibility = View.VISIBLE;
        PlayClickListener playClickListener = null;
        ShuffleClickListener shuffleClickListener;
        if (n != 0L) {
            LiveData playingView;
            if (viewModel != null) {
                playingView = viewModel.getPlayingView();
            }
            else {
                playingView = null;
            }
            // Registers the LiveData in slot 0 so its changes reach onFieldChange; passing null
            // removes an earlier registration.
            this.updateLiveDataRegistration(0, playingView);
            // safeUnbox turns null into false, so a missing view model or an unset value hides the
            // root.
            final boolean safeUnbox = ViewDataBinding.safeUnbox(playingView != null ? (Boolean)playingView.getValue() : null);
            if (n != 0L) {
                // Bit 16 records the visible branch and bit 8 the hidden one.
                dirtyFlags |= safeUnbox ? 16L : 8L;
            }
            if (!safeUnbox) {
                visibility = View.GONE;
            }
            // A playing-only change, for example dirtyFlags 1, gives 1 & 6 = 0, so the listeners
            // are neither rebuilt nor reattached and only visibility is updated.
            if ((dirtyFlags & 0x6L) != 0x0L && viewModel != null) {
                playClickListener = this.playClickListener;
                if (playClickListener == null) {
                    playClickListener = new PlayClickListener();
                    this.playClickListener = playClickListener;
                }
                // Repointing a reused listener lets a later view model take over clicks without
                // creating new objects.
                playClickListener.viewModel = viewModel;
                shuffleClickListener = this.shuffleClickListener;
                if (shuffleClickListener == null) {
                    shuffleClickListener = new ShuffleClickListener();
                    this.shuffleClickListener = shuffleClickListener;
                }
                shuffleClickListener.viewModel = viewModel;
            }
            else {
                shuffleClickListener = null;
            }
        }
        else {
            shuffleClickListener = null;
        }
        // When the view model is null, both listeners reach setOnClick as null.
        if ((dirtyFlags & 0x6L) != 0L) {
            ViewBindings.setOnClick(this.playButtonLayout, playClickListener);
            ViewBindings.setOnClick(this.headerLayout, shuffleClickListener);
        }
        // Runs whenever any of the three source bits was set, which matches the branch that
        // computed visibility.
        if ((dirtyFlags & 0x7L) != 0L) {
            this.rootLayout.setVisibility(visibility);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        super.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean changed = false;
        // Slot 0 is the only registered slot, so any other id is not handled.
        if (localFieldId != 0) {
            return false;
        }
        final LiveData data = (LiveData)object;
        // LiveData changes arrive with fieldId 0; setting bit 0 and returning true asks the
        // framework for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }
    
    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object value) {
        if (57 == variableId) {
            this.setViewModel((HeaderPlayButtonViewModel)value);
            return true;
        }
        return false;
    }
    
    /**
     * Holds the view model that was set during the last binding pass.
     */
    public static final class PlayClickListener implements View.OnClickListener
    {
        public HeaderPlayButtonViewModel viewModel;
        
        @Override
        public final void onClick(final View view) {
            // The LiveData is cast to MutableLiveData so setValue can be called; the cast throws
            // if the view model exposes another kind.
            final HeaderPlayButtonViewModel viewModel = this.viewModel;
            ((MutableLiveData<Event<kotlin.Unit>>) viewModel.getPlayEventView()).setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }
    
    public static final class ShuffleClickListener implements View.OnClickListener
    {
        public HeaderPlayButtonViewModel viewModel;
        
        @Override
        public final void onClick(final View view) {
            // The shuffle listener posts to getStopEventView, the same way the play listener posts
            // to the play event.
            final HeaderPlayButtonViewModel viewModel = this.viewModel;
            ((MutableLiveData<Event<kotlin.Unit>>) viewModel.getStopEventView()).setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }
}

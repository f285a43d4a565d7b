/*
 * Binds the bottom player controls to a PlayerViewModel. Eight LiveData values drive the seek bar,
 * the two time labels and three button icons, while five cached click listeners and the view
 * model's seek bar listener send user input back to it. A LiveData change (through onFieldChange),
 * a new view model (setViewModel) or a full invalidation sets a dirty bit and requests a rebind.
 * executeBindings then snapshots and clears the bits, rereads only the affected values and pushes
 * them into the views. The slot number of each LiveData is also its dirty bit position, so slot n
 * sets bit 1 << n.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.event.Event;
import binding.ImageButtonBindings;
import binding.ViewBindings;
import callback.BindingTouchListener;
import jp.alvono.recmusic.BR;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel;
import kotlin.Unit;

public final class LayoutBottomPlayerControlBinding extends PlayerControlsBinding4 implements BindingTouchListener.TouchCallback {

    @Nullable
    public static final SparseIntArray sViewIds = new SparseIntArray();
    /**
     * One cached instance per button: executeBindings creates each on first use and afterwards
     * only swaps the view model it points to.
     */
    public RepeatClickListener mRepeatListenerOnClickAndroidViewViewOnClickListener;
    public PlayPauseClickListener mPlayPauseListenerOnClickAndroidViewViewOnClickListener;
    public ShuffleClickListener mShuffleListenerOnClickAndroidViewViewOnClickListener;
    public PrevClickListener mPrevListenerOnClickAndroidViewViewOnClickListener;
    public NextClickListener mNextListenerOnClickAndroidViewViewOnClickListener;

    // Bits 0-7: the view model's LiveData fields, 0x100: the view model, 0x200: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Final, so it is built exactly once in the constructor and reused across every rebind.
     */
    @Nullable
    public final BindingTouchListener mOnTouchListener;

    static {
        sViewIds.put(R.id.view_gradient, 9);
    }

    public LayoutBottomPlayerControlBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // 10 slots: the root controls layout at 0, the seek bar, labels and buttons at 1 to 8, and
        // view_gradient at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewIds));
    }

    private LayoutBottomPlayerControlBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[6], (ImageButton) bindings[4], (ImageButton) bindings[5],
                (ImageButton) bindings[8], (ImageButton) bindings[7], (ConstraintLayout) bindings[0],
                (SeekBar) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[9]);
        // Tags are cleared once mapBindings has used them to place the views; view_gradient is not
        // in this list.
        playButton.setTag(null);
        nextButton.setTag(null);
        previousButton.setTag(null);
        repeatButton.setTag(null);
        shuffleButton.setTag(null);
        controls.setTag(null);
        progress.setTag(null);
        elapsedTime.setTag(null);
        totalTime.setTag(null);
        this.setRootTag(root);
        // Passes this binding as the callback with id 1. The listener is attached to controls only
        // in a full rebind, which the invalidateAll call after it triggers.
        mOnTouchListener = new BindingTouchListener(this, 1);
        // Sets the flags to 0x200 alone, replacing the all-ones start value, and schedules the
        // first bind.
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Only this binding's own flags count, because the layout has no included bindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean _internalCallbackOnTouch() {
        // Returns true for every touch callback.
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // 57 is the id this binding also passes to notifyPropertyChanged in setViewModel; any
        // other id is left unhandled and returns false.
        if (57 == variableId) {
            setViewModel((PlayerViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setViewModel(@Nullable final PlayerViewModel viewModel) {
        // Old LiveData registrations are not dropped here. The next executeBindings replaces each
        // slot with the new model's LiveData, or clears it when the model is null.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x100 is part of every value mask, so a new view model rereads all eight
            // LiveData and rewires every listener.
            mDirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; for example, a new repeat
        // icon arrives as slot 3 and sets bit 0x8.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelProgressLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeViewModelNextIconLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2:
                return onChangeViewModelTotalTimeLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelRepeatIconLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4:
                return onChangeViewModelPlayIconLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5:
                return onChangeViewModelMaxLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6:
                return onChangeViewModelElapsedTimeLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7:
                return onChangeViewModelSecondaryProgressLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelProgressLiveData(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelProgressLiveData, int fieldId) {
        // Only a whole-value change (BR._all) dirties the slot; other field ids are ignored and
        // return false. The seven handlers below follow the same rule for their own bits.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNextIconLiveData(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNextIconLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTotalTimeLiveData(androidx.lifecycle.LiveData<java.lang.String> ViewModelTotalTimeLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRepeatIconLiveData(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelRepeatIconLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPlayIconLiveData(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPlayIconLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMaxLiveData(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelMaxLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelElapsedTimeLiveData(androidx.lifecycle.LiveData<java.lang.String> ViewModelElapsedTimeLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondaryProgressLiveData(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSecondaryProgressLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags inside the lock means a change that arrives while the
            // views are updated sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PlayerViewModel viewModel = this.viewModel;
        int progressValue;
        int nextIconValue;
        RepeatClickListener repeatClickListener;
        PrevClickListener prevClickListener;
        NextClickListener nextClickListener;
        String totalTimeValue;
        SeekBar.OnSeekBarChangeListener seekBarListener;
        int playIconValue;
        ShuffleClickListener shuffleClickListener;
        int secondaryProgressValue;
        PlayPauseClickListener playPauseClickListener;
        int repeatIconValue;
        int maxValue;
        String elapsedTimeValue;
        // 0x3ff covers bits 0 to 9. Each value below is reread only if its own bit, the view model
        // bit 0x100 or the full-rebind bit 0x200 is set, and the same mask guards its setter
        // further down. As a result, the 0 or null defaults never reach a view.
        if ((dirtyFlags & 0x3ffL) != 0L) {
            if ((dirtyFlags & 0x301L) != 0L) {
                LiveData<Integer> progressLiveData;
                if (viewModel != null) {
                    progressLiveData = viewModel.getProgress();
                } else {
                    progressLiveData = null;
                }
                // Moves slot 0's observer to this LiveData, or drops it when the model is null, so
                // later emissions come back as onFieldChange with slot 0.
                updateLiveDataRegistration(0, progressLiveData);
                // safeUnbox turns a null LiveData or an unset value into 0, so an empty progress
                // LiveData shows progress 0.
                progressValue = ViewDataBinding.safeUnbox(progressLiveData != null ? progressLiveData.getValue() : null);
            } else {
                progressValue = 0;
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                LiveData<Integer> nextIconLiveData;
                if (viewModel != null) {
                    // Slot 1 is the shuffle button's icon (the shuffle state's); the next button keeps its layout icon.
                    nextIconLiveData = viewModel.getShuffleIcon();
                } else {
                    nextIconLiveData = null;
                }
                updateLiveDataRegistration(1, nextIconLiveData);
                nextIconValue = ViewDataBinding.safeUnbox(nextIconLiveData != null ? nextIconLiveData.getValue() : null);
            } else {
                nextIconValue = 0;
            }
            // Listeners depend only on the view model, so only bits 0x100 and 0x200 matter here.
            // With a null model, every click listener and the seek bar listener stay null.
            if ((dirtyFlags & 0x300L) != 0L && viewModel != null) {
                repeatClickListener = mRepeatListenerOnClickAndroidViewViewOnClickListener;
                if (repeatClickListener == null) {
                    repeatClickListener = new RepeatClickListener();
                    mRepeatListenerOnClickAndroidViewViewOnClickListener = repeatClickListener;
                }
                repeatClickListener.viewModel = viewModel;
                // The seek bar listener comes straight from the view model rather than from a
                // cached wrapper.
                seekBarListener = viewModel.getSeekBarListener();
                playPauseClickListener = mPlayPauseListenerOnClickAndroidViewViewOnClickListener;
                if (playPauseClickListener == null) {
                    playPauseClickListener = new PlayPauseClickListener();
                    mPlayPauseListenerOnClickAndroidViewViewOnClickListener = playPauseClickListener;
                }
                playPauseClickListener.viewModel = viewModel;
                shuffleClickListener = mShuffleListenerOnClickAndroidViewViewOnClickListener;
                if (shuffleClickListener == null) {
                    shuffleClickListener = new ShuffleClickListener();
                    mShuffleListenerOnClickAndroidViewViewOnClickListener = shuffleClickListener;
                }
                shuffleClickListener.viewModel = viewModel;
                prevClickListener = mPrevListenerOnClickAndroidViewViewOnClickListener;
                if (prevClickListener == null) {
                    prevClickListener = new PrevClickListener();
                    mPrevListenerOnClickAndroidViewViewOnClickListener = prevClickListener;
                }
                prevClickListener.viewModel = viewModel;
                nextClickListener = mNextListenerOnClickAndroidViewViewOnClickListener;
                if (nextClickListener == null) {
                    nextClickListener = new NextClickListener();
                    mNextListenerOnClickAndroidViewViewOnClickListener = nextClickListener;
                }
                nextClickListener.viewModel = viewModel;
            } else {
                playPauseClickListener = null;
                shuffleClickListener = null;
                repeatClickListener = null;
                prevClickListener = null;
                nextClickListener = null;
                seekBarListener = null;
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                LiveData<String> totalTimeLiveData;
                if (viewModel != null) {
                    totalTimeLiveData = viewModel.totalTimeLiveData;
                } else {
                    totalTimeLiveData = null;
                }
                updateLiveDataRegistration(2, totalTimeLiveData);
                // String values are not unboxed; an absent LiveData or value leaves the label text
                // null.
                if (totalTimeLiveData != null) {
                    totalTimeValue = totalTimeLiveData.getValue();
                } else {
                    totalTimeValue = null;
                }
            } else {
                totalTimeValue = null;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                LiveData<Integer> repeatIconLiveData;
                if (viewModel != null) {
                    repeatIconLiveData = viewModel.getRepeatIconLiveData();
                } else {
                    repeatIconLiveData = null;
                }
                updateLiveDataRegistration(3, repeatIconLiveData);
                repeatIconValue = ViewDataBinding.safeUnbox(repeatIconLiveData != null ? repeatIconLiveData.getValue() : null);
            } else {
                repeatIconValue = 0;
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                LiveData<Integer> playIconLiveData;
                if (viewModel != null) {
                    playIconLiveData = viewModel.getPlayIconLiveData();
                } else {
                    playIconLiveData = null;
                }
                updateLiveDataRegistration(4, playIconLiveData);
                playIconValue = ViewDataBinding.safeUnbox(playIconLiveData != null ? playIconLiveData.getValue() : null);
            } else {
                playIconValue = 0;
            }
            // Slot 5, bit 0x20: the max value is applied before progress at the end.
            if ((dirtyFlags & 0x320L) != 0L) {
                LiveData<Integer> maxLiveData;
                if (viewModel != null) {
                    maxLiveData = viewModel.maxLiveData;
                } else {
                    maxLiveData = null;
                }
                updateLiveDataRegistration(5, maxLiveData);
                maxValue = ViewDataBinding.safeUnbox(maxLiveData != null ? maxLiveData.getValue() : null);
            } else {
                maxValue = 0;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                LiveData<String> elapsedTimeLiveData;
                if (viewModel != null) {
                    elapsedTimeLiveData = viewModel.elapsedTimeLiveData;
                } else {
                    elapsedTimeLiveData = null;
                }
                updateLiveDataRegistration(6, elapsedTimeLiveData);
                if (elapsedTimeLiveData != null) {
                    elapsedTimeValue = elapsedTimeLiveData.getValue();
                } else {
                    elapsedTimeValue = null;
                }
            } else {
                elapsedTimeValue = null;
            }
            // Slot 7, bit 0x80, feeds the bar's secondary progress.
            if ((dirtyFlags & 0x380L) != 0L) {
                LiveData<Integer> secondaryProgressLiveData;
                if (viewModel != null) {
                    secondaryProgressLiveData = viewModel.secondaryProgressLiveData;
                } else {
                    secondaryProgressLiveData = null;
                }
                updateLiveDataRegistration(7, secondaryProgressLiveData);
                secondaryProgressValue = ViewDataBinding.safeUnbox(secondaryProgressLiveData != null ? secondaryProgressLiveData.getValue() : null);
            } else {
                secondaryProgressValue = 0;
            }
        } else {
            // Nothing is dirty: every value gets its default, and every setter below is skipped by
            // its mask.
            elapsedTimeValue = null;
            playPauseClickListener = null;
            shuffleClickListener = null;
            seekBarListener = null;
            repeatClickListener = null;
            prevClickListener = null;
            nextClickListener = null;
            totalTimeValue = null;
            repeatIconValue = 0;
            maxValue = 0;
            secondaryProgressValue = 0;
            progressValue = 0;
            nextIconValue = 0;
            playIconValue = 0;
        }
        // Rewires all five buttons and the seek bar together whenever the model changes or a full
        // rebind runs.
        if ((dirtyFlags & 0x300L) != 0L) {
            ViewBindings.setOnClick(playButton, playPauseClickListener);
            ViewBindings.setOnClick(nextButton, nextClickListener);
            ViewBindings.setOnClick(previousButton, prevClickListener);
            ViewBindings.setOnClick(repeatButton, repeatClickListener);
            ViewBindings.setOnClick(shuffleButton, shuffleClickListener);
            progress.setOnSeekBarChangeListener(seekBarListener);
        }
        // Icons are bound only for play, shuffle and repeat; next and previous keep whatever image
        // the layout gives them.
        if ((dirtyFlags & 0x310L) != 0L) {
            ImageButtonBindings.setImageSrc(playButton, playIconValue);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            ImageButtonBindings.setImageSrc(shuffleButton, nextIconValue);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            ImageButtonBindings.setImageSrc(repeatButton, repeatIconValue);
        }
        if ((dirtyFlags & 0x200L) != 0L) {
            // Only the full-rebind bit attaches the touch listener, since it does not depend on
            // the view model.
            controls.setOnTouchListener(mOnTouchListener);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            // Max is set before progress because SeekBar clamps progress to the current max. With
            // an old max of 100, a new max of 300 and progress 250, setting progress first would
            // leave the bar at 100.
            progress.setMax(maxValue);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            // SeekBarBindingAdapter.setProgress skips the call when the bar already shows that
            // value.
            SeekBarBindingAdapter.setProgress(progress, progressValue);
        }
        if ((dirtyFlags & 0x380L) != 0L) {
            // Secondary progress is clamped to max as well, so it is also set after setMax.
            progress.setSecondaryProgress(secondaryProgressValue);
        }
        if ((dirtyFlags & 0x340L) != 0L) {
            // A null string from an absent LiveData shows an empty label.
            TextViewBindingAdapter.setText(elapsedTime, elapsedTimeValue);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            TextViewBindingAdapter.setText(totalTime, totalTimeValue);
        }
    }

    /**
     * Each listener posts a fresh Event carrying Unit to one of the view model's LiveData with
     * setValue. LiveData requires that call on the main thread, which is where click callbacks
     * run.
     */
    public static final class NextClickListener implements android.view.View.OnClickListener {
        /**
         * Set by executeBindings before the listener is attached; onClick dereferences it without
         * a check.
         */
        public PlayerViewModel viewModel;

        @Override
        public final void onClick(android.view.View arg0) {
            this.viewModel.nextClickEvent.setValue(new Event<>(Unit.INSTANCE));
        }
    }

    /**
     * Same pattern as next, posting to previousClickEvent.
     */
    public static final class PrevClickListener implements android.view.View.OnClickListener {
        public PlayerViewModel viewModel;

        @Override
        public final void onClick(android.view.View arg0) {
            this.viewModel.previousClickEvent.setValue(new Event<>(Unit.INSTANCE));
        }
    }

    /**
     * Posts to the LiveData returned by getShuffleEvent, not to a public field as next, previous
     * and play/pause do.
     */
    public static final class ShuffleClickListener implements android.view.View.OnClickListener {
        public PlayerViewModel viewModel;

        @Override
        public final void onClick(android.view.View arg0) {
            this.viewModel.getShuffleEvent().setValue(new Event<>(Unit.INSTANCE));
        }
    }

    /**
     * One event serves the play button whichever icon it currently shows; the listener never reads
     * the icon.
     */
    public static final class PlayPauseClickListener implements android.view.View.OnClickListener {
        public PlayerViewModel viewModel;

        @Override
        public final void onClick(android.view.View arg0) {
            this.viewModel.playPauseClickEvent.setValue(new Event<>(Unit.INSTANCE));
        }
    }

    /**
     * Its viewModel is reassigned on each rebind that carries a model, like the other four
     * listeners.
     */
    public static final class RepeatClickListener implements android.view.View.OnClickListener {
        public PlayerViewModel viewModel;

        @Override
        public final void onClick(android.view.View arg0) {
            // Repeat posts to the view model's repeat event, which the full player observes.
            this.viewModel.getRepeatLiveData().setValue(new Event<>(Unit.INSTANCE));
        }
    }

    /**
     * Returns the model last passed to setViewModel, or null.
     */
    @Nullable
    public PlayerViewModel getViewModel() {
        return viewModel;
    }
}

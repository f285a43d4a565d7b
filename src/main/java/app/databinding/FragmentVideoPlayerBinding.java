/*
 * Binds an ExoVideoPlayerViewModel to a mini player. Ten observed LiveData fields drive a play
 * button, a progress bar with primary and secondary progress, title and artist text, a loading
 * indicator, and the container's background, visibility and touch listener. Each observed field
 * owns one bit of mDirtyFlags, the view model variable owns 0x400 and a full invalidation owns
 * 0x800. Setters and LiveData callbacks only set bits and request a rebind. executeBindings later
 * takes and clears the bits under the lock, reads only the dirty sources, re-registers their
 * observers and writes the views whose masks match. One reused ActionClickListener turns play
 * button clicks into events on the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import binding.ImageButtonBindings;
import binding.ViewBindings;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.view.MarqueeView;
import app.ui3.SwipeGestureLiveData;
import app.viewmodel2.ExoVideoPlayerViewModel;

/**
 * Every mask in executeBindings includes 0xc00. A new view model or invalidateAll therefore
 * refreshes every view, while a single LiveData change refreshes only the views tied to its own
 * bit.
 */
@SuppressWarnings("unchecked")
public final class FragmentVideoPlayerBinding extends MiniPlayerBinding {
    /**
     * Maps the video frame's view id to slot 6 of the bindings array so mapBindings can find it by
     * id; slots 0 to 5 are filled by mapBindings without this table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_frame, 6);
    }
    // Posts an action event on the bound view model when the play button is clicked.
    public static final class ActionClickListener implements View.OnClickListener {
        /**
         * Set in executeBindings to the current view model before the listener is attached.
         * onClick reads it at click time, so the single listener instance follows view model swaps
         * without being recreated.
         */
        public ExoVideoPlayerViewModel value;
        @Override
        public final void onClick(View view) {
            ExoVideoPlayerViewModel value = this.value;
            // A new Event wrapping Unit is built on every click, so two clicks post two distinct
            // Event objects to actionEvent.
            value.actionEvent.setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }
    /**
     * Created on the first pass that has a non-null view model and kept afterwards; later passes
     * only update its value field.
     */
    public ActionClickListener clickListener;
    /**
     * Bits 0x1 to 0x200 belong to the ten LiveData slots in onFieldChange order, 0x400 to the view
     * model and 0x800 to a full invalidation. Bits above 0x800 are only ever set on the local copy
     * inside executeBindings. The constructor's invalidateAll replaces the -1 start value with
     * 0x800.
     */
    public long mDirtyFlags = -1L;
    public FragmentVideoPlayerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 7 is the number of view slots; the resulting array is indexed the way the private
        // constructor reads it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentVideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[4], (ConstraintLayout) bindings[0], (ProgressBar) bindings[5],
                (MarqueeView) bindings[3], (MarqueeView) bindings[2], (ConstraintLayout) bindings[6], (ProgressBar) bindings[1]);
        // Clears the tags left on these views after mapBindings has used them. The video frame in
        // slot 6 is not touched here because it is located by id through sViewsWithIds.
        this.playButton.setTag(null);
        this.miniPlayerLayout.setTag(null);
        this.progress.setTag(null);
        this.artistView.setTag(null);
        this.titleView.setTag(null);
        this.loadingProgress.setTag(null);
        setRootTag(root);
        // Queues the first full pass. If no view model is set by then, that pass writes
        // null-view-model values: a null click listener, null text, zero progress, an INVISIBLE
        // loading indicator and the mini_player_background color.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x800 alone already matches every mask in
            // executeBindings, so no other pending bit adds anything.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 57 is the variable id this binding also reports from setViewModel. Any other id returns
        // false and leaves the binding unchanged.
        if (57 == variableId) {
            setViewModel((ExoVideoPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public final void setViewModel(@Nullable ExoVideoPlayerViewModel ViewModel) {
        // The view model is stored before the bit is set, so the pass that follows reads the new
        // one. Observers move to its LiveData fields only when executeBindings re-registers them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // these case numbers must stay aligned with those slots. An unknown slot returns false and
        // schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMuteState((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressPosition((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelAutoPlay((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelBufferedPosition((LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelDurationMs((LiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelMiniPlayerIcon((LiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelShuffleState((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelWifiStatus((SwipeGestureLiveData) object, fieldId);
            case 9 :
                return onChangeViewModelArtist((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMuteState(LiveData<Boolean> ViewModelMuteState, int fieldId) {
        // Data binding reports a LiveData value change with fieldId 0. Returning true makes the
        // framework schedule executeBindings, which then handles only this bit's views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressPosition(LiveData<Integer> ViewModelProgressPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAutoPlay(LiveData<Boolean> ViewModelAutoPlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBufferedPosition(LiveData<Integer> ViewModelBufferedPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDurationMs(LiveData<Integer> ViewModelDurationMs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMiniPlayerIcon(LiveData<Integer> ViewModelMiniPlayerIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShuffleState(LiveData<Boolean> ViewModelShuffleState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWifiStatus(SwipeGestureLiveData ViewModelWifiStatus, int fieldId) {
        // The swipe LiveData is observed like the other fields; a change to it refreshes only the
        // container's touch listener, under mask 0xd00.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelArtist(LiveData<String> ViewModelArtist, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A change that arrives during this
            // pass therefore sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExoVideoPlayerViewModel viewModel = mViewModel;
        int loadingIndicatorVisibility;
        int containerBackgroundColor;
        int autoPlayVisibility;
        int bufferedPositionValue;
        SwipeGestureLiveData viewModelWifiStatus;
        String viewModelArtist;
        String viewModelTitle;
        ActionClickListener viewModelClickListener;
        int shuffleStateVisibility;
        int durationMsValue;
        int progressPositionValue;
        int miniPlayerIconValue;
        // 0xfff covers every input bit. When none is set, each local gets a default that the apply
        // steps never use, because they test the same masks.
        if ((dirtyFlags & 0xfffL) != 0) {
            // 0xc01 is 0x800 | 0x400 | 0x1: a full invalidation, a new view model, or a change to
            // muteState.
            long muteStateFlags = dirtyFlags & 0xc01L;
            if (muteStateFlags != 0) {
                LiveData<Boolean> viewModelMuteState;
                if (viewModel != null) {
                    viewModelMuteState = viewModel.muteState;
                } else {
                    viewModelMuteState = null;
                }
                // Registering slot 0 with the current LiveData moves the observer off any earlier
                // view model's field; passing null drops the registration when there is no view
                // model.
                updateLiveDataRegistration(0, viewModelMuteState);
                boolean muteState = ViewDataBinding.safeUnbox(viewModelMuteState != null ? viewModelMuteState.getValue() : null);
                if (muteStateFlags != 0) {
                    if (muteState) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // A true value makes loadingProgress VISIBLE and false makes it INVISIBLE, so it
                // keeps its layout space. safeUnbox turns a missing value into false.
                loadingIndicatorVisibility = muteState ? View.VISIBLE : View.INVISIBLE;
            } else {
                loadingIndicatorVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                LiveData<Integer> viewModelProgressPosition;
                if (viewModel != null) {
                    viewModelProgressPosition = viewModel.progressPosition;
                } else {
                    viewModelProgressPosition = null;
                }
                updateLiveDataRegistration(1, viewModelProgressPosition);
                // safeUnbox maps a null LiveData or unset value to 0, so the bar shows no progress
                // until a position arrives.
                progressPositionValue = ViewDataBinding.safeUnbox(viewModelProgressPosition != null ? viewModelProgressPosition.getValue() : null);
            } else {
                progressPositionValue = 0;
            }
            // The click listener depends only on the view model reference, not on any LiveData, so
            // it is rebuilt only for 0x400 or 0x800. With a null view model, null is passed to
            // setOnClick.
            if ((dirtyFlags & 0xc00L) != 0 && viewModel != null) {
                viewModelClickListener = clickListener;
                if (viewModelClickListener == null) {
                    viewModelClickListener = new ActionClickListener();
                    clickListener = viewModelClickListener;
                }
                viewModelClickListener.value = viewModel;
            } else {
                viewModelClickListener = null;
            }
            long autoPlayFlags = dirtyFlags & 0xc04L;
            if (autoPlayFlags != 0) {
                LiveData<Boolean> viewModelAutoPlay;
                if (viewModel != null) {
                    viewModelAutoPlay = viewModel.autoPlay;
                } else {
                    viewModelAutoPlay = null;
                }
                updateLiveDataRegistration(2, viewModelAutoPlay);
                // A null LiveData or unset value counts as false, which selects the visible layout
                // with the normal background.
                boolean autoPlay = ViewDataBinding.safeUnbox(viewModelAutoPlay != null ? viewModelAutoPlay.getValue() : null);
                if (autoPlayFlags != 0) {
                    if (autoPlay) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                // autoPlay true gives a black container and hides the play button, progress bar,
                // artist and title views with GONE; false gives mini_player_background and shows
                // them. The color is resolved with the container's context on every pass where
                // 0xc04 matches.
                containerBackgroundColor = ViewDataBinding.getColorFromResource(this.miniPlayerLayout, autoPlay ? R.color.black : R.color.mini_player_background);
                autoPlayVisibility = autoPlay ? View.GONE : View.VISIBLE;
            } else {
                containerBackgroundColor = 0;
                autoPlayVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                LiveData<Integer> viewModelBufferedPosition;
                if (viewModel != null) {
                    viewModelBufferedPosition = viewModel.bufferedPosition;
                } else {
                    viewModelBufferedPosition = null;
                }
                updateLiveDataRegistration(3, viewModelBufferedPosition);
                bufferedPositionValue = ViewDataBinding.safeUnbox(viewModelBufferedPosition != null ? viewModelBufferedPosition.getValue() : null);
            } else {
                bufferedPositionValue = 0;
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                LiveData<String> viewModelTitleData;
                if (viewModel != null) {
                    viewModelTitleData = viewModel.title;
                } else {
                    viewModelTitleData = null;
                }
                updateLiveDataRegistration(4, viewModelTitleData);
                if (viewModelTitleData != null) {
                    viewModelTitle = viewModelTitleData.getValue();
                } else {
                    viewModelTitle = null;
                }
            } else {
                viewModelTitle = null;
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                LiveData<Integer> viewModelDurationMs;
                if (viewModel != null) {
                    viewModelDurationMs = viewModel.durationMs;
                } else {
                    viewModelDurationMs = null;
                }
                updateLiveDataRegistration(5, viewModelDurationMs);
                durationMsValue = ViewDataBinding.safeUnbox(viewModelDurationMs != null ? viewModelDurationMs.getValue() : null);
            } else {
                durationMsValue = 0;
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                LiveData<Integer> viewModelMiniPlayerIcon;
                if (viewModel != null) {
                    viewModelMiniPlayerIcon = viewModel.miniPlayerIcon;
                } else {
                    viewModelMiniPlayerIcon = null;
                }
                updateLiveDataRegistration(6, viewModelMiniPlayerIcon);
                // The icon is a resource id; 0 is passed on when the view model or value is
                // missing.
                miniPlayerIconValue = ViewDataBinding.safeUnbox(viewModelMiniPlayerIcon != null ? viewModelMiniPlayerIcon.getValue() : null);
            } else {
                miniPlayerIconValue = 0;
            }
            long shuffleStateFlags = dirtyFlags & 0xc80L;
            if (shuffleStateFlags != 0) {
                LiveData<Boolean> viewModelShuffleState;
                if (viewModel != null) {
                    viewModelShuffleState = viewModel.shuffleState;
                } else {
                    viewModelShuffleState = null;
                }
                updateLiveDataRegistration(7, viewModelShuffleState);
                boolean shuffleState = ViewDataBinding.safeUnbox(viewModelShuffleState != null ? viewModelShuffleState.getValue() : null);
                if (shuffleStateFlags != 0) {
                    if (shuffleState) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // A true shuffleState hides the whole container with GONE; false or a missing
                // value shows it.
                shuffleStateVisibility = shuffleState ? View.GONE : View.VISIBLE;
            } else {
                shuffleStateVisibility = View.VISIBLE;
            }
            // The swipe LiveData instance itself becomes the container's touch listener in the
            // apply step below, so the same object is both observed and handles touches.
            if ((dirtyFlags & 0xd00L) != 0) {
                if (viewModel != null) {
                    viewModelWifiStatus = viewModel.wifiStatus;
                } else {
                    viewModelWifiStatus = null;
                }
                updateLiveDataRegistration(8, viewModelWifiStatus);
                if (viewModelWifiStatus != null) {
                    viewModelWifiStatus.getValue();
                }
            } else {
                viewModelWifiStatus = null;
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                LiveData<String> viewModelArtistData;
                if (viewModel != null) {
                    viewModelArtistData = viewModel.artist;
                } else {
                    viewModelArtistData = null;
                }
                updateLiveDataRegistration(9, viewModelArtistData);
                if (viewModelArtistData != null) {
                    viewModelArtist = viewModelArtistData.getValue();
                } else {
                    viewModelArtist = null;
                }
            } else {
                viewModelArtist = null;
            }
        } else {
            shuffleStateVisibility = View.VISIBLE;
            progressPositionValue = 0;
            durationMsValue = 0;
            loadingIndicatorVisibility = View.VISIBLE;
            miniPlayerIconValue = 0;
            viewModelClickListener = null;
            autoPlayVisibility = View.VISIBLE;
            containerBackgroundColor = 0;
            bufferedPositionValue = 0;
            viewModelWifiStatus = null;
            viewModelArtist = null;
            viewModelTitle = null;
        }
        // Each apply step tests the mask its value was computed under. Example: the title LiveData
        // changes, onFieldChange(4, ..., 0) sets 0x10, and the next pass matches only 0xc10, so
        // titleView alone is written and the click listener and progress bar stay as they are.
        if ((dirtyFlags & 0xc00L) != 0) {
            ViewBindings.setOnClick(this.playButton, viewModelClickListener);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // The play button's image is driven by miniPlayerIcon, while its visibility follows
            // autoPlay two steps below.
            ImageButtonBindings.setImageSrc(this.playButton, miniPlayerIconValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.playButton.setVisibility(autoPlayVisibility);
            // Converters wraps the color int in a drawable before it is set as the container's
            // background.
            ViewBindingAdapter.setBackground(this.miniPlayerLayout, Converters.convertColorToDrawable(containerBackgroundColor));
            this.progress.setVisibility(autoPlayVisibility);
            this.artistView.setVisibility(autoPlayVisibility);
            this.titleView.setVisibility(autoPlayVisibility);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // This visibility is written independently of the children's visibility set under
            // autoPlay, so a GONE container hides them whatever autoPlay says.
            this.miniPlayerLayout.setVisibility(shuffleStateVisibility);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            this.miniPlayerLayout.setOnTouchListener(viewModelWifiStatus);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // The max is written before progress and secondary progress. A new duration arriving
            // in the same pass is therefore in place before ProgressBar clamps the positions
            // against it.
            this.progress.setMax(durationMsValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            this.progress.setProgress(progressPositionValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            this.progress.setSecondaryProgress(bufferedPositionValue);
        }
        // A missing view model or unset LiveData reaches setText as null for both text views.
        if ((dirtyFlags & 0xe00L) != 0) {
            TextViewBindingAdapter.setText(this.artistView, viewModelArtist);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // The loading indicator is written last and depends only on muteState's bit and the
            // view model bits.
            this.loadingProgress.setVisibility(loadingIndicatorVisibility);
        }
    }
}

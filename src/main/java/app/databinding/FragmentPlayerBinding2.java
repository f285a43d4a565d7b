/*
 * Binds a player screen's views, and three included layouts, to a PlayerViewModel and keeps them
 * in step with its LiveData. Changes arrive through onFieldChange or setViewModel, which only set
 * bits in dirtyFlags under a lock and request a rebind. executeBindings later takes and clears
 * those bits, recomputes only the values whose bits are set, pushes them into the views and then
 * runs the included bindings. Most clicks go through small static listener classes whose view
 * model reference is refreshed on each view model change, while the favorite buttons and the touch
 * overlay route through onClick and _internalCallbackOnTouch with numeric ids. invalidateAll has
 * to run before the first pass, as the constructor does, because it is the only code that sets the
 * flag guarding one-time setup.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import binding.ImageBindings;
import binding.ImageButtonBindings;
import binding.ViewBindings;
import callback.BindingTouchListener;
import callback.ClickCallback;
import app.event.Event;
import app.ui3.SwipeGestureLiveData;
import app.viewmodel2.PlayerOpenLyricDelayCoroutine;
import jp.alvono.recmusic.model.PlayerMusic;
import jp.alvono.recmusic.ui.view.CheckableImageView;
import jp.alvono.recmusic.ui.view.MarqueeView;
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel;

/**
 * Implements ClickHandler and TouchCallback so that the ClickCallback and BindingTouchListener
 * objects built in the constructor can call back into onClick and _internalCallbackOnTouch,
 * passing the id each was created with.
 */
public final class FragmentPlayerBinding2 extends FragmentPlayerBinding implements ClickCallback.ClickHandler, BindingTouchListener.TouchCallback {

    // Fields
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids that have no binding expression to their slots in the bindings array, so
     * mapBindings can still locate those views.
     */
    @Nullable
    public static final SparseIntArray sparseViewIndices;
    /**
     * One cached listener per type, created lazily in executeBindings and then reused across
     * passes; only its value field is re-pointed when the view model changes, so views keep the
     * same listener object.
     */
    public PlayListClickListener playListClickListener;
    public ShowDialogClickListener showDialogClickListener;
    public StopClickListener stopClickListener;
    public NoOpClickListener noOpClickListener;
    public SkipClickListener skipClickListener;
    public RepeatClickListener repeatClickListener;
    public PlaylistPlayClickListener playlistPlayClickListener;
    public ShareClickListener shareClickListener;
    public ShowFalseClickListener showFalseClickListener;
    public NextClickListener nextClickListener;
    public PrevClickListener prevClickListener;
    public MenuClickListener menuClickListener;
    public ShowTrueClickListener showTrueClickListener;
    public AddToPlaylistClickListener addPlaylistClickListener;
    public LyricsClickListener lyricsClickListener;
    /**
     * The scroll listener currently added to playingList, kept so that the next pass can remove it
     * before adding a replacement.
     */
    private RecyclerView.OnScrollListener boundScrollListener;
    /**
     * Bits 0 to 19 match the localFieldId values of onFieldChange (bit n is 1L << n), 0x100000
     * means the view model was replaced and 0x200000 means a full invalidate. Read and written
     * only inside synchronized(this). The initial -1 is overwritten by invalidateAll in the
     * constructor.
     */
    public long dirtyFlags = -1L;

    // ClickCallback listeners
    @Nullable
    public final ClickCallback favoriteOnClickListener;
    @Nullable
    public final ClickCallback favoriteOffClickListener;
    /**
     * Created in the constructor with id 3 and attached to touchOverlay only in a pass where
     * 0x200000 is set.
     */
    @Nullable
    public final BindingTouchListener touchListener;

    static {
        // 34 slots, matching the count passed to mapBindings: 0 to 26 are views in this layout, 27
        // to 29 are included bindings and 30 to 33 are the ids listed in sparseViewIndices.
        includedLayouts = new ViewDataBinding.IncludedLayouts(34);
        // The layout in slot 1 (gestureLayout) includes toolbar_player, whose binding is stored in
        // slot 27 and reaches the superclass as toolbar.
        includedLayouts.setIncludes(
            1,
            new String[] { "toolbar_player" },
            new int[] { 27 },
            new int[] { jp.alvono.recmusic.R.layout.toolbar_player }
        );
        // The layout in slot 18 (bottomSheetLayout) includes two layouts, stored in slots 28 and
        // 29 as bottomPlayerControl and playingListButtons.
        includedLayouts.setIncludes(
            18,
            new String[] { "layout_bottom_player_control", "layout_playing_list_two_buttons" },
            new int[] { 28, 29 },
            new int[] { jp.alvono.recmusic.R.layout.layout_bottom_player_control, jp.alvono.recmusic.R.layout.layout_playing_list_two_buttons }
        );
        // Slots 30 to 33 continue the numbering after the included bindings; only slot 33 is cast
        // and passed up, as the Space.
        sparseViewIndices = new SparseIntArray();
        sparseViewIndices.put(jp.alvono.recmusic.R.id.music_metadata_section, 30);
        sparseViewIndices.put(jp.alvono.recmusic.R.id.controller_section, 31);
        sparseViewIndices.put(jp.alvono.recmusic.R.id.space_bottom_sheet, 32);
        sparseViewIndices.put(jp.alvono.recmusic.R.id.space_negative, 33);
    }

    // Constructor
    public FragmentPlayerBinding2(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // Locates every view and included binding under root in one mapBindings call, then hands
        // the resulting array to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, includedLayouts, sparseViewIndices));
    }

    /**
     * Each cast index must match the slot assigned by mapBindings, the include tables and
     * sparseViewIndices; a mismatch fails here with a ClassCastException or binds the wrong view.
     */
    private FragmentPlayerBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        super(bindingComponent, root,
                (ImageButton) bindings[16],
                (CheckableImageView) bindings[14],
                (CheckableImageView) bindings[15],
                (ImageButton) bindings[17],
                (ImageButton) bindings[11],
                (ImageButton) bindings[20],
                (ImageButton) bindings[9],
                (ImageButton) bindings[10],
                (ImageButton) bindings[13],
                (ImageButton) bindings[12],
                (ImageButton) bindings[26],
                (ImageButton) bindings[22],
                (ImageView) bindings[2],
                (ConstraintLayout) bindings[18],
                (LayoutBottomPlayerControlBinding) bindings[28],
                (ConstraintLayout) bindings[1],
                (LayoutPlayingListTwoButtonsBinding) bindings[29],
                (AppCompatImageView) bindings[25],
                (RecyclerView) bindings[23],
                (SeekBar) bindings[6],
                (Space) bindings[33],
                (MarqueeView) bindings[4],
                (MarqueeView) bindings[3],
                (TextView) bindings[19],
                (TextView) bindings[21],
                (MarqueeView) bindings[5],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (ToolbarPlayerBinding) bindings[27],
                (ConstraintLayout) bindings[24]);
        // mapBindings finds views through their tags, so once the array is filled the tags are
        // cleared and left free for other uses.
        lyricsButton.setTag(null);
        favoriteOnButton.setTag(null);
        favoriteOffButton.setTag(null);
        showFalseButton.setTag(null);
        noOpButton.setTag(null);
        playlistPlayButton.setTag(null);
        shareButton.setTag(null);
        repeatButton.setTag(null);
        showTrueButton.setTag(null);
        prevButton.setTag(null);
        addToPlaylistButton.setTag(null);
        nextButton.setTag(null);
        musicImage.setTag(null);
        bottomSheetLayout.setTag(null);
        // Slot 0 is the root view of the layout; it is only needed here to clear its tag.
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        // Registers each included binding as a child of this one, interleaved with the tag
        // clearing in slot order.
        setContainedBinding(bottomPlayerControl);
        gestureLayout.setTag(null);
        setContainedBinding(playingListButtons);
        playListImage.setTag(null);
        playingList.setTag(null);
        seekBar.setTag(null);
        artistNameText.setTag(null);
        titleText.setTag(null);
        stopText.setTag(null);
        playlistPlayText.setTag(null);
        tieupText.setTag(null);
        currentTimeText.setTag(null);
        totalTimeText.setTag(null);
        setContainedBinding(toolbar);
        touchOverlay.setTag(null);
        // Associates root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Ids 1 and 2 are passed back as the first argument of onClick. Id 3 marks the
        // touch callback.
        favoriteOnClickListener = new ClickCallback(this, 1);
        favoriteOffClickListener = new ClickCallback(this, 2);
        touchListener = new BindingTouchListener(this, 3);
        // Runs after the three callbacks exist, because the first pass is the one that attaches
        // favoriteOnClickListener, favoriteOffClickListener and touchListener under flag 0x200000.
        invalidateAll();
    }

    // Public methods
    @Override
    public boolean hasPendingBindings() {
        // Reads dirtyFlags under the same lock its writers use, so a bit set on another thread is
        // not missed.
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Even with no bits of its own set, this binding still reports pending work while any
        // included binding has some.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (bottomPlayerControl.hasPendingBindings()) {
            return true;
        }
        if (playingListButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object uncastedValue) {
        // Only variable id 57, the same id setViewModel notifies, is accepted; any other id
        // returns false and the value is ignored. A value that is not a PlayerViewModel throws
        // ClassCastException.
        if (57 == variableId) {
            setViewModel((PlayerViewModel) uncastedValue);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable final PlayerViewModel viewModel) {
        // The field is written before the dirty bit is set, so the pass started by requestRebind
        // reads the new view model.
        mViewModel = viewModel;
        synchronized(this) {
            // 0x100000 is part of every per-value mask in executeBindings, so a new view model
            // recomputes all values, re-registers every LiveData slot and rebuilds the listeners.
            dirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings,
        // or the slot of an included binding; each case casts the object to the type registered in
        // that slot and sets bit 1L << localFieldId.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShareButtonImage((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelArtistClickEnabled((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelTotalTime((LiveData) object, fieldId);
            // Slots 3, 7 and 18 hold the included bindings rather than LiveData, which is why
            // those three bits are left out of the 0x3bff77 mask in executeBindings.
            case 3:
                return onChangeToolbar((ToolbarPlayerBinding) object, fieldId);
            case 4:
                return onChangeViewModelSeekMax((LiveData) object, fieldId);
            case 5:
                return onChangeViewModelPlaylistPlayLabel((LiveData) object, fieldId);
            case 6:
                return onChangeViewModelOverlayHidden((LiveData) object, fieldId);
            case 7:
                return onChangeBottomPlayerControl((LayoutBottomPlayerControlBinding) object, fieldId);
            case 8:
                return onChangeViewModelPlayerMusic((LiveData) object, fieldId);
            case 9:
                return onChangeViewModelBufferedProgress((LiveData) object, fieldId);
            case 10:
                return onChangeViewModelFavoriteEnabled((LiveData) object, fieldId);
            case 11:
                return onChangeViewModelShowTrueButtonImage((LiveData) object, fieldId);
            case 12:
                return onChangeViewModelNoOpButtonImage((LiveData) object, fieldId);
            case 13:
                return onChangeViewModelProgress((LiveData) object, fieldId);
            case 14:
                return onChangeViewModelFullPlayerGesture((SwipeGestureLiveData) object, fieldId);
            case 15:
                return onChangeViewModelCurrentTime((LiveData) object, fieldId);
            case 16:
                return onChangeViewModelShowFalseEnabled((LiveData) object, fieldId);
            case 17:
                return onChangeViewModelIsFavorite((LiveData) object, fieldId);
            case 18:
                return onChangePlayingListButtons((LayoutPlayingListTwoButtonsBinding) object, fieldId);
            case 19:
                return onChangeViewModelPlayingListShown((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so any change that arrives
            // while this pass runs sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The view model is read once, so every value in this pass comes from the same instance
        // even if setViewModel runs meanwhile.
        final PlayerViewModel viewModel = mViewModel;
        PlayListClickListener playListListener;
        ShowDialogClickListener showDialogListener;
        StopClickListener stopListener;
        NoOpClickListener noOpListener;
        SkipClickListener skipListener;
        RepeatClickListener repeatListener;
        PlaylistPlayClickListener playlistPlayListener;
        ShareClickListener shareListener;
        ShowFalseClickListener showFalseListener;
        NextClickListener nextListener;
        PrevClickListener prevListener;
        MenuClickListener menuListener;
        ShowTrueClickListener showTrueListener;
        AddToPlaylistClickListener addToPlaylistListener;
        LyricsClickListener lyricsListener;
        BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
        RecyclerView.OnScrollListener scrollListener;
        SeekBar.OnSeekBarChangeListener seekBarChangeListener;
        SwipeGestureLiveData fullPlayerGesture;
        int shareButtonImage;
        boolean artistClickEnabled;
        String totalTime;
        int seekMax;
        String playlistPlayLabel;
        int overlayVisibility;
        String artistName;
        String title;
        String imageUrl;
        String tieup;
        int tieupVisibility;
        int bufferedProgress;
        boolean favoriteEnabled;
        int showTrueButtonImage;
        int noOpButtonImage;
        int progress;
        String currentTime;
        boolean showFalseEnabled;
        int favoriteOnVisibility;
        int favoriteOffVisibility;
        int bottomControlVisibility;
        int playingListVisibility;
        // 0x3bff77 covers every bit except 3, 7 and 18. If only a toolbar change set 0x8, the test
        // gives 0, all locals take the defaults in the else branch and no setter below runs, since
        // each setter mask lies inside 0x3bff77; only executeBindingsOn on the included bindings
        // does any work.
        if ((0x3bff77L & dirtyFlags) != 0L) {
            // Listeners depend only on which view model is bound, so they are rebuilt only when it
            // is replaced (0x100000) or on a full invalidate (0x200000), and only when it is
            // non-null.
            if ((dirtyFlags & 0x300000L) != 0L && viewModel != null) {
                playListListener = this.playListClickListener;
                if (playListListener == null) {
                    playListListener = new PlayListClickListener();
                    this.playListClickListener = playListListener;
                }
                playListListener.value = viewModel;
                showDialogListener = this.showDialogClickListener;
                if (showDialogListener == null) {
                    showDialogListener = new ShowDialogClickListener();
                    this.showDialogClickListener = showDialogListener;
                }
                showDialogListener.value = viewModel;
                stopListener = this.stopClickListener;
                if (stopListener == null) {
                    stopListener = new StopClickListener();
                    this.stopClickListener = stopListener;
                }
                stopListener.value = viewModel;
                // Unlike the click listeners, the seek bar, bottom sheet and scroll listeners come
                // straight from the view model and are not cached here.
                seekBarChangeListener = viewModel.getSeekBarListener();
                noOpListener = this.noOpClickListener;
                if (noOpListener == null) {
                    noOpListener = new NoOpClickListener();
                    this.noOpClickListener = noOpListener;
                }
                noOpListener.value = viewModel;
                repeatListener = this.repeatClickListener;
                if (repeatListener == null) {
                    repeatListener = new RepeatClickListener();
                    this.repeatClickListener = repeatListener;
                }
                repeatListener.value = viewModel;
                playlistPlayListener = this.playlistPlayClickListener;
                if (playlistPlayListener == null) {
                    playlistPlayListener = new PlaylistPlayClickListener();
                    this.playlistPlayClickListener = playlistPlayListener;
                }
                playlistPlayListener.value = viewModel;
                shareListener = this.shareClickListener;
                if (shareListener == null) {
                    shareListener = new ShareClickListener();
                    this.shareClickListener = shareListener;
                }
                shareListener.value = viewModel;
                bottomSheetCallback = viewModel.getBottomSheetCallback();
                showFalseListener = this.showFalseClickListener;
                if (showFalseListener == null) {
                    showFalseListener = new ShowFalseClickListener();
                    this.showFalseClickListener = showFalseListener;
                }
                showFalseListener.value = viewModel;
                nextListener = this.nextClickListener;
                if (nextListener == null) {
                    nextListener = new NextClickListener();
                    this.nextClickListener = nextListener;
                }
                nextListener.value = viewModel;
                scrollListener = viewModel.getScrollListener();
                prevListener = this.prevClickListener;
                if (prevListener == null) {
                    prevListener = new PrevClickListener();
                    this.prevClickListener = prevListener;
                }
                prevListener.value = viewModel;
                menuListener = this.menuClickListener;
                if (menuListener == null) {
                    menuListener = new MenuClickListener();
                    this.menuClickListener = menuListener;
                }
                menuListener.value = viewModel;
                showTrueListener = this.showTrueClickListener;
                if (showTrueListener == null) {
                    showTrueListener = new ShowTrueClickListener();
                    this.showTrueClickListener = showTrueListener;
                }
                showTrueListener.value = viewModel;
                addToPlaylistListener = this.addPlaylistClickListener;
                if (addToPlaylistListener == null) {
                    addToPlaylistListener = new AddToPlaylistClickListener();
                    this.addPlaylistClickListener = addToPlaylistListener;
                }
                addToPlaylistListener.value = viewModel;
                lyricsListener = this.lyricsClickListener;
                if (lyricsListener == null) {
                    lyricsListener = new LyricsClickListener();
                    this.lyricsClickListener = lyricsListener;
                }
                lyricsListener.value = viewModel;
            } else {
                showTrueListener = null;
                lyricsListener = null;
                scrollListener = null;
                playListListener = null;
                seekBarChangeListener = null;
                noOpListener = null;
                showDialogListener = null;
                stopListener = null;
                repeatListener = null;
                playlistPlayListener = null;
                shareListener = null;
                bottomSheetCallback = null;
                nextListener = null;
                prevListener = null;
                menuListener = null;
                showFalseListener = null;
                addToPlaylistListener = null;
            }
            // Each block below follows one pattern: mask 0x300000 plus its own slot bit, register
            // the view model's LiveData in that slot (null when there is no view model) and read
            // its current value.
            if ((dirtyFlags & 0x300001L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.shareButtonImage;
                } else {
                    data = null;
                }
                // Registering a different LiveData in a slot replaces the previous observation, so
                // after setViewModel the old view model's LiveData no longer marks this binding
                // dirty.
                updateLiveDataRegistration(0, data);
                // safeUnbox turns a null value into 0, so an unset LiveData shows image resource
                // 0.
                shareButtonImage = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                shareButtonImage = 0;
            }
            // getRepeatState feeds the clickable state of artistNameText. skipListener is built
            // here rather than in the 0x300000 block because it is applied together with that
            // state under mask 0x300002.
            if ((dirtyFlags & 0x300002L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getRepeatState();
                    skipListener = this.skipClickListener;
                    if (skipListener == null) {
                        skipListener = new SkipClickListener();
                        this.skipClickListener = skipListener;
                    }
                    skipListener.value = viewModel;
                } else {
                    data = null;
                    skipListener = null;
                }
                updateLiveDataRegistration(1, data);
                // A null or unset value gives false, which leaves artistNameText not clickable.
                artistClickEnabled = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                skipListener = null;
                artistClickEnabled = false;
            }
            // totalTime stays null when there is no view model or no value; the setter below
            // passes that null to totalTimeText.
            if ((dirtyFlags & 0x300004L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getDurationText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(2, data);
                if (data != null) {
                    totalTime = (String) data.getValue();
                } else {
                    totalTime = null;
                }
            } else {
                totalTime = null;
            }
            // getDuration drives the seek bar maximum; null unboxes to 0.
            if ((dirtyFlags & 0x300010L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getDuration();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(4, data);
                seekMax = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                seekMax = 0;
            }
            // getScreenTitleLiveData supplies the text of playlistPlayText under mask 0x300020.
            if ((dirtyFlags & 0x300020L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getScreenTitleLiveData();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(5, data);
                if (data != null) {
                    playlistPlayLabel = (String) data.getValue();
                } else {
                    playlistPlayLabel = null;
                }
            } else {
                playlistPlayLabel = null;
            }
            // The masked value is kept in a local so the same test can be reused after the value
            // is read.
            long overlayDirty = dirtyFlags & 0x300040L;
            if (overlayDirty != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getPlayerInfo();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(6, data);
                // getPlayerInfo is registered in slot 6 here and again in slot 16 below, where it
                // drives showFalseButton's enabled state.
                boolean overlayHidden = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (overlayDirty != 0L) {
                    dirtyFlags |= overlayHidden ? 8388608L : 4194304L;
                }
                // true hides touchOverlay (GONE) and false or null shows it; for example an unset
                // LiveData unboxes to false and leaves the overlay VISIBLE.
                if (overlayHidden) {
                    overlayVisibility = View.GONE;
                } else {
                    overlayVisibility = View.VISIBLE;
                }
            } else {
                overlayVisibility = View.VISIBLE;
            }
            // All four text fields and the cover image come from the same PlayerMusic, so one bit,
            // 0x100, refreshes them together.
            long musicDirty = dirtyFlags & 0x300100L;
            if (musicDirty != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getCurrentMusic();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(8, data);
                PlayerMusic music;
                if (data != null) {
                    music = (PlayerMusic) data.getValue();
                } else {
                    music = null;
                }
                // A null PlayerMusic, whether there is no view model, no LiveData or no value,
                // clears artist, title, image URL and tieup together.
                if (music != null) {
                    artistName = music.getArtistName();
                    title = music.getTitle();
                    imageUrl = music.getImageUrl();
                    tieup = music.getTieup();
                } else {
                    tieup = null;
                    artistName = null;
                    title = null;
                    imageUrl = null;
                }
                // Only a non-null empty tieup hides tieupText; a null tieup leaves it VISIBLE with
                // null text. For example, "" gives GONE and null gives VISIBLE.
                boolean tieupEmpty;
                if (tieup != null) {
                    tieupEmpty = tieup.isEmpty();
                } else {
                    tieupEmpty = false;
                }
                if (musicDirty != 0L) {
                    dirtyFlags |= tieupEmpty ? 536870912L : 268435456L;
                }
                if (tieupEmpty) {
                    tieupVisibility = View.GONE;
                } else {
                    tieupVisibility = View.VISIBLE;
                }
            } else {
                tieup = null;
                artistName = null;
                title = null;
                imageUrl = null;
                tieupVisibility = View.VISIBLE;
            }
            // getPosition feeds the seek bar's secondary progress, not its main progress.
            if ((dirtyFlags & 0x300200L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getPosition();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(9, data);
                bufferedProgress = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                bufferedProgress = 0;
            }
            // getShuffleState sets the enabled state of both favorite buttons at once.
            if ((dirtyFlags & 0x300400L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getShuffleState();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(10, data);
                favoriteEnabled = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                favoriteEnabled = false;
            }
            // getRepeatIcon gives the image resource for showTrueButton.
            if ((dirtyFlags & 0x300800L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getRepeatIcon();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(11, data);
                showTrueButtonImage = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                showTrueButtonImage = 0;
            }
            // getPlayIcon gives the image resource for noOpButton.
            if ((dirtyFlags & 0x301000L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getPlayIcon();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(12, data);
                noOpButtonImage = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                noOpButtonImage = 0;
            }
            // getProgress gives the seek bar's main progress; null unboxes to 0.
            if ((dirtyFlags & 0x302000L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getProgress();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(13, data);
                progress = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                progress = 0;
            }
            // The SwipeGestureLiveData object itself is used as gestureLayout's touch listener
            // below, so it is registered in slot 14 and passed on as is.
            if ((dirtyFlags & 0x304000L) != 0L) {
                if (viewModel != null) {
                    fullPlayerGesture = viewModel.getFullPlayerGesture();
                } else {
                    fullPlayerGesture = null;
                }
                updateLiveDataRegistration(14, fullPlayerGesture);
                if (fullPlayerGesture != null) {
                    SwipeGestureLiveData.GestureType gesture = fullPlayerGesture.getValue();
                }
            } else {
                fullPlayerGesture = null;
            }
            // getPositionText supplies currentTimeText; like totalTime it may be null.
            if ((dirtyFlags & 0x308000L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getPositionText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(15, data);
                if (data != null) {
                    currentTime = (String) data.getValue();
                } else {
                    currentTime = null;
                }
            } else {
                currentTime = null;
            }
            // Slot 16 re-reads getPlayerInfo for showFalseButton; unlike slot 6 a true value
            // enables the button rather than hiding a view.
            if ((dirtyFlags & 0x310000L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getPlayerInfo();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(16, data);
                showFalseEnabled = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                showFalseEnabled = false;
            }
            // getPlayButtonState chooses which favorite button shows.
            long favoriteDirty = dirtyFlags & 0x320000L;
            if (favoriteDirty != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getPlayButtonState();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(17, data);
                boolean isFavorite = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (favoriteDirty != 0L) {
                    long flags;
                    long extraFlag;
                    if (isFavorite) {
                        flags = dirtyFlags | 0x80000000L;
                        extraFlag = 8589934592L;
                    } else {
                        flags = dirtyFlags | 0x40000000L;
                        extraFlag = 4294967296L;
                    }
                    dirtyFlags = flags | extraFlag;
                }
                // The two buttons always get opposite visibility: true gives favoriteOn VISIBLE
                // and favoriteOff GONE, while false or null gives favoriteOn GONE and favoriteOff
                // VISIBLE.
                favoriteOffVisibility = isFavorite ? View.GONE : View.VISIBLE;
                if (isFavorite) {
                    favoriteOnVisibility = View.VISIBLE;
                } else {
                    favoriteOnVisibility = View.GONE;
                }
            } else {
                favoriteOnVisibility = View.VISIBLE;
                favoriteOffVisibility = View.VISIBLE;
            }
            // playingListShown decides which of the two included layouts is visible.
            long playingListDirty = dirtyFlags & 0x380000L;
            if (playingListDirty != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.playingListShown;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(19, data);
                boolean playingListShown = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (playingListDirty != 0L) {
                    long flags;
                    long extraFlag;
                    if (playingListShown) {
                        flags = dirtyFlags | 0x2000000L;
                        extraFlag = 134217728L;
                    } else {
                        flags = dirtyFlags | 0x1000000L;
                        extraFlag = 67108864L;
                    }
                    dirtyFlags = flags | extraFlag;
                }
                // Exactly one layout shows: true gives bottomPlayerControl GONE and
                // playingListButtons VISIBLE, and false does the reverse.
                bottomControlVisibility = playingListShown ? View.GONE : View.VISIBLE;
                if (!playingListShown) {
                    playingListVisibility = View.GONE;
                } else {
                    playingListVisibility = View.VISIBLE;
                }
            } else {
                bottomControlVisibility = View.VISIBLE;
                playingListVisibility = View.VISIBLE;
            }
        } else {
            // These defaults never reach a view, because every setter below is gated by a mask
            // that shares a bit with 0x3bff77, and none of those bits is set here.
            bottomSheetCallback = null;
            nextListener = null;
            menuListener = null;
            addToPlaylistListener = null;
            prevListener = null;
            showTrueListener = null;
            repeatListener = null;
            shareListener = null;
            playlistPlayListener = null;
            noOpListener = null;
            showFalseListener = null;
            lyricsListener = null;
            playListListener = null;
            scrollListener = null;
            seekBarChangeListener = null;
            showDialogListener = null;
            stopListener = null;
            imageUrl = null;
            artistName = null;
            title = null;
            tieup = null;
            fullPlayerGesture = null;
            skipListener = null;
            playlistPlayLabel = null;
            currentTime = null;
            totalTime = null;
            bufferedProgress = 0;
            progress = 0;
            seekMax = 0;
            playingListVisibility = View.VISIBLE;
            bottomControlVisibility = View.VISIBLE;
            tieupVisibility = View.VISIBLE;
            showTrueButtonImage = 0;
            shareButtonImage = 0;
            noOpButtonImage = 0;
            showFalseEnabled = false;
            favoriteOffVisibility = View.VISIBLE;
            favoriteOnVisibility = View.VISIBLE;
            favoriteEnabled = false;
            artistClickEnabled = false;
            overlayVisibility = View.VISIBLE;
        }
        // Listener wiring runs only when the view model is replaced or on a full invalidate.
        if ((dirtyFlags & 0x300000L) != 0L) {
            ViewBindings.setOnClick(lyricsButton, lyricsListener);
            ViewBindings.setOnClick(showFalseButton, showFalseListener);
            ViewBindings.setOnClick(noOpButton, noOpListener);
            ViewBindings.setOnClick(playlistPlayButton, playlistPlayListener);
            ViewBindings.setOnClick(shareButton, shareListener);
            ViewBindings.setOnClick(repeatButton, repeatListener);
            ViewBindings.setOnClick(showTrueButton, showTrueListener);
            ViewBindings.setOnClick(prevButton, prevListener);
            ViewBindings.setOnClick(addToPlaylistButton, addToPlaylistListener);
            ViewBindings.setOnClick(nextButton, nextListener);
            ViewBindings.setOnClick(bottomSheetLayout, menuListener);
            ConstraintLayout layout = bottomSheetLayout;
            // BottomSheetBehavior.from throws unless bottomSheetLayout's layout params carry a
            // BottomSheetBehavior, so the layout must keep that behavior on this view.
            BottomSheetBehavior<ConstraintLayout> behavior = BottomSheetBehavior.from(layout);
            behavior.setBottomSheetCallback(bottomSheetCallback);
            ViewBindings.setOnClick(playListImage, playListListener);
            // The old listener is removed before the new one is added, so repeated view model
            // changes do not stack scroll listeners on playingList.
            if (boundScrollListener != null) {
                playingList.removeOnScrollListener(boundScrollListener);
            }
            boundScrollListener = scrollListener;
            if (scrollListener != null) {
                playingList.addOnScrollListener(scrollListener);
            }
            // Replaces any previous seek bar listener; a null view model leaves the seek bar with
            // none.
            seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
            ViewBindings.setOnClick(titleText, showDialogListener);
            ViewBindings.setOnClick(stopText, stopListener);
            // The same PlaylistPlayClickListener instance serves both playlistPlayButton and
            // playlistPlayText.
            ViewBindings.setOnClick(playlistPlayText, playlistPlayListener);
        }
        // The buttons' enabled state follows getShuffleState, independently of their visibility,
        // which is set under 0x320000.
        if ((dirtyFlags & 0x300400L) != 0L) {
            favoriteOnButton.setEnabled(favoriteEnabled);
            favoriteOffButton.setEnabled(favoriteEnabled);
        }
        // Only invalidateAll sets 0x200000 on its own, so these fixed drawables and the id-based
        // callbacks are applied only on a full invalidate, not on a view model change.
        if ((dirtyFlags & 0x200000L) != 0L) {
            ViewBindings.setOnClick(favoriteOnButton, favoriteOnClickListener);
            ImageViewBindingAdapter.setImageDrawable(favoriteOnButton,
                    AppCompatResources.getDrawable(favoriteOnButton.getContext(),
                    jp.alvono.recmusic.R.drawable.ic_player_favorite_on_vector));
            ViewBindings.setOnClick(favoriteOffButton, favoriteOffClickListener);
            ImageViewBindingAdapter.setImageDrawable(favoriteOffButton,
                    AppCompatResources.getDrawable(favoriteOffButton.getContext(),
                    jp.alvono.recmusic.R.drawable.ic_player_favorite_off_vector));
            touchOverlay.setOnTouchListener(touchListener);
        }
        // Both visibilities are always written together, so the pair never disagrees.
        if ((dirtyFlags & 0x320000L) != 0L) {
            favoriteOnButton.setVisibility(favoriteOnVisibility);
            favoriteOffButton.setVisibility(favoriteOffVisibility);
        }
        if ((dirtyFlags & 0x310000L) != 0L) {
            showFalseButton.setEnabled(showFalseEnabled);
        }
        if ((dirtyFlags & 0x301000L) != 0L) {
            ImageButtonBindings.setImageSrc(noOpButton, noOpButtonImage);
        }
        if ((dirtyFlags & 0x300001L) != 0L) {
            ImageButtonBindings.setImageSrc(shareButton, shareButtonImage);
        }
        if ((dirtyFlags & 0x300800L) != 0L) {
            ImageButtonBindings.setImageSrc(showTrueButton, showTrueButtonImage);
        }
        // The image, the three texts and tieupText's visibility all come from the single
        // PlayerMusic read above.
        if ((dirtyFlags & 0x300100L) != 0L) {
            ImageBindings.setImageUrlJacket(musicImage, imageUrl);
            TextViewBindingAdapter.setText(artistNameText, artistName);
            TextViewBindingAdapter.setText(titleText, title);
            TextViewBindingAdapter.setText(tieupText, tieup);
            tieupText.setVisibility(tieupVisibility);
        }
        // Operates on the root views of the two included bindings, not on views of this layout.
        if ((dirtyFlags & 0x380000L) != 0L) {
            bottomPlayerControl.getRoot().setVisibility(bottomControlVisibility);
            playingListButtons.getRoot().setVisibility(playingListVisibility);
        }
        // A null fullPlayerGesture clears gestureLayout's touch listener.
        if ((dirtyFlags & 0x304000L) != 0L) {
            View view = gestureLayout;
            view.setOnTouchListener(fullPlayerGesture);
        }
        // The maximum is applied before progress, because SeekBar clamps progress to its current
        // maximum. For example, if the old max is 100, the new max 240000 and the progress 120000,
        // setting progress first would clamp it to 100 in a pass where both change.
        if ((dirtyFlags & 0x300010L) != 0L) {
            seekBar.setMax(seekMax);
        }
        if ((dirtyFlags & 0x302000L) != 0L) {
            SeekBarBindingAdapter.setProgress(seekBar, progress);
        }
        // The secondary progress is clamped to the maximum in the same way, so it too comes after
        // setMax.
        if ((dirtyFlags & 0x300200L) != 0L) {
            seekBar.setSecondaryProgress(bufferedProgress);
        }
        if ((dirtyFlags & 0x300002L) != 0L) {
            // The adapter sets both the listener and the clickable flag, so false keeps
            // artistNameText non-clickable even with skipListener attached.
            ViewBindingAdapter.setOnClick(artistNameText, skipListener, artistClickEnabled);
        }
        if ((dirtyFlags & 0x300020L) != 0L) {
            TextViewBindingAdapter.setText(playlistPlayText, playlistPlayLabel);
        }
        if ((dirtyFlags & 0x308000L) != 0L) {
            TextViewBindingAdapter.setText(currentTimeText, currentTime);
        }
        if ((dirtyFlags & 0x300004L) != 0L) {
            TextViewBindingAdapter.setText(totalTimeText, totalTime);
        }
        // The visibility comes from slot 6; the overlay's touch listener is attached separately
        // under 0x200000.
        if ((dirtyFlags & 0x300040L) != 0L) {
            touchOverlay.setVisibility(overlayVisibility);
        }
        // The included bindings run on every pass, whatever the flags, and each handles its own
        // dirty bits.
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(bottomPlayerControl);
        ViewDataBinding.executeBindingsOn(playingListButtons);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on to each included binding, so their LiveData is observed under the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        bottomPlayerControl.setLifecycleOwner(lifecycleOwner);
        playingListButtons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; dropping pending bits is harmless because 0x200000 alone
            // passes every mask in executeBindings and recomputes all values.
            dirtyFlags = 0x200000L;
        }
        // Each included binding is invalidated too, so its own executeBindings, reached through
        // executeBindingsOn, refreshes everything as well.
        toolbar.invalidateAll();
        bottomPlayerControl.invalidateAll();
        playingListButtons.invalidateAll();
        super.requestRebind();
    }

    // Internal methods
    private boolean onChangeViewModelShareButtonImage(final LiveData viewModelShareButtonImage, final int fieldId) {
        // Only fieldId 0 marks the slot dirty and returns true; any other field id is reported as
        // unhandled and changes nothing. The handlers below follow the same pattern, each with its
        // own bit.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelArtistClickEnabled(final LiveData viewModelArtistClickEnabled, final int fieldId) {
        // Bit 0x2 gates the clickable state and skipListener of artistNameText.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTotalTime(final LiveData viewModelTotalTime, final int fieldId) {
        // Bit 0x4 gates totalTimeText.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(final ToolbarPlayerBinding toolbar, final int fieldId) {
        // Bit 0x8 is outside 0x3bff77 and outside every setter mask, so it only makes
        // hasPendingBindings report true until the next pass clears it.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSeekMax(final LiveData viewModelSeekMax, final int fieldId) {
        // Bit 0x10 gates seekBar.setMax.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPlaylistPlayLabel(final LiveData viewModelPlaylistPlayLabel, final int fieldId) {
        // Bit 0x20 gates playlistPlayText's text.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOverlayHidden(final LiveData viewModelOverlayHidden, final int fieldId) {
        // Bit 0x40 gates touchOverlay's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBottomPlayerControl(final LayoutBottomPlayerControlBinding bottomPlayerControl, final int fieldId) {
        // Like the toolbar bit, 0x80 only marks this binding as pending; the included layout
        // refreshes through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPlayerMusic(final LiveData viewModelPlayerMusic, final int fieldId) {
        // Bit 0x100 gates the cover image, artist, title and tieup views together.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBufferedProgress(final LiveData viewModelBufferedProgress, final int fieldId) {
        // Bit 0x200 gates the seek bar's secondary progress.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFavoriteEnabled(final LiveData viewModelFavoriteEnabled, final int fieldId) {
        // Bit 0x400 gates the enabled state of both favorite buttons.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowTrueButtonImage(final LiveData viewModelShowTrueButtonImage, final int fieldId) {
        // Bit 0x800 gates showTrueButton's image.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNoOpButtonImage(final LiveData viewModelNoOpButtonImage, final int fieldId) {
        // Bit 0x1000 gates noOpButton's image.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelProgress(final LiveData viewModelProgress, final int fieldId) {
        // Bit 0x2000 gates the seek bar's main progress.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFullPlayerGesture(final SwipeGestureLiveData viewModelFullPlayerGesture, final int fieldId) {
        // Bit 0x4000 gates gestureLayout's touch listener.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCurrentTime(final LiveData viewModelCurrentTime, final int fieldId) {
        // Bit 0x8000 gates currentTimeText.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowFalseEnabled(final LiveData viewModelShowFalseEnabled, final int fieldId) {
        // Bit 0x10000 gates showFalseButton's enabled state.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsFavorite(final LiveData viewModelIsFavorite, final int fieldId) {
        // Bit 0x20000 gates the visibility of both favorite buttons.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlayingListButtons(final LayoutPlayingListTwoButtonsBinding playingListButtons, final int fieldId) {
        // Bit 0x40000 is outside 0x3bff77, so like 0x8 and 0x80 it affects only
        // hasPendingBindings.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPlayingListShown(final LiveData viewModelPlayingListShown, final int fieldId) {
        // Bit 0x80000 gates which of the two included layouts is shown.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(final int i, final View root) {
        // Ids 1 and 2 come from the favorite-on and favorite-off callbacks and both call
        // addToFavorite. A null view model, or any other id, does nothing.
        if (i == 1) {
            final PlayerViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.addToFavorite();
            }
        } else if (i == 2) {
            final PlayerViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.addToFavorite();
            }
        }
    }

    @Override
    public boolean _internalCallbackOnTouch() {
        // Returns true for every call; this binding reads neither the id nor the event.
        return true;
    }

    // Listener classes
    public static class LyricsClickListener implements View.OnClickListener {
        /**
         * Set by executeBindings before the instance is passed to any view, and changed in place
         * when the view model is replaced.
         */
        public PlayerViewModel value;

        @Override
        public void onClick(final View arg0) {
            PlayerViewModel value = this.value;
            // Posts a fresh Event on each click, so observers can tell repeated taps apart even
            // though the content is always Unit.
            value.getLyricsEvent().setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }

    public static class AddToPlaylistClickListener implements View.OnClickListener {
        public PlayerViewModel value;

        @Override
        public void onClick(final View arg0) {
            PlayerViewModel value = this.value;
            // Wraps the music current at click time; if getMusic holds no value, the Event carries
            // null.
            value.onTransitionAddMyPlaylist.setValue(new Event<>(value.getMusic().getValue()));
        }
    }

    public static class ShowTrueClickListener implements View.OnClickListener {
        public PlayerViewModel value;

        @Override
        public void onClick(final View arg0) {
            PlayerViewModel value = this.value;
            // Calls toggleRepeat directly rather than posting an event.
            value.toggleRepeat();
        }
    }

    public static class MenuClickListener implements View.OnClickListener {
        /**
         * Attached to bottomSheetLayout; value is assigned like the others, but onClick reads
         * nothing from it.
         */
        public PlayerViewModel value;

        @Override
        public void onClick(final View arg0) {
            // Consumes the click without any action.
        }
    }

    public static class PrevClickListener implements View.OnClickListener {
        public PlayerViewModel value;

        @Override
        public void onClick(final View arg0) {
            PlayerViewModel value = this.value;
            // Posts to previousClickEvent; NextClickListener below uses the same pattern with
            // nextClickEvent.
            value.previousClickEvent.setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }

    public static class NextClickListener implements View.OnClickListener {
        public PlayerViewModel value;

        @Override
        public void onClick(final View arg0) {
            PlayerViewModel value = this.value;
            value.nextClickEvent.setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }

    public static class ShowFalseClickListener implements View.OnClickListener {
        public PlayerViewModel value;

        @Override
        public void onClick(final View arg0) {
            // Runs four steps in order: post the close event, set player info to false, log the
            // view with a fixed string literal and the current music, then start
            // PlayerOpenLyricDelayCoroutine.
            PlayerViewModel value = this.value;
            value.getCloseEvent().setValue(new Event<>(kotlin.Unit.INSTANCE));
            value.getPlayerInfoLiveData().setValue(Boolean.FALSE);
            value.getFirebaseAnalyticsHelper().logViewLyrics("\u697d\u66f2\u30d5\u30eb\u30d7\u30ec\u30a4\u30e4\u30fc", value.getMusic().getValue());
            // Launched in the view model's scope with the default start, so it begins right away
            // and is cancelled when that scope is cancelled.
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(value), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlayerOpenLyricDelayCoroutine(value, null));
        }
    }

    public static class ShareClickListener implements View.OnClickListener {
        public PlayerViewModel value;

        @Override
        public void onClick(final View arg0) {
            PlayerViewModel value = this.value;
            // Posts a Unit Event to getShareEvent.
            value.getShareEvent().setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }

    public static class PlaylistPlayClickListener implements View.OnClickListener {
        public PlayerViewModel value;

        @Override
        public void onClick(final View arg0) {
            PlayerViewModel value = this.value;
            // Shares getLoadEvent with StopClickListener; this one posts FALSE and that one posts
            // TRUE, so observers tell the two clicks apart by the Boolean.
            value.getLoadEvent().setValue(new Event<>(Boolean.FALSE));
        }
    }

    public static class RepeatClickListener implements View.OnClickListener {
        public PlayerViewModel value;

        @Override
        public void onClick(final View arg0) {
            PlayerViewModel value = this.value;
            // Posts to getRepeatLiveData; toggling is handled by ShowTrueClickListener instead.
            value.getRepeatLiveData().setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }

    public static class SkipClickListener implements View.OnClickListener {
        public PlayerViewModel value;

        @Override
        public void onClick(final View arg0) {
            PlayerViewModel value = this.value;
            // Attached to artistNameText under mask 0x300002, together with the clickable state
            // read from getRepeatState.
            value.skipEvent.setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }

    public static class NoOpClickListener implements View.OnClickListener {
        public PlayerViewModel value;

        @Override
        public void onClick(final View arg0) {
            PlayerViewModel value = this.value;
            // Bound to noOpButton, whose image comes from getPlayIcon.
            value.playPauseClickEvent.setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }

    public static class StopClickListener implements View.OnClickListener {
        public PlayerViewModel value;

        @Override
        public void onClick(final View arg0) {
            PlayerViewModel value = this.value;
            // Posts TRUE to the LiveData that PlaylistPlayClickListener sets to FALSE.
            value.getLoadEvent().setValue(new Event<>(Boolean.TRUE));
        }
    }

    public static class ShowDialogClickListener implements View.OnClickListener {
        public PlayerViewModel value;

        @Override
        public void onClick(final View arg0) {
            PlayerViewModel value = this.value;
            // Bound to titleText; posts a Unit Event to getReloadDataEvent.
            value.getReloadDataEvent().setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }

    public static class PlayListClickListener implements View.OnClickListener {
        public PlayerViewModel value;

        @Override
        public void onClick(final View arg0) {
            PlayerViewModel value = this.value;
            // Bound to playListImage; posts a Unit Event to getMenuEvent.
            value.getMenuEvent().setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }
}

/*
 * Binds a lyrics screen's views to a LyricsViewModel. setViewModel stores the model and marks it
 * dirty, and executeBindings later reads the model's LiveData values, updates only the views whose
 * dirty bits are set, and then runs the bindings of the two included layouts. All dirty state is
 * one long bitmask, always read and written while synchronized on this. Bits 0x1 to 0x200 mark
 * changes reported through onFieldChange, 0x400 marks a new view model and 0x800 marks a full
 * invalidation. Two nested click listeners step the model's text size between 14 and 24 and keep
 * its canIncrease and canDecrease flags in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;
import jp.co.zennedor.lyrimokit.LyrimoView;
import jp.alvono.recmusic.R;
import app.viewmodel2.LyricsViewModel;
import binding.ViewBindings;

public final class FragmentLyricBinding
extends LyricsPlayerBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public IncrementClickListener incrementClickListener;
    public DecrementClickListener decrementClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the
     * full-refresh bit 0x800 alone.
     */
    public long dirtyFlags = -1L;

    static {
        IncludedLayouts includedLayouts;
        // Thirteen binding slots: the toolbar_lyric and layout_bottom_player_control layouts are
        // included under the root at slot 0, and their bindings land in slots 8 and 9.
        sIncludes = includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        includedLayouts.setIncludes(0, new String[]{"toolbar_lyric", "layout_bottom_player_control"}, new int[]{8, 9}, new int[]{R.layout.toolbar_lyric, R.layout.layout_bottom_player_control});
        // These three views carry ids but no binding expressions, so mapBindings finds them by id
        // and puts them in slots 10 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.area_lyrics_error_message, 10);
        sViewsWithIds.put(R.id.textview_title_sub_lyrics_error, 11);
        sViewsWithIds.put(R.id.textview_message_lyrics_error_2, 12);
    }

    public FragmentLyricBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // mapBindings walks the inflated hierarchy once and returns the 13-slot array that the
        // private constructor unpacks.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private FragmentLyricBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots 1 to 9 are cast to the view and binding types the superclass expects; a slot
        // holding another type fails here with ClassCastException.
        super(dataBindingComponent, view, (ConstraintLayout) bindings[1], (ImageButton) bindings[6], (ImageButton) bindings[5], (LyrimoView) bindings[4], (PlayerControlsBinding4) bindings[9], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[2], (PlayerControlBinding) bindings[8]);
        // The tags were only needed for the lookup in mapBindings, so each bound view, and the
        // root at slot 0, has its tag cleared.
        this.rootLayout.setTag(null);
        this.closeButton.setTag(null);
        this.menuButton.setTag(null);
        this.lyricsView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setContainedBinding(this.controls);
        this.titleText.setTag(null);
        this.artistText.setTag(null);
        this.lyricistText.setTag(null);
        this.setContainedBinding(this.playerControl);
        this.setRootTag(view);
        // Sets the full-refresh bit and schedules the first pass, so every bound view is filled
        // even before a model is set.
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable LyricsViewModel lyricsViewModel) {
        this.viewModel = lyricsViewModel;
        synchronized (this) {
            // Bit 0x400 lies in every per-view mask used in executeBindings (0xc02, 0xc08, 0xc10
            // and the rest), so a new model refreshes all bound views.
            this.dirtyFlags |= 0x400L;
        }
        // 57 is the same variable id that setVariable routes to this method.
        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are taken and cleared under the lock, so a change that arrives while views are
        // being updated sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LyricsViewModel viewModel = this.viewModel;
        int bottomControlVisibility;
        int noticeVisibility;
        int buttonVisibility;
        Boolean canIncrease;
        String message;
        int textColor;
        DecrementClickListener decrementListener;
        IncrementClickListener incrementListener;
        int loadingVisibility;
        int errorLayoutVisibility;
        Boolean canDecrease;
        // 0xffa covers every bit except 0x1 and 0x4, the two included bindings. When only those
        // are set, no model value is read, and no per-view mask below includes them either, so
        // only the nested executeBindingsOn calls at the end do any work.
        if ((dirtyFlags & 0xffaL) != 0L) {
            // Each section tests its own bit together with 0x400 and 0x800. For example, a
            // hideBottomControl change sets 0x2; 0x2 & 0xc02 is nonzero while 0x2 & 0xc08 is zero,
            // so only the bottom controls are recomputed.
            long bottomControlDirty = dirtyFlags & 0xc02L;
            // Loading views default to GONE here and switch to VISIBLE only when the loading value
            // is true.
            loadingVisibility = View.GONE;
            if (bottomControlDirty != 0L) {
                LiveData hideBottomControl = viewModel != null ? viewModel.hideBottomControl : null;
                // Registering under local id 1 means a later change to this LiveData comes back
                // through case 1 of onFieldChange and sets bit 0x2.
                this.updateLiveDataRegistration(1, hideBottomControl);
                // safeUnbox turns a missing model, missing LiveData or null value into false, so
                // in each of those cases the bottom controls stay visible.
                boolean hidden = ViewDataBinding.safeUnbox(hideBottomControl != null ? (Boolean) hideBottomControl.getValue() : null);
                if (bottomControlDirty != 0L) {
                    dirtyFlags |= hidden ? 8388608L : 4194304L;
                }
                bottomControlVisibility = hidden ? View.GONE : View.VISIBLE;
            } else {
                bottomControlVisibility = View.VISIBLE;
            }
            long noticeDirty = dirtyFlags & 0xc08L;
            if (noticeDirty != 0L) {
                // The retry value drives artistText: visible when true, gone otherwise.
                LiveData noticeVisible = viewModel != null ? viewModel.getRetry() : null;
                this.updateLiveDataRegistration(3, noticeVisible);
                boolean visible = ViewDataBinding.safeUnbox(noticeVisible != null ? (Boolean) noticeVisible.getValue() : null);
                if (noticeDirty != 0L) {
                    dirtyFlags |= visible ? 8192L : 4096L;
                }
                noticeVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                noticeVisibility = View.VISIBLE;
            }
            long errorDirty = dirtyFlags & 0xc10L;
            if (errorDirty != 0L) {
                LiveData error = viewModel != null ? viewModel.getError() : null;
                this.updateLiveDataRegistration(4, error);
                boolean isError = ViewDataBinding.safeUnbox(error != null ? (Boolean) error.getValue() : null);
                if (errorDirty != 0L) {
                    dirtyFlags |= isError ? (0x8000L | 524288L) : (0x4000L | 262144L);
                }
                // An error hides both buttons and shows rootLayout; no error does the reverse.
                buttonVisibility = isError ? View.GONE : View.VISIBLE;
                errorLayoutVisibility = isError ? View.VISIBLE : View.GONE;
            } else {
                buttonVisibility = View.VISIBLE;
                errorLayoutVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0xc20L) != 0L) {
                LiveData canIncreaseData = viewModel != null ? viewModel.canIncrease : null;
                this.updateLiveDataRegistration(5, canIncreaseData);
                // Kept as a nullable Boolean; the enabled check further down treats anything but
                // TRUE, null included, as disabled.
                canIncrease = canIncreaseData != null ? (Boolean) canIncreaseData.getValue() : null;
            } else {
                canIncrease = null;
            }
            if ((dirtyFlags & 0xc40L) != 0L) {
                LiveData messageData = viewModel != null ? viewModel.getMessage() : null;
                this.updateLiveDataRegistration(6, messageData);
                message = messageData != null ? (String) messageData.getValue() : null;
            } else {
                message = null;
            }
            if ((dirtyFlags & 0xc80L) != 0L) {
                LiveData canDecreaseData = viewModel != null ? viewModel.canDecrease : null;
                this.updateLiveDataRegistration(7, canDecreaseData);
                canDecrease = canDecreaseData != null ? (Boolean) canDecreaseData.getValue() : null;
            } else {
                canDecrease = null;
            }
            long loadingDirty = dirtyFlags & 0xd00L;
            if (loadingDirty != 0L) {
                LiveData loading = viewModel != null ? viewModel.getLoading() : null;
                this.updateLiveDataRegistration(8, loading);
                boolean isLoading = ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
                if (loadingDirty != 0L) {
                    dirtyFlags |= isLoading ? 131072L : 65536L;
                }
                if (isLoading) {
                    loadingVisibility = View.VISIBLE;
                }
            } else {
                loadingVisibility = View.VISIBLE;
            }
            long instrumentalDirty = dirtyFlags & 0xe00L;
            if (instrumentalDirty != 0L) {
                LiveData instrumental = viewModel != null ? viewModel.getInstrumental() : null;
                this.updateLiveDataRegistration(9, instrumental);
                boolean isInstrumental = ViewDataBinding.safeUnbox(instrumental != null ? (Boolean) instrumental.getValue() : null);
                if (instrumentalDirty != 0L) {
                    dirtyFlags |= isInstrumental ? 2097152L : 1048576L;
                }
                // Instrumental content gets the xd_gray_minus_1 colour and everything else
                // base_text_color, each resolved through the lyrics view.
                textColor = ViewDataBinding.getColorFromResource(this.lyricsView, isInstrumental ? R.color.xd_gray_minus_1 : R.color.base_text_color);
            } else {
                textColor = 0;
            }
            // Each listener is created once, then only retargeted at the current model. With no
            // model both stay null and are handed to ViewBindings.setOnClick as null.
            if ((dirtyFlags & 0xc00L) != 0L && viewModel != null) {
                incrementListener = this.incrementClickListener;
                if (incrementListener == null) {
                    incrementListener = new IncrementClickListener();
                    this.incrementClickListener = incrementListener;
                }
                incrementListener.viewModel = viewModel;
                decrementListener = this.decrementClickListener;
                if (decrementListener == null) {
                    decrementListener = new DecrementClickListener();
                    this.decrementClickListener = decrementListener;
                }
                decrementListener.viewModel = viewModel;
            } else {
                decrementListener = null;
                incrementListener = null;
            }
        } else {
            // Only the included bindings changed. These defaults are never applied, because none
            // of the per-view masks below matches bits 0x1 or 0x4.
            incrementListener = null;
            decrementListener = null;
            canDecrease = null;
            canIncrease = null;
            message = null;
            textColor = 0;
            loadingVisibility = View.VISIBLE;
            bottomControlVisibility = View.VISIBLE;
            noticeVisibility = View.VISIBLE;
            buttonVisibility = View.VISIBLE;
            errorLayoutVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0xc10L) != 0L) {
            this.rootLayout.setVisibility(errorLayoutVisibility);
            this.closeButton.setVisibility(buttonVisibility);
            this.menuButton.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 0xc00L) != 0L) {
            // closeButton gets the decrementing listener and menuButton the incrementing one;
            // their enabled states follow canDecrease and canIncrease respectively.
            ViewBindings.setOnClick(this.closeButton, decrementListener);
            ViewBindings.setOnClick(this.menuButton, incrementListener);
            // The player control binding receives the same model and is re-run by
            // executeBindingsOn at the end of the pass.
            this.playerControl.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc80L) != 0L) {
            this.closeButton.setEnabled(Intrinsics.areEqual(canDecrease, Boolean.TRUE));
        }
        if ((dirtyFlags & 0xc20L) != 0L) {
            this.menuButton.setEnabled(Intrinsics.areEqual(canIncrease, Boolean.TRUE));
        }
        if ((dirtyFlags & 0xe00L) != 0L) {
            this.lyricsView.setBaseTextColor(textColor);
        }
        if ((dirtyFlags & 0xc02L) != 0L) {
            this.controls.getRoot().setVisibility(bottomControlVisibility);
        }
        if ((dirtyFlags & 0xd00L) != 0L) {
            this.titleText.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0xc08L) != 0L) {
            this.artistText.setVisibility(noticeVisibility);
        }
        if ((dirtyFlags & 0xc40L) != 0L) {
            TextViewBindingAdapter.setText(this.lyricistText, message);
        }
        // The included bindings are run after this binding's own views on every pass, whichever
        // bits were set.
        ViewDataBinding.executeBindingsOn(this.playerControl);
        ViewDataBinding.executeBindingsOn(this.controls);
    }

    @Override
    public final boolean hasPendingBindings() {
        // This binding's own flags are checked under the lock; the included bindings are asked
        // afterwards, outside it.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.playerControl.hasPendingBindings()) return true;
        if (this.controls.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x800 alone matches every per-view mask, so any earlier bit
            // would add nothing.
            this.dirtyFlags = 2048L;
        }
        // The included bindings are invalidated too, so a full refresh reaches their views as
        // well.
        this.playerControl.invalidateAll();
        this.controls.invalidateAll();
        this.requestRebind();
    }

    /**
     * localFieldId identifies the observed object. Ids 1 and 3 to 9 are the LiveData ids passed to
     * updateLiveDataRegistration in executeBindings, and ids 0 and 2 are cast to the two included
     * binding types. Each case sets bit 1 << localFieldId; for example, id 6 (message) sets 0x40.
     * Only fieldId 0 is reported as handled; any other field id, or an unknown local id, returns
     * false and sets no bit.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = true;
        switch (localFieldId) {
            case 0: {
                PlayerControlBinding playerControlBinding = (PlayerControlBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 1: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 2: {
                PlayerControlsBinding4 lyricsPlayerControlsBinding = (PlayerControlsBinding4) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 3: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 4: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x10L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 5: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x20L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 6: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x40L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 7: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x80L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 8: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x100L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            case 9: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x200L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on to both included bindings so they observe with the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.playerControl.setLifecycleOwner(lifecycleOwner);
        this.controls.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        // Only id 57, the view model, is accepted; every other id returns false so the caller
        // knows it was not applied.
        if (57 == variableId) {
            this.setViewModel((LyricsViewModel) object);
            return true;
        }
        return false;
    }

    /**
     * Attached to closeButton by executeBindings, which sets viewModel before handing the listener
     * over.
     */
    public static final class DecrementClickListener
    implements View.OnClickListener {
        public LyricsViewModel viewModel;

        @Override
        public final void onClick(View view) {
            LyricsViewModel viewModel = this.viewModel;
            Integer value = viewModel.textSize.getValue();
            // A null textSize value counts as 0. That is not above 14, so the else branch runs and
            // only disables decreasing.
            int size = value == null ? 0 : value;
            // Steps the size down; 14 is the lower bound.
            if (size > 14) {
                // Example: 15 becomes 14, which is stored in mutableTextSize, passed to
                // setLyricsTextSize and turns canIncrease on; because 14 is the floor, canDecrease
                // is also turned off.
                size--;
                viewModel.mutableTextSize.setValue(size);
                viewModel.setLyricsTextSize(size);
                viewModel.mutableCanIncrease.setValue(Boolean.TRUE);
                if (size == 14) {
                    viewModel.mutableCanDecrease.setValue(Boolean.FALSE);
                }
            } else {
                // At or below 14 the size is left unchanged and only canDecrease is cleared.
                viewModel.mutableCanDecrease.setValue(Boolean.FALSE);
            }
        }
    }

    /**
     * Attached to menuButton by executeBindings, mirroring the decrement listener with 24 as the
     * ceiling.
     */
    public static final class IncrementClickListener
    implements View.OnClickListener {
        public LyricsViewModel viewModel;

        @Override
        public final void onClick(View view) {
            LyricsViewModel viewModel = this.viewModel;
            Integer value = viewModel.textSize.getValue();
            int size = value == null ? 0 : value;
            // Steps the size up; 24 is the upper bound.
            if (size < 24) {
                // Example: 23 becomes 24, which also turns canIncrease off. A null value counts as
                // 0 and so becomes 1.
                size++;
                viewModel.mutableTextSize.setValue(size);
                viewModel.setLyricsTextSize(size);
                // Any successful step up leaves room to step down again.
                viewModel.mutableCanDecrease.setValue(Boolean.TRUE);
                if (size == 24) {
                    viewModel.mutableCanIncrease.setValue(Boolean.FALSE);
                }
            } else {
                // At or above 24 the size is left unchanged and only canIncrease is cleared.
                viewModel.mutableCanIncrease.setValue(Boolean.FALSE);
            }
        }
    }

    @Nullable
    public LyricsViewModel getViewModel() {
        // Returns the field set by setViewModel, null until a model is given.
        return viewModel;
    }
}

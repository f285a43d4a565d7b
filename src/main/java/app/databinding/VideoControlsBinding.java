/*
 * Concrete binding that shows a video's tie-up, title and artist texts from three LiveData on the
 * player view model. Setting the view model or invalidating marks dirty bits and requests a
 * rebind. executeBindings then reads each LiveData, re-registers it as an observed local field,
 * and writes the matching text view. When a registered LiveData later changes, onFieldChange
 * routes it by local field id to a handler that sets only that source's bit, so the next pass
 * rewrites just the affected view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.view.MarqueeView;
import app.viewmodel2.ExoVideoPlayerViewModel;

public final class VideoControlsBinding extends MarqueeItemBinding  {

    /**
     * Bits: 0x1 tie-up LiveData changed, 0x2 title changed, 0x4 artist changed, 0x8 view model
     * replaced, 0x10 full invalidation. The constructor's invalidateAll replaces the initial -1
     * with 0x10.
     */
    public long mDirtyFlags = -1L;

    @Nullable
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.video_controls_container, 4);
        sViewIds.put(R.id.video_info_section, 5);
        sViewIds.put(R.id.button_back_normal, 6);
        sViewIds.put(R.id.button_favorite, 7);
        sViewIds.put(R.id.button_not_favorite, 8);
        sViewIds.put(R.id.video_controls, 9);
        sViewIds.put(R.id.back_video, 10);
        sViewIds.put(R.id.sec_rewind, 11);
        sViewIds.put(R.id.full_video_play, 12);
        sViewIds.put(R.id.full_video_pause, 13);
        sViewIds.put(R.id.sec_fast_forward, 14);
        sViewIds.put(R.id.skip_video, 15);
        sViewIds.put(R.id.video_estimate_section, 16);
        sViewIds.put(R.id.exo_progress, 17);
        sViewIds.put(R.id.exo_position, 18);
        sViewIds.put(R.id.exo_duration, 19);
        sViewIds.put(R.id.button_rotate, 20);
    }

    public VideoControlsBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // 21 sizes the array to hold every tagged and id-mapped view, which is one more than the
        // highest slot in sViewIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 21
                , null, sViewIds));
    }

    private VideoControlsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts fix which array slot becomes which superclass view, so this argument order
        // must match the superclass constructor.
        super(bindingComponent, view, (MarqueeView) bindings[2], (MarqueeView) bindings[3],
                (ConstraintLayout) bindings[0], (MarqueeView) bindings[1]);
        this.artistView.setTag(null);
        this.tieupView.setTag(null);
        this.container.setTag(null);
        this.albumView.setTag(null);
        setRootTag(view);
        // Marks everything dirty so the first pass registers all three LiveData and writes all
        // three texts.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ExoVideoPlayerViewModel viewModel = mViewModel;
        String taggedViewModelArtistBindings = null;
        String taggedViewModelTieupBindings;
        String textViewAndroidStringStringBindingsViewModelTitle;

        // 0x1f covers every bit. With none set, nothing is read or registered and no view is
        // written below.
        if ((dirtyFlags & 0x1fL) != 0) {
                // 0x19 covers tie-up, view model or full invalidation. For example, if only the
                // title LiveData fired (dirty 0x2), this block is skipped and the tie-up view is
                // left alone.
                if ((dirtyFlags & 0x19L) != 0) {
                    LiveData viewModelTieupBindings;
                    if (viewModel != null) {
                        // The tie-up comes from a getter, while title and artist are read from
                        // fields.
                        viewModelTieupBindings = viewModel.getTieup();
                    } else {
                        viewModelTieupBindings = null;
                    }
                    // Local id 0 attaches an observer so later tie-up changes reach onFieldChange
                    // with id 0. Passing null drops any earlier registration in that slot.
                    updateLiveDataRegistration(0, viewModelTieupBindings);
                    if (viewModelTieupBindings != null) {
                        // getValue is null before the LiveData holds a value, and null is then
                        // written to the view.
                        taggedViewModelTieupBindings = (String) viewModelTieupBindings.getValue();
                    } else {
                        taggedViewModelTieupBindings = null;
                    }
                } else {
                    taggedViewModelTieupBindings = null;
                }
                // 0x1a covers title, view model or full invalidation.
                if ((dirtyFlags & 0x1aL) != 0) {
                    LiveData viewModelTitleBindings;
                    if (viewModel != null) {
                        // The title is written to albumView below.
                        viewModelTitleBindings = viewModel.title;
                    } else {
                        viewModelTitleBindings = null;
                    }
                    // Local id 1 routes later title changes to onChangeViewModelTitle.
                    updateLiveDataRegistration(1, viewModelTitleBindings);
                    if (viewModelTitleBindings != null) {
                        textViewAndroidStringStringBindingsViewModelTitle = (String) viewModelTitleBindings.getValue();
                    } else {
                        textViewAndroidStringStringBindingsViewModelTitle = null;
                    }
                } else {
                    textViewAndroidStringStringBindingsViewModelTitle = null;
                }
                // 0x1c covers artist, view model or full invalidation.
                if ((dirtyFlags & 0x1cL) != 0) {
                    LiveData viewModelArtistBindings;
                    if (viewModel != null) {
                        viewModelArtistBindings = viewModel.artist;
                    } else {
                        viewModelArtistBindings = null;
                    }
                    // Local id 2 routes later artist changes to onChangeViewModelArtist.
                    updateLiveDataRegistration(2, viewModelArtistBindings);
                    if (viewModelArtistBindings != null) {
                        taggedViewModelArtistBindings = (String) viewModelArtistBindings.getValue();
                    }
                }
        } else {
            taggedViewModelTieupBindings = null;
            textViewAndroidStringStringBindingsViewModelTitle = null;
        }
        // Each write is gated by the same mask as its read, so a view is touched only when its
        // value was recomputed in this pass.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.artistView, taggedViewModelArtistBindings);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.tieupView, taggedViewModelTieupBindings);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.albumView, textViewAndroidStringStringBindingsViewModelTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but 0x10 is in all three masks, so every text is refreshed
            // anyway.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 57 is the only variable id this binding accepts, and any other id returns false.
        if (57 == variableId) {
            // Stored before the bit is set. The next executeBindings reads all three LiveData from
            // this model, or writes null to every text and drops the registrations if the model is
            // null.
            mViewModel = (ExoVideoPlayerViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            // Notifies listeners of this binding and schedules a pass instead of binding
            // synchronously.
            notifyPropertyChanged(57);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateLiveDataRegistration slots in executeBindings: 0 is
        // tie-up, 1 is title and 2 is artist. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTieup((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelArtist((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTieup(LiveData ViewModelTieup, int fieldId) {
        // LiveData changes arrive with field id 0. Returning true makes the base class schedule a
        // rebind that, through bit 0x1, rewrites only the tie-up view.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData ViewModelTitle, int fieldId) {
        // Same pattern with bit 0x2, so only the album view is rewritten on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelArtist(LiveData ViewModelArtist, int fieldId) {
        // Same pattern with bit 0x4, so only the artist view is rewritten on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}

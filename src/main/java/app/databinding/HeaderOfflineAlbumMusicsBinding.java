/*
 * Writes one label for an album header from a count variable and an AlbumDetailViewModel3. A
 * non-empty count leads to the view model's mediatorData, which chooses between a plain count
 * string and one that also carries the duration text. executeBindings tests these inputs as a
 * chain, so the mediator LiveData is read and observed only for a non-empty count, and the
 * duration LiveData only when the mediator is true.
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
import androidx.lifecycle.LiveData;

import jp.alvono.recmusic.R;
import app.viewmodel2.AlbumDetailViewModel3;

/**
 * Any of the five input bits reruns the whole chain, because countFlags masks with 0x1f.
 */
@SuppressWarnings("unchecked")
public final class HeaderOfflineAlbumMusicsBinding extends CounterBinding {
    /**
     * Bit 0x1 is the duration text, 0x2 the mediator flag, 0x4 the count, 0x8 the view model and
     * 0x10 a full invalidation; higher bits are set only on the local copy in executeBindings.
     */
    public long mDirtyFlags = -1L;
    public HeaderOfflineAlbumMusicsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private HeaderOfflineAlbumMusicsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, whose tag is cleared but which is stored in no field; slot 1
        // is the label.
        super(bindingComponent, root, (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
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
        // Id 7 sets the count and id 57 the view model; any other id returns false.
        if (7 == variableId) {
            setCount((Integer) variable);
        }
        else if (57 == variableId) {
            setViewModel((AlbumDetailViewModel3) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public final void setCount(@Nullable Integer Count) {
        // A null count is stored as is and treated like zero in executeBindings.
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public final void setViewModel(@Nullable AlbumDetailViewModel3 ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the duration text and slot 1 the mediator flag, matching the
        // updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDurationText((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelMediatorData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDurationText(LiveData<String> ViewModelDurationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMediatorData(LiveData<Boolean> ViewModelMediatorData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer count = this.count;
        AlbumDetailViewModel3 viewModel = this.viewModel;
        long countFlags = dirtyFlags & 0x1fL;
        // A missing or zero count shows an empty label.
        boolean countEmpty;
        if (countFlags != 0) {
            // The non-short-circuit | evaluates both sides, which is harmless since safeUnbox maps
            // null to 0. Example: count 0 or null sets 0x40 and ends with an empty label; count 12
            // sets 0x20 and lets the mediator step run.
            countEmpty = ViewDataBinding.safeUnbox(count) == 0 | count == null;
            if (countFlags != 0) {
                if (countEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        } else {
            countEmpty = false;
        }
        // 0x20 is set just above only for a non-empty count, so an empty count neither reads nor
        // re-registers the mediator LiveData.
        long mediatorDataFlags = dirtyFlags & 0x20L;
        boolean mediatorData;
        if (mediatorDataFlags != 0) {
            LiveData<Boolean> viewModelMediatorData;
            if (viewModel != null) {
                viewModelMediatorData = viewModel.getMediatorData();
            } else {
                viewModelMediatorData = null;
            }
            updateLiveDataRegistration(1, viewModelMediatorData);
            // A true mediator value sets 0x100, which calls for the duration text; false or a
            // missing value sets 0x80 for the plain count string.
            mediatorData = ViewDataBinding.safeUnbox(viewModelMediatorData != null ? viewModelMediatorData.getValue() : null);
            if (mediatorDataFlags != 0) {
                if (mediatorData) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        } else {
            mediatorData = false;
        }
        // Only the 0x100 branch fetches and observes the duration text, so it is left alone while
        // the mediator is false.
        long durationTextFlags = dirtyFlags & 0x100L;
        String viewModelDurationText1;
        if (durationTextFlags != 0) {
            LiveData<String> viewModelDurationText;
            if (viewModel != null) {
                viewModelDurationText = viewModel.getDurationText();
            } else {
                viewModelDurationText = null;
            }
            updateLiveDataRegistration(0, viewModelDurationText);
            if (viewModelDurationText != null) {
                viewModelDurationText1 = viewModelDurationText.getValue();
            } else {
                viewModelDurationText1 = null;
            }
        } else {
            viewModelDurationText1 = null;
        }
        String musicsCountText;
        String musicsCountWithDurationText;
        if ((dirtyFlags & 0x180L) != 0) {
            // Each string is formatted only when its own branch bit is set. Both get the count,
            // and the longer one also gets the duration text, which is null when that LiveData has
            // no value.
            musicsCountText = (dirtyFlags & 0x80L) != 0 ? String.format(this.label.getResources().getString(R.string.musics_count), count) : null;
            musicsCountWithDurationText = durationTextFlags != 0
                    ? String.format(this.label.getResources().getString(R.string.musics_count_with_duration), count, viewModelDurationText1)
                    : null;
        } else {
            musicsCountWithDurationText = null;
            musicsCountText = null;
        }
        // The plain string replaces the duration string when mediatorData is false. Example: count
        // 12, mediator true, duration text present, so the label gets musics_count_with_duration
        // formatted with 12 and that text.
        if ((dirtyFlags & 0x20L) != 0) {
            if (!mediatorData) {
                musicsCountWithDurationText = musicsCountText;
            }
        } else {
            // Without 0x20 the count was empty or nothing was dirty, so the value is not used: the
            // label gets an empty string or is not written.
            musicsCountWithDurationText = null;
        }
        long labelFlags = dirtyFlags & 0x1fL;
        // An empty count takes precedence over both strings and yields an empty string rather than
        // null.
        String labelText = labelFlags != 0 ? countEmpty ? "" : musicsCountWithDurationText : null;
        if (labelFlags != 0) {
            TextViewBindingAdapter.setText(this.label, labelText);
        }
    }

    @Nullable
    public Integer getCount() {
        return count;
    }

    @Nullable
    public AlbumDetailViewModel3 getViewModel() {
        return viewModel;
    }
}

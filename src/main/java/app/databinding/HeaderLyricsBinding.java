/*
 * Binds the lyrics header layout to a HeaderLyricsViewModel. The root ConstraintLayout is enabled
 * from the view model's lyricsVisibleSource LiveData, and a click on it hides the lyrics through
 * the view model. Setters and LiveData callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object's lock and updates
 * only the view properties the bits call for. One LyricsClickListener is created lazily, reused,
 * and pointed at each new view model; the constructor's invalidateAll schedules the first full
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import app.event.Event;
import app.viewmodel2.ShowLyricsDelayJob;
import binding.ViewBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.HeaderLyricsViewModel;

/**
 * 歌詞ヘッダフラグメント用のバインディングクラス。
 */
public final class HeaderLyricsBinding extends LyricsHeaderBinding {
    /**
     * Maps R.id.image_start to slot 1 of the array that mapBindings returns; slot 0 holds the
     * tagged root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_start, 1);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    public LyricsClickListener mListener;
    /**
     * Bit set of pending work. It starts as all ones, but the constructor's invalidateAll then
     * replaces it with the full-rebind value 4.
     */
    public long mDirtyFlags = -1L;

    public HeaderLyricsBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, view);
        // mapBindings walks the view tree into a two-slot array: index 0 is the tagged root layout
        // and index 1 is the view with R.id.image_start.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds);

        ImageView image = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Attaches this binding to the root view so it can be looked up from that view later.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // 57 is the variable id of viewModel. Any other id returns false so the caller knows this
        // binding does not own that variable. A value of the wrong type for id 57 throws
        // ClassCastException at the cast.
        if (57 == variableId) {
            this.setViewModel((HeaderLyricsViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable HeaderLyricsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The value 2 marks the view model as changed. executeBindings then rebuilds both the
            // enabled state and the click listener.
            this.mDirtyFlags |= 2L;
        }

        // The property change for id 57 is fired before requestRebind schedules executeBindings.
        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localVariableInt, @Nullable Object observedValue, int value) {
        switch (localVariableInt) {
            case 0:
                LiveData<Boolean> lyricsVisibleSource = (LiveData<Boolean>) observedValue;
                // Only field id 0 on local slot 0 sets bit value 1 and returns true, which makes
                // the base class request a rebind; other ids and slots return false and change
                // nothing.
                if (value == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return (this.mDirtyFlags != 0L);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. The value 4 alone stands for a full rebind because
            // both of executeBindings' masks, 7 and 6, include it.
            this.mDirtyFlags = 4L;
        }
        super.requestRebind();
    }

    /**
     * ヘッダ押下時にビューモデルへ通知するリスナー。
     */
    public static final class LyricsClickListener implements View.OnClickListener {
        public HeaderLyricsViewModel viewModel;

        @Override
        public final void onClick(@NonNull View v) {
            HeaderLyricsViewModel viewModel = this.viewModel;
            // The hide event is posted first, then lyricsExpanded is cleared, then
            // ShowLyricsDelayJob starts in the view model's coroutine scope, which cancels it when
            // the view model is cleared. The listener's viewModel must already be set, which
            // executeBindings does before it attaches the listener.
            viewModel.hideEvent.setValue(new Event<>(kotlin.Unit.INSTANCE));
            viewModel.lyricsExpanded.setValue(Boolean.FALSE);
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowLyricsDelayJob(viewModel, null));
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and reset share the lock the setters use, so a change that arrives during
            // binding sets bits for the next pass and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        HeaderLyricsViewModel viewModel = this.viewModel;
        // bit 0: lyricsVisibleSource, bit 1: viewModel, bit 2: full rebind
        long supposedValue = dirtyFlags & 7L;
        boolean enabled = false;
        Boolean lyricsVisible = null;
        LyricsClickListener listener = null;

        if (supposedValue != 0L) {
            // Mask 6 covers a view model change and a full rebind; only these retarget the
            // listener. Example: after setViewModel the flags are 2, so 2 & 7 = 2 recomputes
            // enabled and 2 & 6 = 2 rebinds the click. A LiveData-only change gives 1, and 1 & 6 =
            // 0 leaves the attached listener untouched.
            if ((dirtyFlags & 6L) != 0L && viewModel != null) {
                listener = this.mListener;
                if (listener == null) {
                    listener = new LyricsClickListener();
                    this.mListener = listener;
                }

                listener.viewModel = viewModel;
            } else {
                listener = null;
            }

            LiveData lyricsVisibleSource = null;
            if (viewModel != null) {
                lyricsVisibleSource = viewModel.lyricsVisibleSource;
            }

            // Moves the observer in local slot 0 to the current view model's LiveData, or drops it
            // when the view model is null, so onFieldChange hears about that source.
            this.updateLiveDataRegistration(0, lyricsVisibleSource);

            if (lyricsVisibleSource != null) {
                lyricsVisible = (Boolean) lyricsVisibleSource.getValue();
            }

            // safeUnbox turns a null value into false, so the header stays disabled until the
            // LiveData holds true.
            enabled = ViewDataBinding.safeUnbox(lyricsVisible);
        }

        if (supposedValue != 0L) {
            this.rootLayout.setEnabled(enabled);
        }

        if ((dirtyFlags & 6L) != 0L) {
            // This runs only for masks 2 and 4. With a null view model, listener is null at this
            // point.
            ViewBindings.setOnClick(this.rootLayout, listener);
        }
    }

    @Nullable
    public HeaderLyricsViewModel getViewModel() {
        return viewModel;
    }
}

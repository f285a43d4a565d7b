/*
 * Binds a favorites list layout made of an included summary header, an included play-button
 * header, a swipe-refresh container, an indexed recycler view and an empty-message text. Setting
 * the empty message or the view model raises a dirty bit and schedules a rebind. executeBindings
 * then snapshots the bits, hands the view model to the play-button header, and sets the empty text
 * and its visibility. Last, it runs both headers' own pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.view.IndexFastScrollRecyclerView;
import jp.alvono.recmusic.ui.view.UntouchableSwipeRefreshLayout;
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel;

public final class FragmentFavoriteMusicBinding extends FavoriteMusicBinding {
    /**
     * Slot 1 holds two includes: the summary header binding in slot 3 and the play-button header
     * binding in slot 4.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    /**
     * Views bound by id only: the swipe refresh in slot 5 and the recycler view in slot 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 summary header changed, 0x2 empty message set, 0x4 view model set, 0x8 full
     * refresh. The initial -1 keeps all of them up until invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /**
     * This class holds the play-button header rather than passing it to the base, and
     * executeBindings gives it the view model.
     */
    @Nullable
    public final HeaderPlayButtonBinding headerPlayButton;

    static {
        sIncludes.setIncludes(1,
            new String[] {"header_summary_with_download_and_sort_button", "header_play_button"},
            new int[] {3, 4},
            new int[] {R.layout.header_summary_with_download_and_sort_button,
                R.layout.header_play_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.rv_music, 6);
    }

    public FragmentFavoriteMusicBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentFavoriteMusicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (HeaderSummaryWithDownloadAndSortButtonBinding) bindings[3]
                , (IndexFastScrollRecyclerView) bindings[6]
                , (UntouchableSwipeRefreshLayout) bindings[5]
                , (TextView) bindings[2]
        );
        setContainedBinding(this.headerSortOrder);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Assigned before invalidateAll, which invalidates this header and needs the field set.
        this.headerPlayButton = (HeaderPlayButtonBinding) bindings[4];
        setContainedBinding(this.headerPlayButton);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        this.headerSortOrder.invalidateAll();
        // Both included headers are invalidated too, so a full refresh reaches their views.
        this.headerPlayButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerSortOrder.hasPendingBindings()) {
            return true;
        }
        if (headerPlayButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 11 sets the empty message and id 57 sets the view model. Any other id returns false
        // and changes nothing.
        if (11 == variableId) {
            setEmptyMessage((String) variable);
        }
        else if (57 == variableId) {
            setViewModel((HeaderPlayButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setEmptyMessage(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged informs this binding's property observers, and requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable HeaderPlayButtonViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerSortOrder.setLifecycleOwner(lifecycleOwner);
        this.headerPlayButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                return onChangeHeaderSummary((HeaderSummaryWithDownloadAndSortButtonBinding) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeHeaderSummary(HeaderSummaryWithDownloadAndSortButtonBinding headerSummaryBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the lock, so a setter that runs during this
            // pass sets its bit again for the next pass.
            mDirtyFlags = 0L;
        }
        String title = this.title;
        HeaderPlayButtonViewModel viewModel = this.viewModel;
        // 0xa is 0x2 | 0x8, so the text is recomputed when the message changes or on a full
        // refresh.
        long titleDirtyFlags = dirtyFlags & 0xaL;
        int titleVisibility = View.VISIBLE;

        if (titleDirtyFlags != 0L) {
            // A null title counts as not empty
            boolean titleIsNotEmpty = !(title != null ? title.isEmpty() : false);
            if (titleDirtyFlags != 0L) {
                dirtyFlags |= titleIsNotEmpty ? 0x20L : 0x10L;
            }
            // Example: "" makes isEmpty true, so titleIsNotEmpty is false and the text becomes
            // GONE. Any non-empty string, or null, leaves it VISIBLE.
            if (!titleIsNotEmpty) {
                titleVisibility = View.GONE;
            }
        }

        // 0xc is 0x4 | 0x8, so the header also receives a null view model when one is set.
        if ((dirtyFlags & 0xcL) != 0) {
            this.headerPlayButton.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Text and visibility are written together, under the same mask that produced
            // titleVisibility.
            TextViewBindingAdapter.setText(this.emptyText, title);
            this.emptyText.setVisibility(titleVisibility);
        }
        // The headers run their bindings after the view model is handed over above, so the
        // play-button header uses it in this same pass.
        ViewDataBinding.executeBindingsOn(headerSortOrder);
        ViewDataBinding.executeBindingsOn(headerPlayButton);
    }

    @Nullable
    public HeaderPlayButtonViewModel getViewModel() {
        return viewModel;
    }
}

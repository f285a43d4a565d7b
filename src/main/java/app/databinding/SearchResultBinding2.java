/*
 * Binds a search-result screen. The included loading layout (`emptyState`) and `countText` are
 * shown or hidden from two LiveData booleans of SearchResultContentsViewModel, and touches on
 * `resultList` post an event to SearchResultViewModel. Bit 1 marks a resultVisibleView change, 2 a
 * searchVisibleView change, 4 an included-layout change, 8 a new contents model, 0x10 a new view
 * model and 0x20 a full invalidation. `executeBindings` takes a snapshot of the bits, clears them,
 * re-reads the sources whose masks match (0x29 for result, 0x2a for search), sets visibilities,
 * and attaches the touch listener during a full invalidation. It then runs the included binding,
 * and pending checks, invalidation and the lifecycle owner are also passed on to it.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.BindingTouchListener;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.SearchResultContentsViewModel;
import jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel;

public final class SearchResultBinding2 extends SearchResultBinding implements BindingTouchListener.TouchCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIds;

    /**
     * Starts with every bit set, so the first bind reads both sources and attaches the touch
     * listener.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final BindingTouchListener resultListTouchAdapter;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        // There are five slots. The include at slot 0 puts layout_search_loading into slot 3,
        // which the private constructor casts to ProgressOverlayBindingBase.
        includedLayouts.setIncludes(0, new String[] { "layout_search_loading" }, new int[] { 3 }, new int[] { jp.alvono.recmusic.R.layout.layout_search_loading });
        viewIds = new SparseIntArray();
        // swipe_refresh is an id-only view in slot 4.
        viewIds.put(R.id.swipe_refresh, 4);
    }

    public SearchResultBinding2(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 5, includedLayouts, viewIds));
    }

    // Receives the mapped views so they can be handed to the superclass constructor.
    private SearchResultBinding2(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (RecyclerView) bindings[1], (ProgressOverlayBindingBase) bindings[3],
                (SwipeRefreshLayout) bindings[4], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        resultList.setTag(null);
        // Registers the included binding so that its changes arrive in `onFieldChange` under local
        // id 2.
        setContainedBinding(emptyState);
        countText.setTag(null);
        setRootTag(view);
        // Created after the views are mapped and before `invalidateAll`, so it exists when the
        // first bind attaches it.
        resultListTouchAdapter = new BindingTouchListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean _internalCallbackOnTouch() {
        // Reads the view model when the touch happens, so a model set later still receives events
        // without the listener being rebound.
        SearchResultViewModel viewModel = super.viewModel;
        if(viewModel != null){
            // Posts a Unit event for each touch while a model is set; the method returns false in
            // both branches.
            viewModel.listTouchEvent.setValue(new Event<>(kotlin.Unit.INSTANCE));
            return false;
        }
        return false;
    }

    private boolean onFieldChangeEmptyState(ProgressOverlayBindingBase EmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // No mask in `executeBindings` includes bit 4. A change in the included layout
                // only schedules a pass, and that pass runs `executeBindingsOn(emptyState)`.
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeSearchVisibleView(LiveData<Boolean> SearchVisibleView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeResultVisibleView(LiveData<Boolean> ResultVisibleView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal;
        int emptyStateRootVISIBLE;
        int textViewVISIBLE;
        LiveData<Boolean> resultVisibleView = null;
        SearchResultContentsViewModel ContentsViewModel;
        int layoutVisibility = View.VISIBLE;
        int layoutVisibility1 = View.VISIBLE;
        boolean safeUnboxResultVisibleView = false;
        boolean safeUnboxSearchVisibleView = false;
        LiveData<Boolean> searchVisibleView = null;
        Boolean resultVisibleViewGet = null;
        Boolean searchVisibleViewGet = null;
        synchronized (this) {
            dirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentsViewModel = super.contentsViewModel;

        if ((dirtyFlagsLocal & 0x2bL) != 0) {


            // Mask 0x29 covers a result-visibility change, a new contents model, or a full
            // invalidation.
            if ((dirtyFlagsLocal & 0x29L) != 0) {
                if (ContentsViewModel != null) {
                    // read ContentsViewModel.resultVisibleView
                    resultVisibleView = ContentsViewModel.getResultVisibleView();
                }
                // Slot 0 matches case 0 in `onFieldChange`. With no contents model, null is
                // registered and any earlier observation is dropped.
                updateLiveDataRegistration(0, resultVisibleView);


                if (resultVisibleView != null) {
                    // read ContentsViewModel.resultVisibleView.getValue()
                    resultVisibleViewGet = resultVisibleView.getValue();
                }
                // A missing model, LiveData or value unboxes to false.
                safeUnboxResultVisibleView = ViewDataBinding
                        .safeUnbox(resultVisibleViewGet);
            }
            // Mask 0x2a covers a search-visibility change, a new contents model, or a full
            // invalidation.
            if ((dirtyFlagsLocal & 0x2aL) != 0) {
                if (ContentsViewModel != null) {
                    // read ContentsViewModel.searchVisibleView
                    searchVisibleView = ContentsViewModel.getSearchVisibleView();
                }
                // Slot 1 matches case 1 in `onFieldChange`.
                updateLiveDataRegistration(1, searchVisibleView);


                if (searchVisibleView != null) {
                    // read ContentsViewModel.searchVisibleView.getValue()
                    searchVisibleViewGet = searchVisibleView.getValue();
                }
                safeUnboxSearchVisibleView = ViewDataBinding
                        .safeUnbox(searchVisibleViewGet);
            }
        }


        if ((dirtyFlagsLocal & 0x29L) != 0) {
            if (safeUnboxResultVisibleView) {
                dirtyFlagsLocal |= 0x80L;
            } else {
                dirtyFlagsLocal |= 0x40L;
            }
        }
        if ((dirtyFlagsLocal & 0x2aL) != 0) {
            if (safeUnboxSearchVisibleView) {
                dirtyFlagsLocal |= 0x200L;
            } else {
                dirtyFlagsLocal |= 0x100L;
            }
        }

        // The touch listener is attached only during a full invalidation (bit 0x20).
        if ((dirtyFlagsLocal & 0x20L) != 0) {
            this.resultList.setOnTouchListener(resultListTouchAdapter);
        }
        // resultVisibleView ? VISIBLE : GONE
        emptyStateRootVISIBLE = ((dirtyFlagsLocal & (0x29L)) != 0) ? (safeUnboxResultVisibleView ? (View.VISIBLE)
                : (View.GONE)) : (View.VISIBLE);
        layoutVisibility1 = ((dirtyFlagsLocal & (0x29L)) != 0) ? (safeUnboxResultVisibleView ? (View.VISIBLE) :
                (View.GONE)) : (View.VISIBLE);
        // searchVisibleView ? VISIBLE : GONE
        textViewVISIBLE = ((dirtyFlagsLocal & (0x2aL))
                != 0) ? (safeUnboxSearchVisibleView ? (View.VISIBLE) : (View.GONE))
                : (View.VISIBLE);
        layoutVisibility = ((dirtyFlagsLocal & (0x2aL))
                != 0) ? (safeUnboxSearchVisibleView ? (View.VISIBLE) : (View.GONE))
                : (View.VISIBLE);
        // These copies leave the values as they were computed, so each view receives the
        // visibility chosen above.
        if ((dirtyFlagsLocal & 0x29L) != 0) {
            layoutVisibility1=emptyStateRootVISIBLE;
        }
        if ((dirtyFlagsLocal & 0x2aL) != 0) {
            layoutVisibility=textViewVISIBLE;
        }
        if ((dirtyFlagsLocal & 0x29L) != 0) {
            this.emptyState.getRoot().setVisibility(layoutVisibility1);
        }
        if ((dirtyFlagsLocal & 0x2aL) != 0) {
            this.countText.setVisibility(layoutVisibility);
        }
        // Runs the included binding's pending work on every pass, whatever this binding's flags
        // are.
        ViewDataBinding.executeBindingsOn(emptyState);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding's flags or the included binding have any.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 falls inside both masks and is the listener bit, so a full invalidation
            // refreshes everything.
            mDirtyFlags = 0x20;
        }
        // Invalidates the included binding as well, so that it also rebinds in full.
        emptyState.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldChangeResultVisibleView((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onFieldChangeSearchVisibleView((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onFieldChangeEmptyState((ProgressOverlayBindingBase) object, fieldId);
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the included binding so that its observers follow the same
        // lifecycle.
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 57 sets the view model and id 6 the contents model; any other id returns false.
        switch (variableId) {
            case 57 :
                setViewModel((jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel) variable);
                break;
            case 6 :
                setContentsViewModel((jp.alvono.recmusic.ui.viewmodel.SearchResultContentsViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel ViewModel) {
        super.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is in no mask, so a new view model changes no views; it only matters to the
            // touch callback, which reads the field when a touch happens.
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void setContentsViewModel(@Nullable jp.alvono.recmusic.ui.viewmodel.SearchResultContentsViewModel ContentsViewModel) {
        super.contentsViewModel = ContentsViewModel;
        synchronized (this) {
            // Bit 8 is in both masks, so a new contents model causes both LiveData sources to be
            // re-registered and read again.
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
}

/*
 * Binds the search-history screen to a SearchHistoryViewModel. Setting the view model sets bit 0x4
 * in mDirtyFlags; a change in its result-title or history-items LiveData sets 0x1 or 0x2. Each of
 * these requests a rebind, and executeBindings then reads only the affected LiveData and updates
 * the header text and the divider and empty-text visibility. A click on the empty-text view sets a
 * new Event<Unit> on the retry-events LiveData, and a touch on the scroll view sets one on the
 * error-events LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.SearchHistoryViewModel;
import kotlin.Unit;
import binding.ViewBindings;
import callback.BindingTouchListener;
import callback.ClickCallback;

/**
 * Implements both ClickHandler and TouchCallback, so one object receives the tvEmptyText clicks
 * and the scroll view touches.
 */
public final class SearchHistoryBindingImpl extends SearchHistoryBinding implements ClickCallback.ClickHandler, BindingTouchListener.TouchCallback {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Holds all bits until the constructor's invalidateAll sets it to 0x8.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final ClickCallback mCallback2;
    @Nullable
    public final BindingTouchListener mCallback1;

    static {
        // Slots 5 and 6 hold views with ids but no binding expressions; the root and slots 1 to 4
        // are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_header_history, 5);
        sViewsWithIds.put(R.id.rv_history, 6);
    }

    public SearchHistoryBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots and no included layouts, hence the null includes argument.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SearchHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (View) bindings[2]
            , (NestedScrollView) bindings[1]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.divider.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.scroll.setTag(null);
        this.tvEmptyText.setTag(null);
        this.tvHeaderClear.setTag(null);
        setRootTag(root);
        // The source ids 2 and 1 are never checked by the handlers, since each handler serves a
        // single view.
        mCallback2 = new ClickCallback(this, 2);
        mCallback1 = new BindingTouchListener(this, 1);
        invalidateAll();
    }

    /**
     * Any click, whatever its source id, sets a fresh retry event; while no view model is set it
     * does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        SearchHistoryViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.getRetryEvents().setValue(new Event<>(Unit.INSTANCE));
        }
    }

    /**
     * Sets a fresh error event when a view model is present, and returns false in every case.
     */
    @Override
    public final boolean _internalCallbackOnTouch() {
        SearchHistoryViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.getErrorEvents().setValue(new Event<>(Unit.INSTANCE));
        }
        return false;
    }

    /**
     * Bit 0x4 is in both 0xd and 0xe, so a new view model causes both LiveData to be registered
     * and read again.
     */
    @Override
    public final void setViewModel(@Nullable SearchHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SearchHistoryViewModel viewModel = mViewModel;
        List viewModelHistoryItemsGetValue = null;
        String viewModelResultTitleGetValue = null;
        int viewModelGoneVISIBLEInt = View.VISIBLE;
        int viewModelGoneVISIBLE;

        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xd: a title change, a new view model, or a full invalidate.
            long resultTitleFlags = dirtyFlags & 0xdL;
            if (resultTitleFlags != 0L) {
                LiveData viewModelResultTitleGet;
                if (viewModel != null) {
                    viewModelResultTitleGet = viewModel.getResultTitle();
                } else {
                    viewModelResultTitleGet = null;
                }
                updateLiveDataRegistration(0, viewModelResultTitleGet);
                if (viewModelResultTitleGet != null) {
                    viewModelResultTitleGetValue = (String) viewModelResultTitleGet.getValue();
                } else {
                    viewModelResultTitleGetValue = null;
                }
                // True when the title is null or non-empty; only an empty string makes it false.
                boolean viewModelResultTitleGetValueEmpty = !(viewModelResultTitleGetValue != null ? viewModelResultTitleGetValue.isEmpty() : false);
                if (resultTitleFlags != 0L) {
                    dirtyFlags |= viewModelResultTitleGetValueEmpty ? 0x20L : 0x10L;
                }
                // Example: a title of "" hides tvHeaderClear; "abc" or null leaves it VISIBLE.
                viewModelGoneVISIBLE = viewModelResultTitleGetValueEmpty ? View.VISIBLE : View.GONE;
            } else {
                viewModelResultTitleGetValue = null;
                viewModelGoneVISIBLE = View.VISIBLE;
            }

            // 0xe: a history change, a new view model, or a full invalidate.
            long historyItemsFlags = dirtyFlags & 0xeL;
            if (historyItemsFlags != 0L) {
                LiveData viewModelHistoryItemsGet;
                if (viewModel != null) {
                    viewModelHistoryItemsGet = viewModel.getHistoryItems();
                } else {
                    viewModelHistoryItemsGet = null;
                }
                updateLiveDataRegistration(1, viewModelHistoryItemsGet);
                if (viewModelHistoryItemsGet != null) {
                    viewModelHistoryItemsGetValue = (List) viewModelHistoryItemsGet.getValue();
                }
                // Same pattern as the title: true for a null or non-empty list.
                boolean viewModelHistoryItemsGetValueEmpty = !(viewModelHistoryItemsGetValue != null ? viewModelHistoryItemsGetValue.isEmpty() : false);
                if (historyItemsFlags != 0L) {
                    dirtyFlags |= viewModelHistoryItemsGetValueEmpty ? 0x80L : 0x40L;
                }
                // Example: an empty list hides the divider and tvEmptyText; a null or non-empty
                // list leaves them VISIBLE.
                if (!viewModelHistoryItemsGetValueEmpty) {
                    viewModelGoneVISIBLEInt = View.GONE;
                }
            }
        } else {
            viewModelGoneVISIBLE = View.VISIBLE;
        }
        // Runs under the same 0xe bits that computed viewModelGoneVISIBLEInt, so the VISIBLE
        // default is written only when the history block ran without changing it.
        if ((dirtyFlags & 0xeL) != 0L) {
            this.divider.setVisibility(viewModelGoneVISIBLEInt);
            this.tvEmptyText.setVisibility(viewModelGoneVISIBLEInt);
        }
        // The listeners are attached only on a full invalidate.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.scroll.setOnTouchListener(mCallback1);
            ViewBindings.setOnClick(this.tvEmptyText, mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.tvHeaderClear, viewModelResultTitleGetValue);
            this.tvHeaderClear.setVisibility(viewModelGoneVISIBLE);
        }
    }

    /**
     * There are no included bindings, so only this binding's own flags matter.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces all pending bits with 0x8, which both the 0xd and 0xe masks include.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Ids 0 and 1 are the local field ids passed to updateLiveDataRegistration for the result
     * title and the history items.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelResultTitle((MediatorLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelHistoryItems((MediatorLiveData<List>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelResultTitle(MediatorLiveData<String> ViewModelResultTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHistoryItems(MediatorLiveData<List> ViewModelHistoryItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variable id 57 is accepted; any other id returns false and leaves the binding
     * unchanged.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setViewModel((SearchHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}

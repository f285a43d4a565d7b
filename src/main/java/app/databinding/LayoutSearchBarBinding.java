/*
 * Two-way binds a search text field to SearchBarViewModel's queryText and turns the keyboard's
 * search or Enter action into a searchAction signal. From model to view, executeBindings observes
 * queryText and copies its value into the field. From view to model, a text watcher added on full
 * refresh calls the inverse listener, which writes the typed text back. One reusable editor-action
 * listener holds the current view model and is detached when the view model is null.
 */
package app.databinding;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel;

public final class LayoutSearchBarBinding extends SearchBarBinding {
    /**
     * Kept across passes, so a new view model only replaces the listener's value instead of
     * creating another listener.
     */
    public SearchEditorActionListener editorActionListener;
    // Writes the edited text back to searchBarViewModel.queryText
    public InverseBindingListener searchTextListenerandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // The field is read as a String. With no view model or no queryText stream, the typed
            // text is stored nowhere.
            String text = TextViewBindingAdapter.getTextString(searchInput);
            SearchBarViewModel searchBarViewModel = LayoutSearchBarBinding.this.searchBarViewModel;
            if (searchBarViewModel != null) {
                MutableLiveData<String> searchBarViewModelQueryText = searchBarViewModel.getQueryText();
                if (searchBarViewModelQueryText != null) {
                    searchBarViewModelQueryText.setValue(text);
                }
            }
        }
    };
    /**
     * Bits: 0x1 queryText changed, 0x2 view model set, 0x4 full refresh. The initial -1 keeps all
     * of them up until invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public LayoutSearchBarBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // One slot only: the EditText at index 0, with no includes and no views bound by id only.
        super(bindingComponent, root, (EditText) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.searchInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (57 == variableId) {
            setViewModel((SearchBarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable SearchBarViewModel searchBarViewModel) {
        this.searchBarViewModel = searchBarViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeSearchBarViewModelQueryText((MutableLiveData<String>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeSearchBarViewModelQueryText(MutableLiveData<String> searchBarViewModelQueryText, int fieldId) {
        // Only field id 0 sets 0x1; other ids return false and request no rebind.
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
            // Snapshot and clear under the lock, so a queryText update during the pass marks 0x1
            // again for the next pass.
            mDirtyFlags = 0L;
        }
        SearchBarViewModel searchBarViewModel = this.searchBarViewModel;
        // 0x7 covers every bit, so any change re-reads queryText and re-registers it, which moves
        // observation to a new view model's stream.
        long textDirtyFlags = dirtyFlags & 0x7L;
        SearchEditorActionListener searchEditorActionListener;
        String searchBarViewModelQueryTextGetValue;
        if (textDirtyFlags != 0L) {
            // With a null view model the listener is null, and setOnEditorActionListener below
            // then removes the previous one.
            if ((dirtyFlags & 0x6L) != 0L && searchBarViewModel != null) {
                searchEditorActionListener = editorActionListener;
                if (searchEditorActionListener == null) {
                    searchEditorActionListener = new SearchEditorActionListener();
                    editorActionListener = searchEditorActionListener;
                }
                searchEditorActionListener.value = searchBarViewModel;
            } else {
                searchEditorActionListener = null;
            }
            LiveData<String> searchBarViewModelQueryText;
            if (searchBarViewModel != null) {
                searchBarViewModelQueryText = searchBarViewModel.getQueryText();
            } else {
                searchBarViewModelQueryText = null;
            }
            updateLiveDataRegistration(0, searchBarViewModelQueryText);
            searchBarViewModelQueryTextGetValue = searchBarViewModelQueryText != null ? searchBarViewModelQueryText.getValue() : null;
        } else {
            searchBarViewModelQueryTextGetValue = null;
            searchEditorActionListener = null;
        }
        if (textDirtyFlags != 0L) {
            // In a round trip, the user types, the inverse listener sets queryText and its
            // observer marks 0x1, so the same text arrives here. TextViewBindingAdapter.setText
            // leaves the field alone when the content is unchanged.
            TextViewBindingAdapter.setText(this.searchInput, searchBarViewModelQueryTextGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            this.searchInput.setOnEditorActionListener(searchEditorActionListener);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // Installed once, on the full refresh from the constructor. Only the after-change
            // inverse listener is given; the three other callbacks are null.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, searchTextListenerandroidTextAttrChanged);
        }
    }

    // Requests a search on the IME search action (3) or the Enter key
    public static final class SearchEditorActionListener implements TextView.OnEditorActionListener {
        /**
         * Set in executeBindings to the current view model before the listener is attached.
         */
        public SearchBarViewModel value;

        @Override
        public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            SearchBarViewModel viewModel = value;
            // The key event is null for plain IME actions. Enter counts only on ACTION_DOWN, so
            // the matching key-up does not post a second time.
            if (actionId == 3 || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                // Unit is posted on each action. LiveData dispatches every setValue, so a repeated
                // search with the same query still reaches observers.
                viewModel.searchAction.setValue(Unit.INSTANCE);
            }
            // Returning false leaves the action unconsumed, so the view's default handling still
            // runs.
            return false;
        }
    }

    @Nullable
    public SearchBarViewModel getViewModel() {
        return searchBarViewModel;
    }
}

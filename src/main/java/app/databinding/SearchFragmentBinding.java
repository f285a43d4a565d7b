/*
 * Binds the search screen. An EditText is two-way bound to the view model's submittedKeyword
 * LiveData, and the search button and the keyboard editor action each post an Event into
 * view-model LiveData. Two included layouts are invalidated, executed and given the lifecycle
 * owner together with this binding. The setter and the LiveData change callback mark dirty bits,
 * and executeBindings takes them under a lock and applies only the affected parts before running
 * the included bindings. Typing flows back through SearchTextInverseListener into
 * submittedKeyword, and LiveData changes flow back into the field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.event.Event;
import binding.ViewBindings;
import callback.ClickCallback;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.SearchViewModel;

public final class SearchFragmentBinding extends SearchBindingBase implements ClickCallback.ClickHandler {

    /**
     * Maps the view with id fragment_search_container to slot 5, so mapBindings stores that
     * container at bindings[5] even though it carries no binding tag.
     */
    @Nullable
    public static final SparseIntArray includedViewIds;

    /**
     * Six binding slots; under the root at slot 0, the two included layouts land in slots 3 and 4.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public final ClickCallback clickListener;
    /**
     * Starts at -1 so every bit is set until invalidateAll runs in the constructor; bit 1 is
     * playbackControls, 2 submittedKeyword, 4 playerView, 8 viewModel, 16 one-time listener setup.
     */
    public long dirtyFlags = -1L;
    /**
     * One instance per binding, attached as the field's after-change watcher when bit 16 is
     * applied.
     */
    public SearchTextInverseListener searchTextListener = new SearchTextInverseListener();

    /**
     * Created lazily on first use and then reused; only its value field is pointed at the current
     * view model.
     */
    public SearchEditorActionListener editorActionListener;

    public SearchFragmentBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    private SearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 2 is the search button, 1 the input field, 5 the container, 4 the
        // mini-player padding include and 3 the toolbar include.
        super(bindingComponent, root, (AppCompatButton) bindings[2], (EditText) bindings[1], (FrameLayout) bindings[5], (PlayerViewModelBinding) bindings[4], (PlaybackControlsBinding) bindings[3]);
        this.searchButton.setTag(null);
        this.searchInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Links the included bindings to this one so their rebind requests are routed through this
        // binding.
        setContainedBinding(playerView);
        setContainedBinding(playbackControls);
        setRootTag(root);
        // Source id 1 is passed back to onClick; this binding has only one click
        // source.
        this.clickListener = new ClickCallback(this, 1);
        // Runs after the listeners and contained bindings exist, because invalidateAll also
        // invalidates both includes.
        invalidateAll();
    }

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(0, new String[]{"toolbar_default", "layout_mini_player_padding"}, new int[]{3, 4}, new int[]{R.layout.toolbar_default, R.layout.layout_mini_player_padding});
        includedViewIds = new SparseIntArray();
        includedViewIds.put(R.id.fragment_search_container, 5);
    }

    @NonNull
    private static Object[] mapBindings(DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots cover the root, the two views, the two includes and the container.
        return mapBindings(bindingComponent, root, 6, includedLayouts, includedViewIds);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Swapping the bits under the lock keeps any bit set concurrently for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SearchViewModel viewModel = this.viewModel;
        String viewModelSubmittedKeywordValue = null;
        SearchEditorActionListener viewModelEditorActionListenerAndroidWidgetTextViewTextViewIntKeyEventJavaLangObjectAndroidWidgetTextViewOnEditorActionListener = null;
        LiveData<String> viewModelSubmittedKeyword = null;

        // 26 is bits 2, 8 and 16, meaning the keyword LiveData changed, the view model was
        // replaced, or a full invalidation happened.
        if ((dirtyFlags & 26) != 0) {
            if (viewModel != null) {
                // read viewModel.submittedKeyword
                viewModelSubmittedKeyword = viewModel.getSubmittedKeyword();
            }
            // Registers the observer as local field 1, the id that onFieldChange routes to the
            // keyword handler; a null LiveData drops the registration. LiveData is only observed
            // once a lifecycle owner is set.
            updateLiveDataRegistration(1, viewModelSubmittedKeyword);

            if (viewModelSubmittedKeyword != null) {
                // read viewModel.submittedKeyword.getValue()
                viewModelSubmittedKeywordValue = viewModelSubmittedKeyword.getValue();
            }
            // 24 is bits 8 and 16: only a new view model or a full invalidation rewires the editor
            // listener. With a null view model the local stays null, and the listener is removed
            // below.
            if ((dirtyFlags & 24) != 0 && viewModel != null) {
                if (editorActionListener == null) {
                    editorActionListener = new SearchEditorActionListener();
                }
                // The same listener object is retargeted rather than replaced, so the field keeps
                // one listener instance.
                editorActionListener.value = viewModel;
                viewModelEditorActionListenerAndroidWidgetTextViewTextViewIntKeyEventJavaLangObjectAndroidWidgetTextViewOnEditorActionListener = editorActionListener;
            }
        }
        // Bit 16 is set only by invalidateAll, so the button click and the text watcher are
        // attached once per invalidation rather than on every keyword change.
        if ((dirtyFlags & 16) != 0) {
            ViewBindings.setOnClick(this.searchButton, this.clickListener);
            // Only the after-change slot is filled, so each edit calls the inverse listener, which
            // writes the text back into submittedKeyword.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchTextListener);
        }
        if ((dirtyFlags & 26) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when its contents already
            // match. This stops the write-back from the inverse listener from resetting the text
            // on each keystroke.
            TextViewBindingAdapter.setText(this.searchInput, viewModelSubmittedKeywordValue);
        }
        if ((dirtyFlags & 24) != 0) {
            this.searchInput.setOnEditorActionListener(viewModelEditorActionListenerAndroidWidgetTextViewTextViewIntKeyEventJavaLangObjectAndroidWidgetTextViewOnEditorActionListener);
        }
        // The included bindings run after this one's own views are updated.
        executeBindingsOn(playbackControls);
        executeBindingsOn(playerView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 16 is set, but every mask above includes 16, so the whole layout is
            // reapplied; both includes are invalidated as well.
            dirtyFlags = 16;
        }
        playbackControls.invalidateAll();
        playerView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding or either included binding still has work queued.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (playbackControls.hasPendingBindings()) {
            return true;
        }
        if (playerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 58 is the only variable id this binding accepts.
        if (58 == variableId) {
            setViewmodel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewmodel(@Nullable SearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 8 triggers both the keyword read and the editor-listener rewiring on the next
            // pass.
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 map to bits 1, 2 and 4. Returning true asks the framework to
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((PlaybackControlsBinding) object, fieldId);
            case 1:
                return onChangeViewModelSubmittedKeyword((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeMiniPlayerPadding((PlayerViewModelBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(PlaybackControlsBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubmittedKeyword(MutableLiveData<String> ViewModelSubmittedKeyword, int fieldId) {
        // Field id 0 is the whole-value change that a LiveData observer reports.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMiniPlayerPadding(PlayerViewModelBinding MiniPlayerPadding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included bindings need the same owner to observe their own LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        playbackControls.setLifecycleOwner(lifecycleOwner);
        playerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        SearchViewModel viewModel = this.viewModel;
        // A click with no view model set is ignored.
        boolean viewModelJavaLangObjectNull = (viewModel) != null;
        if (viewModelJavaLangObjectNull) {
            // viewModel.searchClickEvent
            MutableLiveData<Event<kotlin.Unit>> viewModelSearchClickEvent = (MutableLiveData<Event<kotlin.Unit>>) viewModel.getSearchClick();
            // A new Event is created on every click, so two clicks in a row post two distinct
            // values.
            Event<kotlin.Unit> clickEvent = new Event<>(kotlin.Unit.INSTANCE);
            viewModelSearchClickEvent.setValue(clickEvent);
        }
    }

    /**
     * Holds the view model in a plain field that executeBindings updates. value must be set before
     * an editor action reaches onEditorAction.
     */
    public static final class SearchEditorActionListener implements TextView.OnEditorActionListener {
        public SearchViewModel value;

        @Override
        public final boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
            // localize variables for thread safety
            SearchViewModel viewModel = value;
            // only editor actions on an actual view are forwarded to the view model
            if (arg0 != null) {
                ((MutableLiveData<Event<kotlin.Triple<View, Integer, KeyEvent>>>) viewModel.getKeyEvent()).setValue(new Event<>(new kotlin.Triple<>(arg0, arg1, arg2)));
            }
            // Returning false leaves the editor action unconsumed, so the TextView still runs its
            // default handling.
            return false;
        }
    }

    /**
     * An inner class, so it can read searchInput and the current viewModel of the enclosing
     * binding at each change.
     */
    public class SearchTextInverseListener implements InverseBindingListener {

        @Override
        public final void onChange() {
            // Inverse of viewModel.submittedKeyword
            String viewModelSubmittedKeywordCallbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
            // localize variables for thread safety
            SearchViewModel viewModel = SearchFragmentBinding.this.viewModel;
            // With no view model, or no keyword LiveData, the typed text is dropped.
            boolean viewModelJavaLangObjectNull = (viewModel) != null;
            if (viewModelJavaLangObjectNull) {
                // viewModel.submittedKeyword
                MutableLiveData<String> viewModelSubmittedKeyword1 = viewModel.getSubmittedKeyword();

                boolean viewModelSubmittedKeywordJavaLangObjectNull = (viewModelSubmittedKeyword1) != null;
                if (viewModelSubmittedKeywordJavaLangObjectNull) {
                    viewModelSubmittedKeyword1.setValue(viewModelSubmittedKeywordCallbackArg_0);
                }
            }
        }
    }

    /**
     * Returns the view model last given to setViewmodel, or null.
     */
    @Nullable
    public SearchViewModel getViewmodel() {
        return viewModel;
    }
}

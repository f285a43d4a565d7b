/*
 * Binds a bar of two buttons for the playing list. The left button turns the selected entries into
 * a list of ItemMusic and posts it through one LiveData, and the right button posts the selected
 * list unchanged through another. Both click listeners are cached objects whose value field is
 * pointed at the current PlayingListEditButtonsViewModel on each rebind, so a bind creates no new
 * listener. A touch listener on the root layout reports every touch as handled. Setting the view
 * model marks bit 1 and requests a rebind that rewires both buttons.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import binding.ViewBindings;
import callback.BindingTouchListener;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemMusic;
import jp.alvono.recmusic.ui.viewmodel.PlayingListEditButtonsViewModel;

public final class LayoutPlayingListTwoButtonsBinding extends PlayingListEditButtonsBinding implements BindingTouchListener.TouchCallback {

    @Nullable
    public static final SparseIntArray viewIndexMap;
    @NonNull
    public final ConstraintLayout touchLayout;
    @Nullable
    public final BindingTouchListener touchListener;
    // Flag bits: 1 = view model, 2 = full rebind
    public long dirtyFlags;
    public LayoutPlayingListTwoButtonsBinding.PlayAllClickListener playListener;
    public LayoutPlayingListTwoButtonsBinding.AddToPlaylistClickListener addListener;

    static {
        // Four views without binding expressions get slots 3 to 6 of the 7 passed to mapBindings.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.image_delete, 3);
        viewIndexMap.put(R.id.text_delete, 4);
        viewIndexMap.put(R.id.image_playlist_add, 5);
        viewIndexMap.put(R.id.text_playlist_add, 6);
    }

    public LayoutPlayingListTwoButtonsBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 7, (androidx.databinding.ViewDataBinding.IncludedLayouts)null, viewIndexMap));
    }

    private LayoutPlayingListTwoButtonsBinding(View view, DataBindingComponent component, Object[] bindings) {
        // Slot 2 becomes leftButtons and slot 1 rightButtons; both are ConstraintLayouts used as
        // tap areas.
        super(component, view, (ConstraintLayout)bindings[2], (ConstraintLayout)bindings[1]);
        this.dirtyFlags = -1L;
        this.leftButtons.setTag((Object)null);
        this.rightButtons.setTag((Object)null);
        this.touchLayout = (ConstraintLayout)bindings[0];
        this.touchLayout.setTag((Object)null);
        this.setRootTag(view);
        // Touch callback id 1 routes touches on the root layout to _internalCallbackOnTouch.
        this.touchListener = new BindingTouchListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Only variable id 57 is accepted, as the buttons view model; any other id returns false.
        if(57 != variableId) {
            handled = false;
        } else {
            this.setButtonsViewModel((PlayingListEditButtonsViewModel)variable);
        }

        return handled;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setButtonsViewModel(@Nullable PlayingListEditButtonsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LayoutPlayingListTwoButtonsBinding.AddToPlaylistClickListener addClick = null;
        LayoutPlayingListTwoButtonsBinding.PlayAllClickListener playClick = null;
        PlayingListEditButtonsViewModel viewModel = this.viewModel;
        // Mask 3 is the view model bit plus the full-rebind bit; with a null view model both
        // listeners stay null and the buttons are wired with null.
        if((flags & 3L) != 0L && viewModel != null) {
            // Each listener is created once and reused; only its value changes, so binding a new
            // view model retargets the same listener object.
            LayoutPlayingListTwoButtonsBinding.PlayAllClickListener cachedPlay = this.playListener;
            playClick = cachedPlay;
            if(cachedPlay == null) {
                playClick = new LayoutPlayingListTwoButtonsBinding.PlayAllClickListener();
                this.playListener = playClick;
            }

            playClick.value = viewModel;
            LayoutPlayingListTwoButtonsBinding.AddToPlaylistClickListener cachedAdd = this.addListener;
            addClick = cachedAdd;
            if(cachedAdd == null) {
                addClick = new LayoutPlayingListTwoButtonsBinding.AddToPlaylistClickListener();
                this.addListener = addClick;
            }

            addClick.value = viewModel;
        }

        if((flags & 3L) != 0L) {
            ViewBindings.setOnClick(this.leftButtons, playClick);
            ViewBindings.setOnClick(this.rightButtons, addClick);
        }

        // The touch listener needs no data, so it is set only when the full-rebind bit 2 is
        // present.
        if((flags & 2L) != 0L) {
            this.touchLayout.setOnTouchListener(this.touchListener);
        }

    }

    @Override
    public final boolean _internalCallbackOnTouch() {
        return true;
    }

    /**
     * Posts the selected playing list, read from getPlayingList at click time, through
     * getEditResult; a null list posts nothing. value is assigned in executeBindings before this
     * listener is attached to a button.
     */
    public static final class AddToPlaylistClickListener implements View.OnClickListener {
        public PlayingListEditButtonsViewModel value;

        @Override
        public final void onClick(View view) {
            PlayingListEditButtonsViewModel viewModel = this.value;
            List selected = (List) viewModel.getPlayingList().getValue();
            if(selected != null) {
                ((MutableLiveData) viewModel.getEditResult()).setValue(new Event<>(selected));
            }
        }
    }

    /**
     * Reads the selected list at click time and posts only its music items through
     * getRemoveResult; a null list posts nothing.
     */
    public static final class PlayAllClickListener implements View.OnClickListener {
        public PlayingListEditButtonsViewModel value;

        @Override
        public final void onClick(View view) {
            PlayingListEditButtonsViewModel viewModel = this.value;
            Iterable selected = (List) viewModel.getPlayingList().getValue();
            if(selected != null) {
                MutableLiveData playAllEvent = (MutableLiveData) viewModel.getRemoveResult();
                // Each selected entry carries its ItemMusic as the second value
                ArrayList musics = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selected, 10));
                for(kotlin.Pair entry : (Iterable<kotlin.Pair>) selected) {
                    musics.add((ItemMusic) entry.getSecond());
                }
                playAllEvent.setValue(new Event<>(musics));
            }
        }
    }
}

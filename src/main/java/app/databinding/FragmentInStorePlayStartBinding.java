/*
 * Binds the in-store playback start screen to its view model. The title hides once starting
 * succeeds, and the footer label is enabled only then. Three clickable labels route their clicks
 * by id into onClick and on to the view model. The start-result LiveData and setViewModel only set
 * dirtyFlags bits and request a rebind. executeBindings takes and clears the bits, refreshes
 * visibility and enabled state, and attaches the click listeners only on a full rebind; clicks
 * read the view model when they happen, so with none set they do nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import binding.ViewBindings;
import callback.ClickCallback;
import app.event.Event;
import java.util.Iterator;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.InStorePlayStartViewModel;
import app.usecase.ShopUseCase;
import app.viewmodel2.InStoreStartUseJob;

public final class FragmentInStorePlayStartBinding extends InStorePlayStartBinding implements ClickCallback.ClickHandler {
    @Nullable
    public static final SparseIntArray viewIdMap;
    @Nullable
    public final ClickCallback clearListener;
    @Nullable
    public final ClickCallback startListener;
    @Nullable
    public final ClickCallback stateListener;
    /**
     * Bit 0x1 is the start-result LiveData, 0x2 the view model and 0x4 a full rebind; mask 0x7
     * covers all three.
     */
    public long dirtyFlags = -1L;

    static {
        // Views with ids but no binding tag, found by id and placed in slots 5 to 8 of the
        // nine-slot array.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.image_view, 5);
        viewIdMap.put(R.id.text_title, 6);
        viewIdMap.put(R.id.text_explanation, 7);
        viewIdMap.put(R.id.text_link, 8);
    }

    public FragmentInStorePlayStartBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 9, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private FragmentInStorePlayStartBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[4], (TextView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.playTitle.setTag((Object) null);
        this.playSubtitle.setTag((Object) null);
        this.startLabel.setTag((Object) null);
        this.footerLabel.setTag((Object) null);
        this.setRootTag(root);
        // Callback ids route to onClick. Id 1 is attached to playSubtitle, id 2 to footerLabel
        // and id 3 to startLabel.
        this.stateListener = new ClickCallback((ClickCallback.ClickHandler) this, 2);
        // All three callbacks share this binding as their handler; only the id differs.
        this.clearListener = new ClickCallback((ClickCallback.ClickHandler) this, 3);
        this.startListener = new ClickCallback((ClickCallback.ClickHandler) this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(int what, View data) {
        switch (what) {
            case 1:
                InStorePlayStartViewModel viewmodel1 = this.viewModel;
                if (viewmodel1 != null) {
                    viewmodel1.goHomeEvent.setValue(new Event<>(kotlin.Unit.INSTANCE));
                }
                break;
            case 2:
                InStorePlayStartViewModel viewmodel2 = this.viewModel;
                if (viewmodel2 != null) {
                    // Resets the player, tells each registered state listener in list order, then
                    // launches InStoreStartUseJob in viewModelScope, which cancels it when the
                    // view model is cleared. The empty context adds nothing to the scope's own.
                    viewmodel2.getShopUseCase().getPlayerService().resetState();
                    Iterator<ShopUseCase.StateChangeListener> iterator = viewmodel2.getShopUseCase().stateChangeListeners.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onStateChanged();
                    }
                    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewmodel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new InStoreStartUseJob(viewmodel2, null));
                }
                break;
            case 3:
                InStorePlayStartViewModel viewmodel3 = this.viewModel;
                if (viewmodel3 != null) {
                    viewmodel3.showShopListEvent.setValue(new Event<>(kotlin.Unit.INSTANCE));
                }
        }
    }

    @Override
    public final void setViewModel(@Nullable InStorePlayStartViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Example: a new view model sets 0x2. On the next pass 0x7 matches, so the
            // start-result LiveData is re-read and re-registered, but 0x4 does not, so the click
            // listeners are left as they are.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags = 0L;
        // Copying and clearing under the lock means a change that arrives mid-pass sets fresh bits
        // and triggers another pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        InStorePlayStartViewModel viewModel = this.viewModel;
        boolean started = false;
        int titleVisibility = View.VISIBLE;
        if ((flags & 7L) != 0L) {
            LiveData livedata = null;
            if (viewModel != null) {
                livedata = viewModel.getStartResult();
            }

            // Registers the LiveData as local field 0 in place of any earlier one, so its changes
            // come back as bit 0x1; null unregisters.
            this.updateLiveDataRegistration(0, (LiveData<?>) livedata);
            // A missing LiveData or a null value unboxes to false, leaving the title visible and
            // the footer disabled.
            boolean startResult = ViewDataBinding.safeUnbox(livedata != null ? (Boolean) livedata.getValue() : null);
            if ((flags & 7L) != 0L) {
                flags |= startResult ? 16L : 8L;
            }

            started = startResult;
            titleVisibility = startResult ? View.GONE : View.VISIBLE;
        }

        if ((flags & 7L) != 0L) {
            this.playTitle.setVisibility(titleVisibility);
            // The footer carries the state-reset click (id 2), so it can only be pressed after a
            // successful start.
            this.footerLabel.setEnabled(started);
        }

        // Bit 0x4 is only set on a full rebind, so the click listeners are attached once.
        if ((flags & 4L) != 0L) {
            ViewBindings.setOnClick(this.playSubtitle, this.startListener);
            ViewBindings.setOnClick(this.startLabel, this.clearListener);
            ViewBindings.setOnClick(this.footerLabel, this.stateListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets rather than ORs; 0x4 lies inside both masks tested, so the next pass refreshes
            // everything.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the start-result LiveData; its value change sets 0x1 and returns true
        // to schedule a rebind.
        switch (localFieldId) {
            case 0:
                LiveData liveevent = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }

                    return true;
                }

                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean changedVariable = false;
        // Any other id returns false and changes nothing; a non-matching object type fails the
        // cast.
        if (57 == variableId) {
            this.setViewModel((InStorePlayStartViewModel) variable);
            changedVariable = true;
        }

        return changedVariable;
    }

    @Nullable
    public InStorePlayStartViewModel getViewModel() {
        return viewModel;
    }
}

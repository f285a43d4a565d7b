/*
 * Binds a select-all header to a HeaderSelectAllViewModel. The model's selectAll LiveData controls
 * whether `selectAllIcon` and `contentLayout` are visible, and a click on `rootLayout` toggles
 * that value. `setViewModel` stores the model and sets bit 2, a change in the observed LiveData
 * sets bit 1 through `onFieldChange`, and `invalidateAll` sets bit 4. `executeBindings`
 * re-registers the observer, reads the current value, and reapplies visibility and, when needed,
 * the click handler. `SelectAllClickHandler` flips the stored value, then posts an Event with the
 * new state to selectAllEvent, so event observers see the flipped value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.ViewBindings;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.HeaderSelectAllViewModel;

public final class HeaderSelectAllBinding2 extends HeaderSelectAllBinding {

    @Nullable
    public static final SparseIntArray viewIds;

    /**
     * Starts with every bit set, so the first pass reads the model, registers the observer and
     * wires the click handler.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * One handler instance is reused across rebinds. It is created lazily the first time a
     * non-null model is bound, then repointed at each new model.
     */
    public SelectAllClickHandler clickHandler;

    static {
        // guideline_start, guideline_end and text occupy slots 3 to 5 and receive no bindings.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.guideline_start, 3);
        viewIds.put(R.id.guideline_end, 4);
        viewIds.put(androidx.media.R.id.text, 5);
    }

    public HeaderSelectAllBinding2(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    // Receives the mapped views so they can be handed to the superclass constructor.
    private HeaderSelectAllBinding2(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 2 becomes `selectAllIcon`, and slots 0 and 1 are the root and content layouts kept
        // in this class.
        super(bindingComponent, view, (ImageView) bindings[2]);
        super.selectAllIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onFieldChangeViewModelSelectAll(LiveData<Boolean> ViewModelSelectAll, int fieldId) {
        // Only field id 0 of the selectAll LiveData sets bit 1; this bit changes visibility but
        // does not rewire the click handler.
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
        int selectAllIconVISIBLE = View.VISIBLE;
        HeaderSelectAllViewModel viewModel = null;
        int contentLayoutVISIBLE = View.VISIBLE;
        LiveData<Boolean> viewModelSelectAll = null;
        Boolean viewModelSelectAllGet = null;
        boolean viewModelSelectAllGetJavaLangBooleanUnboxed = false;
        synchronized (this) {
            dirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0;
        }
        viewModel = super.viewModel;
        SelectAllClickHandler clickHandler = null;
        if ((dirtyFlagsLocal & 0x7L) != 0) {

            if ((dirtyFlagsLocal & 0x6L) != 0) {
                // The handler is only built when a model exists. With a null model, `clickHandler`
                // stays null and null is passed to setOnClick.
                if (((dirtyFlagsLocal & 0x6L) != 0) && (viewModel != null)) {


                    clickHandler = this.clickHandler;
                    if (clickHandler == null) {
                        clickHandler = new SelectAllClickHandler();
                        this.clickHandler = clickHandler;
                    }
                    // Points the shared handler at the current model so that clicks act on the
                    // model bound most recently.
                    clickHandler.value = viewModel;
                }
            }


            if ((dirtyFlagsLocal & 0x7L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.selectAll
                    viewModelSelectAll = viewModel.getSelectAll();
                }
                // Registration slot 0 must match case 0 in `onFieldChange`. Passing null when
                // there is no model drops the earlier observation.
                updateLiveDataRegistration(0, viewModelSelectAll);


                if (viewModelSelectAll != null) {
                    // read ViewModel.selectAll.getValue()
                    viewModelSelectAllGet = viewModelSelectAll.getValue();
                }
                // A null model or a null value unboxes to false.
                viewModelSelectAllGetJavaLangBooleanUnboxed = ViewDataBinding.safeUnbox(viewModelSelectAllGet);
                if ((dirtyFlagsLocal & 0x7L) != 0) {
                    if (viewModelSelectAllGetJavaLangBooleanUnboxed) {
                        dirtyFlagsLocal |= 0x10L;
                        dirtyFlagsLocal |= 0x40L;
                    } else {
                        dirtyFlagsLocal |= 0x8L;
                        dirtyFlagsLocal |= 0x20L;
                    }
                }
                // read ViewModel.selectAll.getValue() ? VISIBLE : INVISIBLE
                selectAllIconVISIBLE = ((dirtyFlagsLocal & (0x7L)) != 0) ? (viewModelSelectAllGetJavaLangBooleanUnboxed ? (View.VISIBLE) : (View.INVISIBLE)) : (View.VISIBLE);
                // read ViewModel.selectAll.getValue() ? VISIBLE : GONE
                contentLayoutVISIBLE = ((dirtyFlagsLocal & (0x7L)) != 0) ? (viewModelSelectAllGetJavaLangBooleanUnboxed ? (View.VISIBLE) : (View.GONE)) : (View.GONE);
            }
        }

        if ((dirtyFlagsLocal & 0x7L) != 0) {
            super.selectAllIcon.setVisibility(selectAllIconVISIBLE);
            this.contentLayout.setVisibility(contentLayoutVISIBLE);
        }
        // The click handler is rewired only for a model change or a full invalidation (mask 0x6),
        // not when the observed value alone changes.
        if ((dirtyFlagsLocal & 0x6L) != 0) {
            ViewBindings.setOnClick(this.rootLayout, clickHandler);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is inside both masks, so a full invalidation refreshes visibility and the
            // click wiring.
            mDirtyFlags = 0x4;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldChangeViewModelSelectAll((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 57 is the only accepted variable; any other id returns false.
        if (57 == variableId) {
            setViewModel((HeaderSelectAllViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable HeaderSelectAllViewModel ViewModel) {
        super.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        // Uses the same id that `setVariable` maps to this setter.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    public static final class SelectAllClickHandler implements View.OnClickListener {
        /**
         * Set only in `executeBindings` when a model is present.
         */
        public HeaderSelectAllViewModel value;

        // Toggles the select-all state and publishes the new state as an event.
        @Override
        public final void onClick(View view) {
            HeaderSelectAllViewModel value = this.value;
            // Dereferences `value` without a check, so it relies on the handler being attached
            // only after a model was assigned.
            MutableLiveData<Boolean> selectAll = value.getSelectAll();
            Boolean current = selectAll.getValue();
            // A null current value is read as false, so the first click on an unset state stores
            // true.
            selectAll.setValue(!(current == null ? Boolean.FALSE : current));
            Boolean updated;
            // Reads the value just set back from the LiveData, treating null as false, and wraps
            // it in an Event.
            value.getSelectAllEvent().setValue(new Event<>((updated = value.getSelectAll().getValue()) == null ? Boolean.FALSE : updated));
        }
    }
}

/*
 * Binds a player toolbar, with left and right image buttons and a centre label, to a title-header
 * view model. Three ObservableFields (left icon, title, right icon), a visibility LiveData and the
 * view model itself each own a bit in dirtyFlags. Their change callbacks and setViewModel set bits
 * and request a rebind. executeBindings takes and clears the bits and refreshes only the views
 * they cover. Both buttons share one click listener that hands the clicked view to the view model,
 * while a label click posts a one-shot event, clickable per the LiveData.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import binding.ImageButtonBindings;
import binding.ViewBindings;
import app.event.Event;
import app.viewmodel2.TitleHeaderViewModel;

public final class ToolbarPlayerBinding extends PlayerControlsBinding {
    /**
     * Both listeners are created lazily on the first pass that has a view model and reused
     * afterwards; each pass only swaps their value.
     */
    public ToolbarPlayerBinding.PlayClickListener playListener;
    public ToolbarPlayerBinding.EventClickListener eventListener;
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 are local fields 0 to 3 (left icon, visible LiveData, title,
     * right icon), 0x10 is the view model and 0x20 a full rebind. Each mask in executeBindings is
     * one source bit plus 0x30, or 0x30 alone for the buttons.
     */
    public long dirtyFlags = -1L;

    public ToolbarPlayerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots, all found by binding tag: toolbar root at 0, the buttons at 1 and 3, the
        // label at 2.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private ToolbarPlayerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[1], (ImageButton) bindings[3], (TextView) bindings[2]);
        this.buttonOne.setTag((Object) null);
        this.buttonTwo.setTag((Object) null);
        ((Toolbar) bindings[0]).setTag((Object) null);
        this.labelText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable TitleHeaderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Example: a new view model sets 0x10, so 0x3F, 0x32, 0x30, 0x31, 0x34 and 0x38 all
            // match, and every observable is re-registered and re-read and every view updated.
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags = 0L;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits and triggers another pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TitleHeaderViewModel viewModel = this.viewModel;
        ToolbarPlayerBinding.EventClickListener eventlistener = null;
        ToolbarPlayerBinding.PlayClickListener playclicklistener = null;
        int leftIconResId = 0;
        boolean clickable = false;
        int rightButtonVisibility = View.VISIBLE;
        String title = null;
        int rightIconResId = 0;
        if ((flags & 63L) != 0L) {
            if ((flags & 50L) != 0L) {
                LiveData livedata = null;
                if (viewModel != null) {
                    eventlistener = this.eventListener;
                    if (eventlistener == null) {
                        eventlistener = new ToolbarPlayerBinding.EventClickListener();
                        this.eventListener = eventlistener;
                    }

                    eventlistener.value = viewModel;
                    livedata = viewModel.getVisibleLiveData();
                }

                // Registers the visible LiveData as local field 1 in place of any earlier one, so
                // its changes come back as bit 0x2; null unregisters.
                this.updateLiveDataRegistration(1, livedata);
                // A missing LiveData or a null value unboxes to false, leaving the label
                // unclickable.
                clickable = ViewDataBinding.safeUnbox(livedata != null ? (Boolean) livedata.getValue() : null);
            }

            if ((flags & 48L) != 0L) {
                boolean hasRightIcon = false;
                if (viewModel != null) {
                    playclicklistener = this.playListener;
                    if (playclicklistener == null) {
                        playclicklistener = new ToolbarPlayerBinding.PlayClickListener();
                        this.playListener = playclicklistener;
                    }

                    playclicklistener.value = viewModel;
                    // With no view model, hasRightIcon stays false and the right button is made invisible.
                    hasRightIcon = viewModel.getHasRightIcon();
                }

                if ((flags & 48L) != 0L) {
                    flags |= hasRightIcon ? 128L : 64L;
                }

                // The right button is hidden but keeps its space when there is no icon.
                rightButtonVisibility = hasRightIcon ? View.VISIBLE : View.INVISIBLE;
            }

            if ((flags & 49L) != 0L) {
                ObservableField obsfield = null;
                if (viewModel != null) {
                    obsfield = viewModel.getLeftIconRes();
                }

                // Registered as local field 0, so a later set() on this field comes back through
                // onFieldChange as bit 0x1.
                this.updateRegistration(0, obsfield);
                // A missing field or a null value gives resource id 0.
                leftIconResId = ViewDataBinding.safeUnbox(obsfield != null ? (Integer) obsfield.get() : null);
            }

            if ((flags & 52L) != 0L) {
                ObservableField obsfield1 = null;
                if (viewModel != null) {
                    obsfield1 = viewModel.getTitle();
                }

                this.updateRegistration(2, obsfield1);
                title = obsfield1 != null ? (String) obsfield1.get() : null;
            }

            if ((flags & 56L) != 0L) {
                ObservableField obsfield2 = null;
                if (viewModel != null) {
                    obsfield2 = viewModel.getRightIconRes();
                }

                this.updateRegistration(3, obsfield2);
                rightIconResId = ViewDataBinding.safeUnbox(obsfield2 != null ? (Integer) obsfield2.get() : null);
            }
        }

        if ((flags & 48L) != 0L) {
            // Both buttons get the same listener, which passes the clicked view to the view
            // model's onClick.
            ViewBindings.setOnClick(this.buttonOne, playclicklistener);
            ViewBindings.setOnClick(this.buttonTwo, playclicklistener);
            this.buttonTwo.setVisibility(rightButtonVisibility);
        }

        if ((flags & 49L) != 0L) {
            ImageButtonBindings.setImageSrc(this.buttonOne, leftIconResId);
        }

        if ((flags & 56L) != 0L) {
            ImageButtonBindings.setImageSrc(this.buttonTwo, rightIconResId);
        }

        // Example: the title field is set, so bit 0x4 arrives alone. Only 0x3F and 0x34 match, so
        // just the title is re-read and the label text set; icons and listeners are untouched.
        if ((flags & 52L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, title);
        }

        if ((flags & 50L) != 0L) {
            // Sets the listener and the clickable flag together; with no view model the listener
            // is null and clickable is false.
            ViewBindingAdapter.setOnClick(this.labelText, eventlistener, clickable);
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
            // Replaces pending bits with 0x20, which every mask in executeBindings contains.
            this.dirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 3 map to bits 0x1 to 0x8; only a whole-value change (field id 0) marks
        // the binding dirty and returns true.
        switch (localFieldId) {
            case 0:
                ObservableField storeEvent2 = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }

                    return true;
                }

                return false;
            case 1:
                LiveData storeEvent1 = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }

                    return true;
                }

                return false;
            case 2:
                storeEvent2 = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }

                    return true;
                }

                return false;
            case 3:
                storeEvent2 = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 8L;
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
        if (57 == variableId) {
            this.setViewModel((TitleHeaderViewModel) variable);
            changedVariable = true;
        }

        return changedVariable;
    }

    public static final class PlayClickListener implements View.OnClickListener {
        public TitleHeaderViewModel value;

        @Override
        public final void onClick(View view) {
            // Forwards the clicked view, so one handler serves both buttons.
            this.value.onClick(view);
        }
    }

    /**
     * Casts the exposed LiveData to MutableLiveData to set it; each click wraps Unit in a new
     * Event, so every click notifies observers.
     */
    public static final class EventClickListener implements View.OnClickListener {
        public TitleHeaderViewModel value;

        @Override
        public final void onClick(View view) {
            ((MutableLiveData<Event<kotlin.Unit>>) this.value.getThirdClickLiveData()).setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }

    @Nullable
    public TitleHeaderViewModel getViewModel() {
        return viewModel;
    }
}

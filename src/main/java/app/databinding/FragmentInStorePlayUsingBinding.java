/*
 * Wires four tappable views on a screen to four one-shot events on its view model, with no
 * displayed data bound. The constructor creates ClickCallback objects numbered 1 to 4, and the
 * first full pass attaches them to the views. onClick maps each number to one LiveData on the view
 * model, read at tap time. Setting the view model only marks a dirty bit, since no binding reads
 * it.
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

import callback.ClickCallback;
import kotlin.Unit;
import androidx.lifecycle.MutableLiveData;
import app.event.Event;
import binding.ViewBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.InStorePlayUsingViewModel;

public final class FragmentInStorePlayUsingBinding extends InStorePlayUsingBinding implements ClickCallback.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots and no includes: slot 0 is the root, slots 1 to 4 are the tagged clickable
        // views cast in the constructor, and slots 5 to 8 come from this id table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_shop, 5);
        sViewsWithIds.put(R.id.text_using, 6);
        sViewsWithIds.put(R.id.text_notes_link, 7);
        sViewsWithIds.put(R.id.text_contract_link, 8);
    }
    public long mDirtyFlags = -1L;
    // OnClickListener
    @Nullable
    public final ClickCallback mCallback9;
    @Nullable
    public final ClickCallback mCallback11;
    @Nullable
    public final ClickCallback mCallback8;
    @Nullable
    public final ClickCallback mCallback10;

    public FragmentInStorePlayUsingBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private FragmentInStorePlayUsingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.usingText.setTag(null);
        setRootTag(root);
        // Each number is the source id onClick switches on; which view each callback is attached
        // to is decided in executeBindings, not by the field name.
        mCallback9 = new ClickCallback(this, 2);
        mCallback11 = new ClickCallback(this, 3);
        mCallback8 = new ClickCallback(this, 1);
        mCallback10 = new ClickCallback(this, 4);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-pass bit that attaches the click listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
    // 57 is the id setViewModel reports; any other id returns false.
    if (57 == variableId) {
        setViewModel((InStorePlayUsingViewModel) variable);
    }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable InStorePlayUsingViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x1, so this call changes no view; the handlers
            // use the new view model the next time they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full pass attaches listeners, because the callbacks are final and mVm is read at
        // tap time.
        if ((dirtyFlags & 0x2L) != 0) {
            // Trace: mboundView1 goes through mCallback10, id 4, to the open event; mboundView2,
            // id 2, to check; mboundView3, id 1, to using; usingText, id 3, to result.
            ViewBindings.setOnClick(this.mboundView1, mCallback10);
            ViewBindings.setOnClick(this.mboundView2, mCallback9);
            ViewBindings.setOnClick(this.mboundView3, mCallback8);
            ViewBindings.setOnClick(this.usingText, mCallback11);
        }
    }
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Each getter's LiveData must be a MutableLiveData at run time, or the cast throws
        // ClassCastException; setValue delivers at once and belongs on the main thread, where taps
        // arrive.
        switch(sourceId) {
            case 4: {
                InStorePlayUsingViewModel vm = mVm;
                if (vm != null) {
                    ((MutableLiveData<Event<Unit>>) vm.getOpenEventView()).setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            }
            case 2: {
                InStorePlayUsingViewModel vm1 = mVm;
                if (vm1 != null) {
                    ((MutableLiveData<Event<Unit>>) vm1.getCheckEventView()).setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            }
            case 1: {
                InStorePlayUsingViewModel vm2 = mVm;
                if (vm2 != null) {
                    ((MutableLiveData<Event<Unit>>) vm2.getUsingEventView()).setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            }
            case 3: {
                InStorePlayUsingViewModel vm3 = mVm;
                if (vm3 != null) {
                    ((MutableLiveData<Event<Unit>>) vm3.getResultEventView()).setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}

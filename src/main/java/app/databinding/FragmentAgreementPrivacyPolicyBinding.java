/*
 * Binds the agreement screen's layout to an agreed flag and a view model. The flag sets whether
 * the submit button is enabled and the check box is checked, and the check box writes its state
 * back into the flag. Setters and field-change callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose bits are set. Taps reach onClick through numbered ClickCallback objects, each
 * posting an Event to a LiveData on the view model, and the included toolbar binding is
 * invalidated, queried and run along with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import callback.ChangeListener;
import callback.ClickCallback;
import kotlin.Unit;
import app.event.Event;
import binding.ViewBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.AgreementPrivacyPolicyViewModel;

public final class FragmentAgreementPrivacyPolicyBinding extends AgreementPrivacyPolicyBinding implements ClickCallback.ClickHandler, ChangeListener.BooleanCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots, one per bound view: slot 0 is the root ConstraintLayout, slots 1 to 5
        // are the tagged buttons and check box cast in the constructor, slot 6 is the included
        // toolbar, and slots 7 to 17 come from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The toolbar layout is included under slot 0, the root, and its binding lands in slot 6,
        // which the constructor passes on as toolbar.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_default"},
            new int[] {6},
            new int[] {R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 7);
        sViewsWithIds.put(R.id.layout_privacy_policy_info, 8);
        sViewsWithIds.put(R.id.text_privacy_policy_info, 9);
        sViewsWithIds.put(R.id.layout_tower_records_policy, 10);
        sViewsWithIds.put(R.id.text_tower_records_member, 11);
        sViewsWithIds.put(R.id.layout_alvono_policy, 12);
        sViewsWithIds.put(R.id.text_alvono_member, 13);
        sViewsWithIds.put(R.id.layout_alvono_application_privacy_policy, 14);
        sViewsWithIds.put(R.id.text_application_privacy_policy, 15);
        sViewsWithIds.put(R.id.layout_agreement, 16);
        sViewsWithIds.put(R.id.divider, 17);
    }
    // Writes the check box state back into the agreed field
    public InverseBindingListener agreeCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Writing to the field fires onChangeAgreed through the registration made in
            // setIsChecked, which sets bit 0x2, so the next pass updates the submit button from
            // the new value.
            boolean checked = FragmentAgreementPrivacyPolicyBinding.this.agreeCheckBox.isChecked();
            ObservableField<Boolean> androidCheckedcom1Agreed = FragmentAgreementPrivacyPolicyBinding.this.mAgreedFlag;
            if (androidCheckedcom1Agreed != null) {
                androidCheckedcom1Agreed.set(checked);
            }
        }
    };
    /**
     * Bits of what changed since the last pass, as listed in the table at the end; -1 marks
     * everything dirty until the constructor's invalidateAll replaces it with 0x8.
     */
    public long mDirtyFlags = -1L;
    // OnCheckedChangeListener
    @Nullable
    public final ChangeListener clickCallback6;
    // OnClickListener
    @Nullable
    public final ClickCallback clickCallback1;
    @Nullable
    public final ClickCallback clickCallback5;
    @Nullable
    public final ClickCallback clickCallback3;
    @Nullable
    public final ClickCallback clickCallback2;

    public FragmentAgreementPrivacyPolicyBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree and fills the 18-slot array from view tags, the include
        // table and the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentAgreementPrivacyPolicyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[5]
            , (AppCompatCheckBox) bindings[4]
            , (Button) bindings[3]
            , (Button) bindings[2]
            , (Button) bindings[1]
            , (PlaybackControlsBinding) bindings[6]
            );
        this.closeButton.setTag(null);
        this.agreeCheckBox.setTag(null);
        this.privacyButton.setTag(null);
        this.termsButton.setTag(null);
        this.submitButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Each number is the source id onClick switches on: 1 submit, 2 terms, 3 privacy, 5 close,
        // while 4 goes to the check box change listener.
        clickCallback6 = new ChangeListener(this, 4);
        clickCallback1 = new ClickCallback(this, 1);
        clickCallback5 = new ClickCallback(this, 5);
        clickCallback3 = new ClickCallback(this, 3);
        clickCallback2 = new ClickCallback(this, 2);
        // Called after the callbacks exist, because the first pass attaches them to the views
        // under bit 0x8.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-pass bit; every mask tested in executeBindings includes it.
            mDirtyFlags = 0x8L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
    // 22 is the id setIsChecked reports with notifyPropertyChanged and 57 the one setVm reports;
    // any other id returns false so the caller knows this layout has no such variable.
    if (22 == variableId) {
        setIsChecked((ObservableField<Boolean>) variable);
    }
    else if (57 == variableId) {
        setVm((AgreementPrivacyPolicyViewModel) variable);
    }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setIsChecked(@Nullable ObservableField<Boolean> Agreed) {
        // Registering under local id 1 makes changes to this field arrive at onFieldChange with
        // localFieldId 1; a new field replaces the earlier registration in that slot, and null
        // only drops it.
        updateRegistration(1, Agreed);
        this.mAgreedFlag = Agreed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public final void setVm(@Nullable AgreementPrivacyPolicyViewModel Vm) {
        // The view model is not observed. Its dirty bit 0x4 is read by no binding, because the
        // handlers fetch mViewModel when they fire.
        this.mViewModel = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the toolbar and 1 the agreed field; returning false tells the caller
        // nothing here needs rebinding.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((PlaybackControlsBinding) object, fieldId);
            case 1 :
                return onChangeAgreed((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(PlaybackControlsBinding Toolbar, int fieldId) {
        // Field id 0 stands for a change to the whole object; changes to single properties are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgreed(ObservableField<Boolean> Agreed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change made while this pass runs
            // sets fresh bits and is handled by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Boolean> agreed = mAgreedFlag;
        boolean androidxDatabindingViewDataBindingSafeUnboxmAgreed = false;

        // 0xa is bit 0x2 or the full-pass bit 0x8; setIsChecked alone leaves 0x2, and 0x2 & 0xa is
        // non-zero, so the box and button are refreshed.
        if ((dirtyFlags & 0xaL) != 0) {
                // A null field or a null value unboxes to false, leaving the submit button disabled
                // and the box unchecked.
                androidxDatabindingViewDataBindingSafeUnboxmAgreed = ViewDataBinding.safeUnbox(agreed != null ? agreed.get() : null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.submitButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxmAgreed);
            // The adapter calls setChecked only when the state differs, so echoing a value that
            // came from the check box does not loop back into the inverse listener.
            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, androidxDatabindingViewDataBindingSafeUnboxmAgreed);
        }
        // Listeners are attached only on a full pass; the callback objects are final and never
        // need to be attached again.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindings.setOnClick(this.closeButton, clickCallback5);
            CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, clickCallback6, agreeCheckBoxandroidCheckedAttrChanged);
            ViewBindings.setOnClick(this.privacyButton, clickCallback3);
            ViewBindings.setOnClick(this.termsButton, clickCallback2);
            ViewBindings.setOnClick(this.submitButton, clickCallback1);
        }
        executeBindingsOn(toolbar);
    }
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Every case reads mViewModel at tap time and does nothing when none is set; each tap
        // posts a new Event object wrapping Unit.
        switch (sourceId) {
            case 1: {
                AgreementPrivacyPolicyViewModel vm = mViewModel;
                if (vm != null) {
                    vm.getSubmitEvent().setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            }
            case 2: {
                AgreementPrivacyPolicyViewModel vm = mViewModel;
                if (vm != null) {
                    vm.getTermsServiceEvent().setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            }
            case 3: {
                AgreementPrivacyPolicyViewModel vm = mViewModel;
                if (vm != null) {
                    vm.getPrivacyPolicyEvent().setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            }
            case 5: {
                AgreementPrivacyPolicyViewModel vm = mViewModel;
                if (vm != null) {
                    vm.getCloseEvent().setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(boolean isChecked) {
        // A check sets isLoading to false and an uncheck sets it to true; with no view model the
        // change is dropped.
        AgreementPrivacyPolicyViewModel vm5 = mViewModel;
        if (vm5 != null) {
            vm5.isLoading().set(!isChecked);
        }
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): agreed
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Binds the terms-of-service agreement screen. An observable Boolean field sets whether the accept
 * button is enabled and whether the agreement check box is ticked, and the check box writes its
 * state back into that same field through an inverse listener. Setters and field-change callbacks
 * OR bits into dirtyFlags under a lock and request a rebind. executeBindings then snapshots and
 * clears those bits and updates only the views whose bits are set. Clicks come back through
 * onClick with the id their ClickCallback was built with and become new Event objects on the view
 * model, while the included toolbar binding is kept in step for invalidation, pending checks,
 * lifecycle owner and execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import binding.ViewBindings;
import callback.ChangeListener;
import callback.ClickCallback;
import kotlin.Unit;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.AgreementTermsOfServiceViewModel;

public final class AgreementTermsOfServiceBinding extends TermsAgreementBinding implements ChangeListener.BooleanCallback, ClickCallback.ClickHandler {

  @Nullable
  public static final IncludedLayouts INCLUDES = new IncludedLayouts(18);
  /**
   * Maps the ids of views that have no binding expressions to slots 7 to 17, so mapBindings places
   * them by id rather than by tag.
   */
  @Nullable
  public static final SparseIntArray SPARSE_VIEW_IDS;
  @Nullable
  public final ClickCallback agreeClickListener;
  @Nullable
  public final ClickCallback backClickListener;
  @Nullable
  public final ChangeListener tosInfoClickListener;
  /**
   * Inverse half of the two-way check box binding; it is installed together with the check box
   * listeners, and only on a full rebind.
   */
  public InverseBindingListener checkedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Writes the check box state back into the bound field
      boolean agreeCheckBoxIsChecked = agreeCheckBox.isChecked();
      androidx.databinding.ObservableField<Boolean> agreementCheckedGet = mAgreed;
      // With no agreed field bound, the tick lives only in the check box and is stored nowhere
      // else.
      boolean viewModelAgreementCheckedJavaLangObjectNull = (agreementCheckedGet) != (null);
      if (viewModelAgreementCheckedJavaLangObjectNull) {
        // Setting the field notifies the registration made in setAgreed, which marks bit 0x2 and
        // leads to a rebind that pushes the same value back;
        // CompoundButtonBindingAdapter.setChecked leaves the box alone when its state already
        // matches, so the round trip stops there.
        agreementCheckedGet.set(agreeCheckBoxIsChecked);
      }
    }
  };
  @Nullable
  public final ClickCallback privacyClickListener;
  @Nullable
  public final ClickCallback termsInfoClickListener;
  /**
   * Starts with every bit set until the constructor's invalidateAll leaves only 0x8. Bits: 0x1
   * toolbar binding changed, 0x2 agreed field, 0x4 view model, 0x8 full rebind.
   */
  public long dirtyFlags = -1;

  static {
    // Slot 0, the root, includes the toolbar_default layout, whose binding goes into slot 6; the
    // constructor passes that slot to the superclass as a ToolbarDefaultBinding.
    INCLUDES.setIncludes(0, new String[]{"toolbar_default"}, new int[]{6}, new int[]{R.layout.toolbar_default});
    SPARSE_VIEW_IDS = new SparseIntArray();
    SPARSE_VIEW_IDS.put(R.id.nestedScrollView, 7);
    SPARSE_VIEW_IDS.put(R.id.layout_terms_info, 8);
    SPARSE_VIEW_IDS.put(R.id.text_terms_of_service_info, 9);
    SPARSE_VIEW_IDS.put(R.id.layout_tower_records_terms, 10);
    SPARSE_VIEW_IDS.put(R.id.text_tower_records_member, 11);
    SPARSE_VIEW_IDS.put(R.id.layout_alvono_terms, 12);
    SPARSE_VIEW_IDS.put(R.id.text_alvono_member, 13);
    SPARSE_VIEW_IDS.put(R.id.layout_d_account_terms, 14);
    SPARSE_VIEW_IDS.put(R.id.text_d_account_member, 15);
    SPARSE_VIEW_IDS.put(R.id.layout_agreement, 16);
    SPARSE_VIEW_IDS.put(R.id.divider, 17);
  }

  public AgreementTermsOfServiceBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // mapBindings walks the inflated view tree once and returns the 18-slot array: slot 0 is the
    // root, 1 to 5 are tagged views, 6 is the include, and 7 to 17 are the id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, INCLUDES, SPARSE_VIEW_IDS));
  }

  private AgreementTermsOfServiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[5], (AppCompatCheckBox) bindings[4], (Button) bindings[3], (Button) bindings[2], (Button) bindings[1], (ToolbarDefaultBinding) bindings[6]);
    // The casts fail fast if the layout's view types differ; the views stay in locals because
    // nothing here updates them.
    TextView dAccountMember = (TextView) bindings[15];
    View divider = (View) bindings[17];
    ConstraintLayout layoutAgreement = (ConstraintLayout) bindings[16];
    ConstraintLayout layoutDAccountTerms = (ConstraintLayout) bindings[14];
    ConstraintLayout layoutAlvonoTerms = (ConstraintLayout) bindings[12];
    ConstraintLayout layoutTermsInfo = (ConstraintLayout) bindings[8];
    ConstraintLayout layoutTowerRecordsTerms = (ConstraintLayout) bindings[10];
    NestedScrollView nestedScrollView = (NestedScrollView) bindings[7];
    TextView alvonoMember = (TextView) bindings[13];
    TextView termsOfServiceInfo = (TextView) bindings[9];
    TextView towerRecordsMember = (TextView) bindings[11];
    // Clearing the tags removes the markers mapBindings used to find these views; setRootTag then
    // stores this binding on the root view.
    this.acceptButton.setTag(null);
    this.agreeCheckBox.setTag(null);
    this.declineButton.setTag(null);
    this.termsButton.setTag(null);
    this.privacyButton.setTag(null);
    ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    setContainedBinding(this.playbackControls);
    setRootTag(root);
    // listeners
    this.termsInfoClickListener = new ClickCallback(this, 3);
    this.agreeClickListener = new ClickCallback(this, 1);
    this.tosInfoClickListener = new ChangeListener(this, 4);
    this.privacyClickListener = new ClickCallback(this, 2);
    this.backClickListener = new ClickCallback(this, 5);
    // Marks a full rebind, so the first executeBindings installs the listeners and applies the
    // agreed value.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Flags are copied and cleared under the lock, so a change that arrives while binding sets
    // fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ObservableField<Boolean> viewModelLoading = mAgreed;
    // 0x2: agreed field changed, 0x8: full rebind
    if ((dirtyFlags & 0xaL) != 0) {
      // A null field or a null value unboxes to false. That leaves the accept button disabled and
      // the box unchecked.
      boolean viewModelLoadingGet = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.get() : null);
      // Example: a field holding Boolean.TRUE enables accept and ticks the box; after the user
      // unticks, the inverse listener stores false and the next pass disables accept.
      this.acceptButton.setEnabled(viewModelLoadingGet);
      CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, viewModelLoadingGet);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Listeners are installed only on a full rebind because the callback objects are final and
      // are fixed at construction.
      ViewBindings.setOnClick(this.acceptButton, this.agreeClickListener);
      CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, this.tosInfoClickListener, this.checkedListener);
      ViewBindings.setOnClick(this.declineButton, this.termsInfoClickListener);
      ViewBindings.setOnClick(this.termsButton, this.privacyClickListener);
      ViewBindings.setOnClick(this.privacyButton, this.backClickListener);
    }
    // Runs the included toolbar's pending bindings after this layout's own.
    executeBindingsOn(playbackControls);
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending if this layout has dirty bits or the included toolbar has work of its own.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (playbackControls.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment, not OR: any partial bits are replaced by 0x8, which both checks in
      // executeBindings include.
      dirtyFlags = 0x8L;
    }
    playbackControls.invalidateAll();
    requestRebind();
  }
  @Override
  public void onClick(int sourceId, View view) {
    // sourceId is the id given to the ClickCallback instances above
    AgreementTermsOfServiceViewModel viewModel = mViewModel;
    switch (sourceId) {
      case 1 :
        if (viewModel != null) {
          // A new Event object is created for every click rather than one being reused.
          viewModel.agreeEvent.setValue(new Event<>(Unit.INSTANCE));
        }
        break;
      case 2 :
        if (viewModel != null) {
          viewModel.privacyEvent.setValue(new Event<>(Unit.INSTANCE));
        }
        break;
      case 3 :
        if (viewModel != null) {
          viewModel.termsInfoEvent.setValue(new Event<>(Unit.INSTANCE));
        }
        break;
      case 5 :
        if (viewModel != null) {
          viewModel.backEvent.setValue(new Event<>(Unit.INSTANCE));
        }
        break;
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot a registration was made under: 0 is the toolbar binding and 1 is
    // the agreed field from setAgreed; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbarBinding((ToolbarDefaultBinding) object, fieldId);
      case 1 :
        return onChangeAgreed((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbarBinding(ToolbarDefaultBinding ToolbarBinding, int fieldId) {
    // fieldId 0 means the whole observed object changed; other field ids are left unhandled.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAgreed(ObservableField<Boolean> Agreed, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void _internalCallbackOnCheckedChanged(boolean agreementChecked) {
    AgreementTermsOfServiceViewModel viewModel = mViewModel;
    if (viewModel != null) {
      // Stores the inverse of the box: ticked gives notAgreed false, unticked gives true.
      viewModel.notAgreed.set(!agreementChecked);
    }
  }
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included toolbar gets the same owner, so any LiveData it observes follows the same
    // lifecycle.
    this.playbackControls.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 57 and 22 are the same ids the setters pass to notifyPropertyChanged; an unknown id returns
    // false and changes nothing.
    if (57 == variableId) {
      setViewModel((AgreementTermsOfServiceViewModel) variable);
    }
    else if (22 == variableId) {
      setAgreed((ObservableField<Boolean>) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setAgreed(@Nullable ObservableField<Boolean> Agreed) {
    // updateRegistration moves the change listener onto this field under local id 1, so later set
    // calls on it reach onChangeAgreed.
    updateRegistration(1, Agreed);
    this.mAgreed = Agreed;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable jp.alvono.recmusic.ui.viewmodel.AgreementTermsOfServiceViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // executeBindings tests no mask containing 0x4, so this bit alone changes no view; the new
      // view model is used when the next click or check change is handled.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }
}

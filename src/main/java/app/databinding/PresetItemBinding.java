/*
 * Binds one preset row, a label and an icon inside a clickable root layout, driven by three
 * LiveData values read from a PresetViewModel. executeBindings registers each LiveData in its own
 * observation slot. A later change then comes back through onFieldChange, sets one dirty bit, and
 * reruns only the view updates that depend on that value. The preset name sets the label text, the
 * first flag sets icon visibility and label color, and the second flag enables the row and its
 * click. onClick reads the current view model at click time and posts the preset as an Event.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import callback.ClickCallback;
import app.event.Event;
import kotlin.jvm.internal.Intrinsics;
import app.viewmodel2.PresetViewModel;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.Preset;

@SuppressWarnings("unchecked")
public final class PresetItemBinding extends HeaderTextBinding implements ClickCallback.ClickHandler {
  /**
   * Bits: 0x1 preset LiveData, 0x2 first flag, 0x4 second flag, 0x8 view model, 0x10 full
   * invalidate; all bits are set until the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Nullable
  public final ClickCallback callback;

  public PresetItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // There are no includes and no id-only views, so the three slots are just the root layout, the
    // label and the icon.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private PresetItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[2], (AppCompatTextView) bindings[1]);
    this.icon.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    // Built before invalidateAll so that the first executeBindings has a listener to attach to the
    // root layout.
    callback = new ClickCallback(this, 1);
    invalidateAll();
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
    synchronized(this) {
        // 0x10 marks every binding of this layout as dirty
        mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // The casts rely on executeBindings registering presetView in slot 0, firstFlagView in
            // slot 1 and secondFlagView in slot 2; a different object in a slot would throw
            // ClassCastException.
            return onChangePresetView((LiveData<Preset>) object, fieldId);
        case 1 :
            return onChangeFirstFlagView((LiveData<Boolean>) object, fieldId);
        case 2 :
            return onChangeSecondFlagView((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangePresetView(LiveData<Preset> PresetView, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFirstFlagView(LiveData<Boolean> FirstFlagView, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSecondFlagView(LiveData<Boolean> SecondFlagView, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (57 == variableId) {
      setViewModel((PresetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

    @Override
    public final void setViewModel(@Nullable PresetViewModel ViewModel) {
      this.viewModel = ViewModel;
      synchronized(this) {
        // Bit 0x8 is part of all three masks (0x19, 0x1a and 0x1c), so a new view model refreshes
        // every view and re-registers every LiveData.
        mDirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(57);
      super.requestRebind();
    }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        PresetViewModel viewModel = this.viewModel;
        boolean viewModelSecondFlagEnable = false;
        int viewModelFirstFlagVisible = View.VISIBLE;
        String viewModelPresetViewName = null;
        LiveData<Boolean> firstFlagViewView = null;
        int viewModelFirstFlagTextColor = 0;
        LiveData<Boolean> secondFlagViewView = null;
        Preset presetViewValue = null;
        Boolean firstFlagViewValue = null;
        LiveData<Preset> viewModelPresetView = null;


        // 0x1f covers every input bit; when none is set, the locals keep their defaults and none
        // of the guarded setters below run.
        if ((dirtyFlags & 0x1fL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.presetView
                            viewModelPresetView = viewModel.getPresetView();
                        }
                        // Each call replaces whatever slot 0 observed before, so after a view
                        // model switch only the new presetView can trigger onFieldChange for this
                        // slot.
                        updateLiveDataRegistration(0, viewModelPresetView);


                        if (viewModelPresetView != null) {
                            // read viewModel.presetView.getValue()
                            presetViewValue = viewModelPresetView.getValue();
                        }


                        // A null LiveData or a null preset leaves the name null, and that null is
                        // what gets passed to setText.
                        if(presetViewValue != null) {
                            // read viewModel.presetView.getValue().getName()
                            viewModelPresetViewName = presetViewValue.getName();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if(viewModel != null) {
                            // read viewModel.firstFlagView
                            firstFlagViewView = viewModel.getFirstFlagView();
                        }
                        updateLiveDataRegistration(1, firstFlagViewView);


                        if (firstFlagViewView != null) {
                            // read viewModel.firstFlagView.getValue()
                            firstFlagViewValue = firstFlagViewView.getValue();
                        }


                        // safeUnbox turns a null Boolean into false. Example: a true flag gives
                        // colorAccent and VISIBLE; false or null gives base_text_color and
                        // INVISIBLE, so the icon still keeps its layout space.
                        boolean isFirstFlag = ViewDataBinding.safeUnbox(firstFlagViewValue);
                        if((dirtyFlags & 0x1aL) != 0) {
                            if(isFirstFlag) {
                                    // Bits above 0x10 only record in the local copy which branch
                                    // was taken; the view updates below test only 0x19, 0x1a and
                                    // 0x1c.
                                    dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                                    dirtyFlags |= 0x80L;
                            }
                        }
                            // read viewModel.firstFlagView.getValue() ? @color/colorAccent : @color/base_text_color
                        viewModelFirstFlagTextColor = getColorFromResource(this.label, isFirstFlag ? R.color.colorAccent : R.color.base_text_color);
                            // read viewModel.firstFlagView.getValue() ? View.VISIBLE : View.INVISIBLE
                        viewModelFirstFlagVisible = isFirstFlag ? View.VISIBLE : View.INVISIBLE;
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if(viewModel != null) {
                            // read viewModel.secondFlagView
                            secondFlagViewView = viewModel.getSecondFlagView();
                        }
                        updateLiveDataRegistration(2, secondFlagViewView);
                        // A null LiveData or a null value unboxes to false, which leaves the row
                        // disabled and not clickable.
                        viewModelSecondFlagEnable = ViewDataBinding.safeUnbox(secondFlagViewView != null ? secondFlagViewView.getValue() : null);
                }

        }

    if ((dirtyFlags & 0x1cL) != 0) {
        this.icon.setEnabled(viewModelSecondFlagEnable);
        // The binding adapter attaches the callback and sets clickability from the same flag, so a
        // disabled row ignores taps while its icon and label also show as disabled.
        ViewBindingAdapter.setOnClick(this.rootLayout, callback, viewModelSecondFlagEnable);
        this.label.setEnabled(viewModelSecondFlagEnable);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        this.icon.setVisibility(viewModelFirstFlagVisible);
        this.label.setTextColor(viewModelFirstFlagTextColor);
    }
    // Example: a new preset value alone sets 0x1; 0x1 & 0x19 is non-zero so the label text
    // updates, while 0x1 & 0x1a and 0x1 & 0x1c are zero, so color, visibility and enabled state
    // stay as they are.
    if ((dirtyFlags & 0x19L) != 0) {
        TextViewBindingAdapter.setText(this.label, viewModelPresetViewName);
    }
  }

  @Override
  public final void onClick(int sourceId, View view) {
    // localize variables for thread safety
        PresetViewModel viewModel = this.viewModel;

        // the click only goes through unless clickable is explicitly false
        if (viewModel != null && !Intrinsics.areEqual(viewModel.getSecondFlagView().getValue(), Boolean.FALSE)) {
            // A null preset value drops the click without posting anything; otherwise the preset
            // is wrapped in a new Event and set on eventView, which is cast to MutableLiveData for
            // the write.
            Preset presetValue = viewModel.getPresetView().getValue();
            if (presetValue != null) {
                ((MutableLiveData<Event<Preset>>) viewModel.getEventView()).setValue(new Event<>(presetValue));
            }
        }
  }

    @Nullable
    public PresetViewModel getViewModel() {
        // Returns whatever setViewModel last stored, and null before the first call.
        return viewModel;
    }
}

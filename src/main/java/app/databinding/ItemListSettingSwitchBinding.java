/*
 * Binds one switch row of a settings list: a label, a switch, and a click target on the row's root
 * layout. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object's lock and updates only the
 * views whose inputs changed. The checked value flows both ways: the bound ObservableField drives
 * the switch, and toggling the switch writes the new state back into that field. Clicks and
 * toggles go to the current item together with the current view model, both read at the moment of
 * the event.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ChangeListener;
import callback.ClickCallback;
import binding.ViewBindings;

import app.viewmodel2.SettingSwitchItemType;
import jp.alvono.recmusic.ui.viewmodel.SettingItemSwitchViewModel;

public final class ItemListSettingSwitchBinding extends SettingItemSwitchBinding implements ChangeListener.BooleanCallback, ClickCallback.ClickHandler {
   // Writes the switch state back into the bound checked field (two-way binding).
   public InverseBindingListener switchViewCheckedAttrChanged = new InverseBindingListener() {
      @Override
      public final void onChange() {
         boolean isChecked = ItemListSettingSwitchBinding.this.switchView.isChecked();
         ObservableField<Boolean> checked = ItemListSettingSwitchBinding.this.mChecked;
         if (checked != null) {
            checked.set(isChecked);
         }
      }
   };
   /**
    * Bits: 0x1 checked, 0x2 item, 0x4 position, 0x8 view model, 0x10 full rebind. The starting
    * value of -1 is replaced by 0x10 when the constructor calls invalidateAll.
    */
   public long mDirtyFlags = -1;
   @NonNull
   public final ConstraintLayout mboundView0;
   @Nullable
   public final ChangeListener checkedChangeListener;
   @Nullable
   public final ClickCallback clickListener;

   public ItemListSettingSwitchBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
      this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, null));
   }

   private ItemListSettingSwitchBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
      // mapBindings fills three slots: index 0 is the root layout, 1 the label and 2 the switch,
      // as the casts here assume.
      super(bindingComponent, root, (SwitchCompat) bindings[2], (TextView) bindings[1]);
      this.mboundView0 = (ConstraintLayout) bindings[0];
      this.mboundView0.setTag((Object) null);
      this.switchView.setTag((Object) null);
      this.labelView.setTag((Object) null);
      this.setRootTag(root);
      // The numbers 1 and 2 are source ids given to the two callbacks; onClick receives its id but
      // does not use it.
      this.clickListener = new ClickCallback(this, 1);
      this.checkedChangeListener = new ChangeListener(this, 2);
      // Marks a full rebind, so the first executeBindings attaches the listeners and sets both the
      // label and the switch.
      this.invalidateAll();
   }

   @Override
   public final void _internalCallbackOnCheckedChanged(boolean checked) {
      // Item and view model are read when the event fires, so setItem and setViewModel take effect
      // here without a rebind. With no item the toggle is dropped, while a null view model is
      // passed on unchanged.
      SettingSwitchItemType item = this.mItem;
      SettingItemSwitchViewModel viewModel = this.mViewModel;
      if (item != null) {
         item.changeChecked(checked, viewModel);
      }
   }

   @Override
   public final void onClick(int sourceId, View view) {
      SettingSwitchItemType item = this.mItem;
      SettingItemSwitchViewModel viewModel = this.mViewModel;
      if (item != null) {
         item.click(viewModel);
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      Integer position = this.mPosition;
      ObservableField<Boolean> checked = this.mChecked;
      boolean isChecked = false;
      // bit 0x4: position changed, bit 0x10: full rebind
      long labelFlags = 0x14L & dirtyFlags;
      String label;
      if (labelFlags != 0L) {
         // safeUnbox turns a null position into 0; the value is then passed to getString as a
         // string resource id.
         int labelRes = ViewDataBinding.safeUnbox(position);
         label = this.getRoot().getContext().getString(labelRes);
      } else {
         label = null;
      }

      // bit 0x1: checked changed, bit 0x10: full rebind
      long checkedFlags = 0x11L & dirtyFlags;
      if (checkedFlags != 0L) {
         // A null field or a null value unboxes to false, so the switch is shown unchecked.
         isChecked = ViewDataBinding.safeUnbox(checked != null ? checked.get() : null);
      }

      // The listener objects never change after construction, so they are attached only on a full
      // rebind and not on every checked or position change.
      if ((dirtyFlags & 0x10L) != 0L) {
         ViewBindings.setOnClick(this.mboundView0, this.clickListener);
         // Each toggle fires both listeners: checkedChangeListener reaches
         // _internalCallbackOnCheckedChanged, and the inverse listener stores the new state in
         // mChecked.
         CompoundButtonBindingAdapter.setListeners(this.switchView, this.checkedChangeListener, this.switchViewCheckedAttrChanged);
      }

      if (checkedFlags != 0L) {
         // The library's setChecked only changes the switch when its state differs, so the
         // write-back from the inverse listener and the 0x1 bit it causes do not start a loop.
         CompoundButtonBindingAdapter.setChecked(this.switchView, isChecked);
      }

      if (labelFlags != 0L) {
         TextViewBindingAdapter.setText(this.labelView, label);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 16L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Only slot 0, the checked field registered in setChecked, is observed; a whole-field change
      // (fieldId 0) sets the checked bit so the switch follows the field.
      if (localFieldId != 0) {
         return false;
      }
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public final void setChecked(@Nullable ObservableField<Boolean> checked) {
      // Moves observation to the new field, so later changes to a previously bound field no longer
      // mark this binding dirty.
      this.updateRegistration(0, checked);
      this.mChecked = checked;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(22);
      this.requestRebind();
   }

   @Override
   public final void setItem(@Nullable SettingSwitchItemType item) {
      this.mItem = item;
      synchronized (this) {
         // Bit 0x2, like 0x8 in setViewModel, is never tested in executeBindings; the rebind
         // updates no view for it.
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(39);
      this.requestRebind();
   }

   @Override
   public final void setPosition(@Nullable Integer position) {
      this.mPosition = position;
      synchronized (this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(55);
      this.requestRebind();
   }

   @Override
   public final void setViewModel(@Nullable SettingItemSwitchViewModel viewModel) {
      this.mViewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(57);
      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      // Ids 39, 55, 22 and 57 select item, position, checked and view model; any other id returns
      // false. A value of the wrong type fails with ClassCastException.
      if (39 == variableId) {
         this.setItem((SettingSwitchItemType) variable);
      } else if (55 == variableId) {
         this.setPosition((Integer) variable);
      } else if (22 == variableId) {
         this.setChecked((ObservableField) variable);
      } else {
         if (57 != variableId) {
            return false;
         }

         this.setViewModel((SettingItemSwitchViewModel) variable);
      }

      return true;
   }
}

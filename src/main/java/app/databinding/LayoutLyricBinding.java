/*
 * Shows a composer and a lyricist from a LyricsViewModel in two text views, the composer in
 * firstText and the lyricist in secondText. setModel sets bit 0x4 and requests a rebind.
 * executeBindings then reads the model's two LiveData values, registers each for observation and
 * sets the texts. When one LiveData reports a change, onFieldChange sets only its own bit, so the
 * next pass refreshes just that text.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.viewmodel2.LyricsViewModel;

public final class LayoutLyricBinding extends TwoTextBinding {
   /**
    * Bits: 0x1 lyricist LiveData, 0x2 composer LiveData, 0x4 model, 0x8 full rebind. The
    * constructor's call to invalidateAll replaces -1 with 0x8.
    */
   public long mDirtyFlags = -1;

   public LayoutLyricBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
      this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, null));
   }

   private LayoutLyricBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
      // bindings[2] becomes firstText and bindings[1] secondText; index 0 is the root layout.
      super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
      this.firstText.setTag((Object) null);
      this.secondText.setTag((Object) null);
      ((ConstraintLayout) bindings[0]).setTag((Object) null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      LyricsViewModel model = this.mModel;
      String composer = null;
      String lyricist;
      // 15 covers every bit, so the inner blocks run whenever anything is dirty; otherwise both
      // values stay null and no text is set.
      if ((15L & dirtyFlags) != 0L) {
         // bit 0x1: lyricist changed
         if ((dirtyFlags & 13L) != 0L) {
            LiveData lyricistData;
            if (model != null) {
               lyricistData = model.getLyricist();
            } else {
               lyricistData = null;
            }

            // Slot 0 is the one onFieldChange maps to bit 0x1. With a null model, null is
            // registered, which ends observation of the previous model's lyricist.
            this.updateLiveDataRegistration(0, lyricistData);
            if (lyricistData != null) {
               lyricist = (String) lyricistData.getValue();
            } else {
               lyricist = null;
            }
         } else {
            lyricist = null;
         }

         // bit 0x2: composer changed
         if ((dirtyFlags & 14L) != 0L) {
            LiveData composerData;
            if (model != null) {
               composerData = model.getComposer();
            } else {
               composerData = null;
            }

            // Slot 1 maps to bit 0x2 in onFieldChange, so a composer change refreshes only
            // firstText.
            this.updateLiveDataRegistration(1, composerData);
            if (composerData != null) {
               composer = (String) composerData.getValue();
            }
         }
      } else {
         lyricist = null;
      }

      // 14 is 0x2, 0x4 or 0x8. A composer change, a new model or a full rebind sets the text, and
      // a null model or value clears it.
      if ((14L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.firstText, composer);
      }

      if ((dirtyFlags & 13L) != 0L) {
         TextViewBindingAdapter.setText(this.secondText, lyricist);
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
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Slot 1 is the composer LiveData and slot 0 the lyricist; other slots are ignored, and only
      // fieldId 0 counts as a change.
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            return false;
         }
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 2L;
               changed = true;
            }
         }
         return changed;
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
   public final void setModel(@Nullable LyricsViewModel model) {
      this.mModel = model;
      synchronized (this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(57);
      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled;
      // 57 is the only variable this binding accepts; it carries the model.
      if (57 == variableId) {
         this.setModel((LyricsViewModel) variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}

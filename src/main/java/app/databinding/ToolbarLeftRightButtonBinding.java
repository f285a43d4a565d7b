/*
 * Fills a toolbar with a message text and two buttons from a TitleInputViewModel, and sends clicks
 * on both buttons to one DialogClickHandler that posts events on that model. The model exposes
 * four observable fields: right word, its visibility, title and left word. Each is registered in
 * its own slot, so a change sets only its bit and the next executeBindings updates just the
 * matching views. negativeButton shows the right word and is enabled only while that word is
 * visible and not empty; positiveButton shows the left word. Clicks reach the model only after
 * setModel, since the handler is built only for a non-null model.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.event.Event;
import app.viewmodel2.TitleInputViewModel;
import binding.ViewBindings;

import jp.alvono.recmusic.R;

public final class ToolbarLeftRightButtonBinding extends ButtonBarBinding {
   /**
    * Created on the first rebind that has a model and reused afterwards; only its viewModel is
    * replaced.
    */
   public ToolbarLeftRightButtonBinding.DialogClickHandler clickHandler;
   /**
    * Bits: 0x1 right word, 0x2 right word visible, 0x4 title, 0x8 left word, 0x10 model, 0x20 full
    * rebind. 0x40 and 0x80 are set only on the local copy in executeBindings, to record the
    * visibility result.
    */
   public long dirtyFlags = -1;

   public ToolbarLeftRightButtonBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
      this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, null));
   }

   private ToolbarLeftRightButtonBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
      // Index 1 is positiveButton, 3 negativeButton and 2 messageText; index 0 is the Toolbar at
      // the root.
      super(bindingComponent, root, (Button) bindings[1], (Button) bindings[3], (TextView) bindings[2]);
      this.positiveButton.setTag((Object) null);
      this.negativeButton.setTag((Object) null);
      ((Toolbar) bindings[0]).setTag((Object) null);
      this.messageText.setTag((Object) null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void setModel(@Nullable TitleInputViewModel model) {
      this.model = model;
      synchronized (this) {
         this.dirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(57);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      TitleInputViewModel model = this.model;
      boolean rightButtonEnabled = false;
      boolean rightWordVisible;
      String title;
      String leftWord;
      ObservableField<String> rightWordField;
      DialogClickHandler handler;
      String rightWord;
      if ((63L & dirtyFlags) != 0L) {
         // 49 is 0x1, 0x10 or 0x20: the right word changed, the model changed, or a full rebind.
         if ((dirtyFlags & 49L) != 0L) {
            if (model != null) {
               rightWordField = model.getRightWord();
            } else {
               rightWordField = null;
            }

            this.updateRegistration(0, rightWordField);
            if (rightWordField != null) {
               rightWord = rightWordField.get();
            } else {
               rightWord = null;
            }
         } else {
            rightWordField = null;
            rightWord = null;
         }

         // The handler is refreshed only on 0x10 or 0x20. With a null model it stays null and both
         // buttons are given a null handler.
         if ((dirtyFlags & 48L) != 0L && model != null) {
            handler = this.clickHandler;
            if (handler == null) {
               handler = new DialogClickHandler();
               this.clickHandler = handler;
            }

            handler.viewModel = model;
         } else {
            handler = null;
         }

         // 51 adds the visibility bit 0x2 to the right word bits, because the enabled state
         // depends on both values.
         long visibleFlags = dirtyFlags & 51L;
         if (visibleFlags != 0L) {
            ObservableField<Boolean> visibleField;
            if (model != null) {
               visibleField = model.getRightWordVisible();
            } else {
               visibleField = null;
            }

            this.updateRegistration(1, visibleField);
            // safeUnbox maps a null field or value to false, which counts as hidden.
            rightWordVisible = ViewDataBinding.safeUnbox(visibleField != null ? visibleField.get() : null);
            if (visibleFlags != 0L) {
               // 0x80 requests the right word check below
               if (rightWordVisible) {
                  dirtyFlags |= 128L;
               } else {
                  dirtyFlags |= 64L;
               }
            }
         } else {
            rightWordVisible = false;
         }

         // 52 is the title bit 0x4 together with the model and full rebind bits.
         if ((dirtyFlags & 52L) != 0L) {
            ObservableField<String> titleField;
            if (model != null) {
               titleField = model.getTitle();
            } else {
               titleField = null;
            }

            this.updateRegistration(2, titleField);
            if (titleField != null) {
               title = titleField.get();
            } else {
               title = null;
            }
         } else {
            title = null;
         }

         // 56 is the left word bit 0x8 together with the model and full rebind bits.
         if ((dirtyFlags & 56L) != 0L) {
            ObservableField<String> leftWordField;
            if (model != null) {
               leftWordField = model.getLeftWord();
            } else {
               leftWordField = null;
            }

            this.updateRegistration(3, leftWordField);
            if (leftWordField != null) {
               leftWord = leftWordField.get();
            } else {
               leftWord = null;
            }
         } else {
            leftWord = null;
         }
      } else {
         rightWordVisible = false;
         handler = null;
         title = null;
         leftWord = null;
         rightWordField = null;
         rightWord = null;
      }

      boolean rightWordNotEmpty;
      // When only visibility changed, the first block did not read the right word, so it is
      // fetched and registered again here to compute the enabled state. 0x80 is set only for a
      // visible word, so a hidden word skips this read.
      if ((dirtyFlags & 128L) != 0L) {
         if (model != null) {
            rightWordField = model.getRightWord();
         }

         this.updateRegistration(0, rightWordField);
         if (rightWordField != null) {
            rightWord = rightWordField.get();
         }

         // Example: "" gives false and "Save" gives true.
         rightWordNotEmpty = !(rightWord != null ? rightWord.isEmpty() : false);
      } else {
         rightWordNotEmpty = false;
      }

      long enabledFlags = dirtyFlags & 51L;
      // Example: visible true with the word "Save" enables the button; visible false leaves
      // rightButtonEnabled false whatever the word.
      if (enabledFlags != 0L && rightWordVisible) {
         rightButtonEnabled = rightWordNotEmpty;
      }

      // Both buttons share one handler, which tells them apart by view id.
      if ((48L & dirtyFlags) != 0L) {
         ViewBindings.setOnClick(this.positiveButton, handler);
         ViewBindings.setOnClick(this.negativeButton, handler);
      }

      if ((56L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.positiveButton, leftWord);
      }

      if (enabledFlags != 0L) {
         // Written only when the right word or its visibility may have changed, which is the same
         // mask used for enabledFlags.
         this.negativeButton.setEnabled(rightButtonEnabled);
      }

      if ((dirtyFlags & 49L) != 0L) {
         TextViewBindingAdapter.setText(this.negativeButton, rightWord);
      }

      if ((dirtyFlags & 52L) != 0L) {
         TextViewBindingAdapter.setText(this.messageText, title);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 32L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Slots 0 to 3 are the right word, visibility, title and left word fields in the order
      // executeBindings registers them. They map to bits 0x1, 0x2, 0x4 and 0x8, and only fieldId 0
      // counts as a change.
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               if (localFieldId != 3) {
                  return false;
               }
               if (fieldId == 0) {
                  synchronized (this) {
                     this.dirtyFlags |= 8L;
                     changed = true;
                  }
               }
               return changed;
            }
            if (fieldId == 0) {
               synchronized (this) {
                  this.dirtyFlags |= 4L;
                  changed = true;
               }
            }
            return changed;
         }
         if (fieldId == 0) {
            synchronized (this) {
               this.dirtyFlags |= 2L;
               changed = true;
            }
         }
         return changed;
      }
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled;
      // 57 is the only variable this binding accepts; it carries the model.
      if (57 == variableId) {
         this.setModel((TitleInputViewModel) variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   /**
    * Posts an event on the view model for button_left or button_right and ignores any other id.
    * Both events carry the same payload kotlin.Unit.INSTANCE.
    */
   public static final class DialogClickHandler implements View.OnClickListener {
      /**
       * Set by executeBindings on each model change or full rebind, always before the handler is
       * attached to the buttons.
       */
      public TitleInputViewModel viewModel;

      @Override
      public final void onClick(View view) {
         // Through this binding the handler is attached only after viewModel is assigned a
         // non-null model, so a click routed here finds it set.
         TitleInputViewModel viewModel = this.viewModel;
         int id = view.getId();
         if (id != R.id.button_left) {
            if (id == R.id.button_right) {
               viewModel.getToastEvents().setValue(new Event<>(kotlin.Unit.INSTANCE));
            }
         } else {
            viewModel.getDialogEvents().setValue(new Event<>(kotlin.Unit.INSTANCE));
         }

      }
   }

    @Nullable
    public TitleInputViewModel getModel() {
        return model;
    }
}

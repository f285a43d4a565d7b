/*
 * Binds a toolbar with a label and two buttons to a TitleDialogViewModel whose four
 * ObservableFields drive the label text and the action button's text, enabled state and
 * visibility. Each field is registered under a local id from 0 to 3, and a change comes back
 * through onFieldChange and sets only that field's bit. Setting a new view model sets a bit that
 * forces all four fields to be reread and re-registered. executeBindings masks the consumed bits
 * per view, so a single field change touches a single view property. Both buttons share one cached
 * listener that posts a close or confirm event depending on the view id.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.ViewBindings;
import app.event.Event;
import jp.alvono.recmusic.R;
import app.viewmodel2.TitleDialogViewModel;

public final class ToolbarRightButtonBinding extends PlayerControlsBinding2 {

    public ToolbarRightButtonBinding.ButtonBarClickListener clickListener;
    // Flag bits: 1 = right word, 2 = busy, 4 = title, 8 = enabled, 16 = controls, 32 = full rebind
    public long dirtyFlags;

    public ToolbarRightButtonBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // No index map is needed: the four slots hold only the root toolbar and the three views
        // that have binding expressions.
        this(view, component, ViewDataBinding.mapBindings(component, view, 4, (androidx.databinding.ViewDataBinding.IncludedLayouts)null, null));
    }

    private ToolbarRightButtonBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (ImageButton)bindings[1], (Button)bindings[3], (TextView)bindings[2]);
        // The -1 is immediately replaced by invalidateAll with only the full-rebind bit.
        this.dirtyFlags = -1L;
        this.playButton.setTag((Object)null);
        this.actionButton.setTag((Object)null);
        ((Toolbar)bindings[0]).setTag((Object)null);
        this.labelText.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        boolean result;
        // Only variable id 57 is accepted, as the controls view model; any other id returns false.
        if(57 != variableId) {
            result = false;
        } else {
            result = handled;
            this.setControls((TitleDialogViewModel)variable);
        }

        return result;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument given to updateRegistration in executeBindings,
        // so case 0 is the right-word field, 1 busy, 2 title and 3 enabled.
        switch(localFieldId) {
        case 0:
            return this.onChangeControlsRightWord((ObservableField)object, fieldId);
        case 1:
            return this.onChangeControlsIsBusy((ObservableField)object, fieldId);
        case 2:
            return this.onChangeControlsTitle((ObservableField)object, fieldId);
        case 3:
            return this.onChangeControlsIsEnabled((ObservableField)object, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeControlsRightWord(ObservableField<String> field, int fieldId) {
        boolean changed = true;
        // Only a fieldId of 0 marks the bit; a notification with any other id returns false and
        // marks nothing.
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    private boolean onChangeControlsIsBusy(ObservableField<Boolean> field, int fieldId) {
        boolean changed = true;
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    private boolean onChangeControlsTitle(ObservableField<String> field, int fieldId) {
        boolean changed = true;
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    private boolean onChangeControlsIsEnabled(ObservableField<Boolean> field, int fieldId) {
        boolean changed = true;
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    @Override
    public final void setControls(@Nullable TitleDialogViewModel controls) {
        this.controls = controls;
        synchronized(this) {
            // Bit 16 is part of every per-view mask, so a new view model causes all four fields to
            // be reread and re-registered.
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TitleDialogViewModel controls = this.controls;
        String rightWord;
        String title;
        int actionVisibility;
        ToolbarRightButtonBinding.ButtonBarClickListener listener;
        boolean actionEnabled;
        // Mask 63 covers all six bits. Each per-view mask pairs the controls and full-rebind bits,
        // 48, with one field bit: 49 for the right word, 50 busy, 52 title and 56 enabled. For
        // example, a title change alone sets bit 4, so only the label text is reset.
        if((63L & flags) != 0L) {
            if((flags & 49L) != 0L) {
                ObservableField<String> rightWordField;
                if(controls != null) {
                    rightWordField = controls.getRightWord();
                } else {
                    rightWordField = null;
                }

                // Registering slot 0 with the current field, or null, replaces any earlier
                // registration, so changes on a field from an old view model no longer mark this
                // binding.
                this.updateRegistration(0, rightWordField);
                if(rightWordField != null) {
                    rightWord = rightWordField.get();
                } else {
                    rightWord = null;
                }
            } else {
                rightWord = null;
            }

            // The listener depends only on the view model, so it is refreshed on bits 16 and 32;
            // with no view model it stays null.
            if((flags & 48L) != 0L && controls != null) {
                listener = this.clickListener;
                if(listener == null) {
                    listener = new ToolbarRightButtonBinding.ButtonBarClickListener();
                    this.clickListener = listener;
                }

                listener.value = controls;
            } else {
                listener = null;
            }

            if((flags & 50L) != 0L) {
                ObservableField<Boolean> busyField;
                if(controls != null) {
                    busyField = controls.isBusy();
                } else {
                    busyField = null;
                }

                this.updateRegistration(1, busyField);
                // The action button's enabled state takes the busy field's value, and safeUnbox
                // turns a null field or null value into false.
                actionEnabled = ViewDataBinding.safeUnbox(busyField != null ? busyField.get() : null);
            } else {
                actionEnabled = false;
            }

            if((flags & 52L) != 0L) {
                ObservableField<String> titleField;
                if(controls != null) {
                    titleField = controls.getTitle();
                } else {
                    titleField = null;
                }

                this.updateRegistration(2, titleField);
                if(titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }

            long visibilityFlags = flags & 56L;
            if(visibilityFlags != 0L) {
                ObservableField<Boolean> enabledField;
                if(controls != null) {
                    enabledField = controls.isEnabled();
                } else {
                    enabledField = null;
                }

                this.updateRegistration(3, enabledField);
                // A null field or value unboxes to false, so the button becomes INVISIBLE, which
                // keeps its layout space, rather than GONE.
                boolean shown = ViewDataBinding.safeUnbox(enabledField != null ? enabledField.get() : null);
                if(visibilityFlags != 0L) {
                    if(shown) {
                        flags |= 128L;
                    } else {
                        flags |= 64L;
                    }
                }

                if(!shown) {
                    actionVisibility = View.INVISIBLE;
                } else {
                    actionVisibility = View.VISIBLE;
                }
            } else {
                actionVisibility = View.VISIBLE;
            }
        } else {
            // With no bits set, every value keeps a default, but none of the masks below match, so
            // no view is changed.
            actionVisibility = View.VISIBLE;
            rightWord = null;
            actionEnabled = false;
            listener = null;
            title = null;
        }

        if((flags & 48L) != 0L) {
            ViewBindings.setOnClick(this.playButton, listener);
            ViewBindings.setOnClick(this.actionButton, listener);
        }

        if((flags & 50L) != 0L) {
            this.actionButton.setEnabled(actionEnabled);
        }

        if((flags & 49L) != 0L) {
            TextViewBindingAdapter.setText(this.actionButton, rightWord);
        }

        if((flags & 56L) != 0L) {
            this.actionButton.setVisibility(actionVisibility);
        }

        if((flags & 52L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, title);
        }

    }

    /**
     * Shared by both buttons, this listener tells them apart by view id: button_left posts a close
     * event, button_right posts a confirm event, and any other id does nothing. value is the view
     * model from the last rebind that had one.
     */
    public static final class ButtonBarClickListener implements View.OnClickListener {
        public TitleDialogViewModel value;

        @Override
        public final void onClick(View view) {
            TitleDialogViewModel viewModel = this.value;
            int id = view.getId();
            if(id != R.id.button_left) {
                if(id == R.id.button_right) {
                    viewModel.getConfirmEvent().setValue(new Event<>(kotlin.Unit.INSTANCE));
                }
            } else {
                viewModel.getCloseEvent().setValue(new Event<>(kotlin.Unit.INSTANCE));
            }
        }
    }

    @Nullable
    public TitleDialogViewModel getControls() {
        return controls;
    }
}

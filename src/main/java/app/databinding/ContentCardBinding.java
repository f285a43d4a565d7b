/*
 * Binds a card with a title text and a value text. The setters store a label, a more-flag and a
 * view model, mark a dirty bit and request a rebind. executeBindings later applies only the parts
 * whose bits are set. The more-flag both shows or hides the value text and makes the root
 * clickable, and a click calls emitCurrentType on the stored view model.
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
import androidx.databinding.adapters.ViewBindingAdapter;

import app.viewmodel2.PlaylistTypeViewModel;
import callback.ClickCallback;

public final class ContentCardBinding extends ContentCardBindingBase implements ClickCallback.ClickHandler {

    @Nullable
    public final ClickCallback clickListener;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 8. The
     * bits are 1 isMore, 2 label, 4 viewModel and 8 full invalidation.
     */
    public long dirtyFlags = -1L;

    public ContentCardBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings returns 3 slots: the root layout at 0, the title text at 1 and the value
        // text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ContentCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings matched on, once each view has been stored in its
        // field.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to onClick, and the card has only this one click source.
        this.clickListener = new ClickCallback(this, 1);
        // Runs last so every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are copied and reset under the lock, so a setter that marks a bit during this
        // pass keeps it for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean flag = this.flag;
        String title = this.title;
        boolean flag_ = false;
        int flagViewVISIBLEViewGONE = View.VISIBLE;

        // 9 is bits 1 and 8, meaning the isMore flag changed or everything was invalidated. For
        // example, setIsMore(true) sets bit 1, and 1 & 9 is nonzero, so the value text turns
        // visible and the card clickable. A label-only change (bit 2) skips this block.
        if ((dirtyFlags & 9) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(flag)
            flag_ = ViewDataBinding.safeUnbox(flag);

            if ((dirtyFlags & 9) != 0) {
                if (flag_) {
                        dirtyFlags |= 32;
                }
                else {
                        dirtyFlags |= 16;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(flag) ? View.VISIBLE : View.GONE
            flagViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(flag)) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 9) != 0) {
            // The third argument sets clickability, so while the flag is false the root is not
            // clickable even though the listener is attached.
            ViewBindingAdapter.setOnClick(this.rootLayout, this.clickListener, flag_);
            this.valueText.setVisibility(flagViewVISIBLEViewGONE);
        }
        // 10 is bits 2 and 8, meaning a new label or a full invalidation.
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of every mask executeBindings checks, so a full invalidation reapplies
            // everything.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 24, 41 and 57 route to the typed setters. Any other id returns false, so the caller
        // can tell that this binding has no such variable.
        boolean variableSet = true;
        if (24 == variableId) {
            setIsMore((Boolean) variable);
        } else if (41 == variableId) {
            setLabel((String) variable);
        } else if (57 == variableId) {
            setViewModel((PlaylistTypeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setIsMore(@Nullable Boolean Flag) {
        this.flag = Flag;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable PlaylistTypeViewModel RetryViewModel) {
        // No mask in executeBindings includes bit 4, so a new view model only changes what onClick
        // reads at click time.
        this.retryViewModel = RetryViewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void setLabel(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        PlaylistTypeViewModel retryViewModel = this.retryViewModel;
        // A click before any view model is set does nothing.
        boolean retryViewModelJavaLangObjectNull = (retryViewModel) != null;
        if (retryViewModelJavaLangObjectNull) {
            retryViewModel.emitCurrentType();
        }
    }

    @Nullable
    public PlaylistTypeViewModel getViewModel() {
        return retryViewModel;
    }

    @Nullable
    public String getLabel() {
        return title;
    }
}

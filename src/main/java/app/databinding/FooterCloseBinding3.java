package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.event.Event;
import binding.ViewBindings;
import callback.ClickCallback;
import jp.alvono.recmusic.ui.viewmodel.FooterCloseViewModel;

/**
 * Binds a footer whose root layout works as a close button. The constructor creates one click
 * callback and calls invalidateAll, so the first executeBindings pass attaches that callback to
 * the root layout. A tap reads the current view model at click time and posts a fresh Event to its
 * close event. Because of this, setViewModel only needs to store the view model and mark it dirty;
 * the listener is not attached again.
 */
public final class FooterCloseBinding3 extends FooterCloseBinding2 implements ClickCallback.ClickHandler
{
    /**
     * Starts with every bit set until invalidateAll in the constructor replaces it with 2. Bit 0
     * means the view model changed and bit 1 means a full rebind.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final ClickCallback clickListener;
    
    public FooterCloseBinding3(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // One slot, no included layouts and no id index, so the array holds only the root at index
        // 0.
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null));
    }

    private FooterCloseBinding3(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent, Object[] mapBindings) {
        super(dataBindingComponent, view);
        (this.rootLayout = (ConstraintLayout)mapBindings[0]).setTag((Object)null);
        this.setRootTag(view);
        // One callback serves the binding's whole lifetime, and id 1 is what
        // onClick receives. It is created before invalidateAll so the first pass
        // can attach it.
        this.clickListener = new ClickCallback(this, 1);
        this.invalidateAll();
    }
    
    @Override
    public final void onClick(final int n, final View view) {
        final FooterCloseViewModel mViewModel = super.mViewModel;
        int n2 = 0;
        // With no view model the click is dropped.
        if (mViewModel != null) {
            n2 = 1;
        }
        if (n2 != 0) {
            // A new Event is built on each click, so observers get a fresh value every time.
            mViewModel.getCloseEvent().setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }
    
    @Override
    public final void setViewModel(@Nullable final FooterCloseViewModel mViewModel) {
        super.mViewModel = mViewModel;
        synchronized (this) {
            // executeBindings never tests bit 0, but hasPendingBindings still reports it as
            // pending.
            this.dirtyFlags |= 0x1L;
        }
        // 57 is the variable id that setVariable also accepts.
        this.notifyPropertyChanged(57);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that arrives during
            // binding marks the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 1 is tested, and only invalidateAll sets it.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            ViewBindings.setOnClick(this.rootLayout, this.clickListener);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object value) {
        // Any other id returns false so the caller knows the variable was not handled here.
        if (57 == variableId) {
            this.setViewModel((FooterCloseViewModel)value);
            return true;
        }
        return false;
    }
}

/*
 * Binds a sync-library header layout to its view model so that tapping the label posts a one-shot
 * event. Setting the view model ORs a dirty bit and requests a rebind. executeBindings later takes
 * the flags, reuses or creates a single click listener, points it at the current view model and
 * installs it on the label. The dirty flags are read and written only inside blocks synchronized
 * on the binding.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.ViewBindings;
import app.event.Event;
import jp.alvono.recmusic.ui.viewmodel.HeaderSyncLibraryViewModel;

public final class HeaderSyncLibraryBinding2 extends HeaderSyncLibraryBinding  {

    @NonNull
    public final TextView syncLabel;
    public SyncLibraryClickListener mViewModelSyncClickedAndroidViewViewOnClickListener;
    /**
     * Bit 1 marks a new view model and bit 2 marks invalidate-all; the -1 start value is replaced
     * by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    public HeaderSyncLibraryBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings collects two tagged views: index 0 is the root ConstraintLayout and index 1
        // is the sync label.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private HeaderSyncLibraryBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.syncLabel = (TextView) bindings[1];
        this.syncLabel.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 sets only the invalidate-all bit, which the 0x3 mask in executeBindings
            // also covers, so the label's listener is applied on the first pass even with no view
            // model.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 57 is accepted; any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (57 == variableId) {
            setViewModel((HeaderSyncLibraryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never needs a rebind.
        return false;
    }

    @Override
    public void setViewModel(@Nullable HeaderSyncLibraryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeaderSyncLibraryViewModel viewModel = mViewModel;
        SyncLibraryClickListener viewModelSyncClickedAndroidViewViewOnClickListener = null;

        // 0x3 matches either the view-model bit or the invalidate-all bit. With a null view model
        // the listener local stays null and the label's click handler is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // reuse the cached listener and point it at the current view model
                viewModelSyncClickedAndroidViewViewOnClickListener = mViewModelSyncClickedAndroidViewViewOnClickListener;
                if (viewModelSyncClickedAndroidViewViewOnClickListener == null) {
                    viewModelSyncClickedAndroidViewViewOnClickListener = new SyncLibraryClickListener();
                    mViewModelSyncClickedAndroidViewViewOnClickListener = viewModelSyncClickedAndroidViewViewOnClickListener;
                }
                viewModelSyncClickedAndroidViewViewOnClickListener.value = viewModel;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.setOnClick(this.syncLabel, viewModelSyncClickedAndroidViewViewOnClickListener);
        }
    }

    /**
     * Kept across rebinds, so a new view model only swaps value instead of allocating another
     * listener.
     */
    public static final class SyncLibraryClickListener implements View.OnClickListener {
        public HeaderSyncLibraryViewModel value;

        @Override
        public void onClick(View view) {
            HeaderSyncLibraryViewModel value = this.value;
            ((MutableLiveData<Event<kotlin.Unit>>) value.getSyncEventView()).setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }
}

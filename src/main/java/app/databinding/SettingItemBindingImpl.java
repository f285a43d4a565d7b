/*
 * Binds one settings row. The title is a string resource looked up through the root context, and
 * the summary mirrors an observable string field. A click on the root hands the row's
 * SettingItemViewModel to the SettingItemHandler listener. The summary field is registered as
 * local field 0 when set, so later set calls on it re-mark dirty bit 1 and rebind without any
 * setter call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.ViewBindings;
import callback.ClickCallback;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel;
import app.viewmodel2.SettingItemHandler;

public final class SettingItemBindingImpl extends ItemListSettingBinding
        implements ClickCallback.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // image_arrow_right goes to slot 3 of four; slots 0 to 2 are taken by the constructor.
        sViewsWithIds.put(R.id.image_arrow_right, 3);
    }

    @NonNull
    public final ConstraintLayout mboundView0;

    @Nullable
    public final ClickCallback mCallback4;

    /**
     * Bits: 1 summary, 2 listener, 4 titleRes, 8 viewModel, 16 full invalidate. The constructor's
     * invalidateAll replaces the -1 start with 16.
     */
    public long mDirtyFlags = -1L;

    public SettingItemBindingImpl(
            @NonNull
            final View root,
            @Nullable
            final DataBindingComponent bindingComponent
    ) {
        this(
                bindingComponent, root, mapBindings(
                        bindingComponent,
                        root,
                        4,
                        null,
                        sViewsWithIds
                )

        );
    }

    private SettingItemBindingImpl(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        // This superclass takes the root first and the binding component last.
        super(
                root, (TextView) bindings[2],
                (TextView) bindings[1], bindingComponent
        );

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.summaryView.setTag(null);
        this.titleView.setTag(null);

        this.setRootTag(root);
        this.mCallback4 = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(final int _internal_callbackId, final View v) {
        // The fields are read at click time. With no listener nothing happens, while a null view
        // model is still passed to the listener.
        final SettingItemHandler _localListener = this.listener;
        final SettingItemViewModel _localViewModel = this.viewModel;
        final boolean _localHasListenerNull = _localListener != null;

        if (_localHasListenerNull) {
            _localListener.onItemClick(_localViewModel);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 alone covers a full pass, because masks 17 and 20 both include it.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;

        // Four ids go to the setters; unknown ids return false and change nothing.
        switch (variableId) {
            case 39: {
                this.setListener((SettingItemHandler) variable);

                break;
            }

            case 9: {
                this.setSummary((ObservableField<String>) variable);

                break;
            }

            case 55: {
                this.setTitleRes((Integer) variable);

                break;
            }

            case 57: {
                this.setViewModel((SettingItemViewModel) variable);

                break;
            }

            default: {
                variableSet = false;

                break;
            }
        }
        return variableSet;
    }

    @Override
    public final void setListener(@Nullable final SettingItemHandler listener) {
        this.listener = listener;

        synchronized (this) {
            // No mask in executeBindings reads bit 2, so the listener is used only when a click
            // occurs.
            this.mDirtyFlags = this.mDirtyFlags | 2L;
        }
        this.notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public final void setSummary(
            @Nullable
            final ObservableField<String> summary
    ) {
        // Registering first moves the change listener from any previous summary field to this one,
        // or drops it for null, so only the current field's changes cause rebinds.
        this.updateRegistration(0, summary);
        this.summary = summary;

        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 1L;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final void setTitleRes(@Nullable final Integer titleRes) {
        this.titleRes = titleRes;

        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 4L;
        }
        this.notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable final SettingItemViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            // No mask reads bit 8; the view model is only handed to the listener on click.
            this.mDirtyFlags = this.mDirtyFlags | 8L;
        }
        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId
    ) {
        switch (localFieldId) {
            case 0:
                return this.onChangeSummary((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSummary(final ObservableField<String> Summary, final int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports. Example:
        // summary.set(...) leads to onFieldChange(0, field, 0) and flags 1; then 1 & 17 = 1
        // refreshes the summary, and 1 & 20 = 0 leaves the title.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // The bits are snapshotted and cleared under the lock, so changes made mid-pass wait
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;

            this.mDirtyFlags = 0;
        }

        ObservableField<String> summary = this.summary;
        String titleResGetRootContext = null;
        Integer titleRes = this.titleRes;
        String summaryGet = null;

        // Mask 17 is summary (1) or full invalidate (16); a null field leaves summaryGet null,
        // which clears the text.
        final long savedDirtyFlags4 = dirtyFlags & 17;
        final boolean savedHasPendingDirtyFlags4 = savedDirtyFlags4 != 0;

        if (savedHasPendingDirtyFlags4) {
            if (summary != null) {
                // read summary.get()
                summaryGet = summary.get();
            }
        }

        // Mask 20 is titleRes (4) or full invalidate (16).
        final long savedDirtyFlags2 = dirtyFlags & 20;
        final boolean savedHasPendingDirtyFlags2 = savedDirtyFlags2 != 0;

        if (savedHasPendingDirtyFlags2) {
            // safeUnbox turns a null titleRes into 0 before the lookup.
            int titleResSafeUnbox = ViewDataBinding.safeUnbox(titleRes);

            titleResGetRootContext = getRoot().getContext().getString(
                    titleResSafeUnbox);
        }

        final long savedDirtyFlags4Group2 = dirtyFlags & 16;
        final boolean savedHasPendingDirtyFlags4Group2 = savedDirtyFlags4Group2 != 0;

        // The click listener is attached only on a full invalidate.
        if (savedHasPendingDirtyFlags4Group2) {
            ViewBindings.setOnClick(mboundView0, mCallback4);
        }

        final long savedDirtyFlags4Group3 = dirtyFlags & 17;
        final boolean savedHasPendingDirtyFlags4Group3 = savedDirtyFlags4Group3 != 0;

        if (savedHasPendingDirtyFlags4Group3) {
            TextViewBindingAdapter.setText(this.summaryView, summaryGet);
        }

        final long savedDirtyFlags2Group2 = dirtyFlags & 20;
        final boolean savedHasPendingDirtyFlags2Group2 = savedDirtyFlags2Group2 != 0;

        if (savedHasPendingDirtyFlags2Group2) {
            TextViewBindingAdapter.setText(this.titleView, titleResGetRootContext);
        }

    }

    @Nullable
    public Integer getTitleRes() {
        return titleRes;
    }
}

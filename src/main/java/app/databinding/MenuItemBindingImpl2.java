/*
 * Binds one menu row. The title is resolved from the MenuItem's string resource id through the
 * root view's context, and the expand icon's visibility follows the view model's observable
 * isExpanded flag. A click on the root posts the MenuItem, wrapped in an Event, to the view
 * model's menu item event. Unlike the plain variables, isExpanded is observed: executeBindings
 * registers it as local field 0, and each change it reports sets dirty bit 1 through
 * onFieldChange, which leads to another rebind pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.MenuItem;
import jp.alvono.recmusic.ui.viewmodel.ItemMenuInformationViewModel;

public final class MenuItemBindingImpl2 extends ItemListMenuInformationBinding
        implements ClickCallback.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // image_arrow_right goes to slot 3 of the four mapBindings slots; slots 0 to 2 are the
        // views taken by the constructor.
        sViewsWithIds.put(R.id.image_arrow_right, 3);
    }

    @NonNull
    public final ConstraintLayout mboundView0;

    @Nullable
    public final ClickCallback mCallback8;

    /**
     * Bits: 1 for an isExpanded change, 2 for menuItem, 4 for viewModel, 8 for a full invalidate.
     * The constructor's invalidateAll replaces the -1 start with 8.
     */
    public long mDirtyFlags = -1L;

    public MenuItemBindingImpl2(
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

    private MenuItemBindingImpl2(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        super(
                bindingComponent, root, (ImageView) bindings[2],
                (TextView) bindings[1]
        );

        this.expandIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);

        this.setRootTag(root);
        this.mCallback8 = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(final int _internal_callbackId, final View v) {
        // A null view model makes the click do nothing; a null menuItem is still posted inside the
        // Event.
        final MenuItem _localMenuItem = this.menuItem;
        final ItemMenuInformationViewModel _localViewModel = this.viewModel;
        final boolean _localHasViewModelNull = _localViewModel != null;

        if (_localHasViewModelNull) {
            _localViewModel.get_menuItemEvent().setValue(new Event<>(_localMenuItem));
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough for a full pass, because both the title mask 10 and the expand
            // mask 13 include it.
            this.mDirtyFlags = 8L;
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

        // Ids 42 and 57 go to the setters; unknown ids leave state unchanged and return false.
        switch (variableId) {
            case 42: {
                this.setMenuItem((MenuItem) variable);

                break;
            }

            case 57: {
                this.setViewModel((ItemMenuInformationViewModel) variable);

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
    public final void setMenuItem(@Nullable final MenuItem menuItem) {
        this.menuItem = menuItem;

        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 2L;
        }
        this.notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable final ItemMenuInformationViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 4L;
        }
        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId
    ) {
        // Local field 0 is the isExpanded field registered in executeBindings; any other id is
        // ignored.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelIsExpanded(
                        (androidx.databinding.ObservableField<java.lang.Boolean>) object,
                        fieldId
                );
        }
        return false;
    }

    private boolean onChangeViewModelIsExpanded(
            final androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsExpanded,
            final int fieldId
    ) {
        // fieldId 0 is the whole-value change an ObservableField reports from set; marking bit 1
        // makes the next pass re-read isExpanded.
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
            // The bits are snapshotted and cleared under the lock, so changes that arrive mid-pass
            // set bits for the next pass.
            dirtyFlags = this.mDirtyFlags;

            this.mDirtyFlags = 0;
        }

        int viewModelIsExpandedBoolean0ViewGoneBoolean1ViewVisible = View.VISIBLE;
        MenuItem menuItem = this.menuItem;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsExpanded = null;
        ItemMenuInformationViewModel viewModel = this.viewModel;
        boolean viewModelIsExpandedBoolean0 = false;
        String menuItemTitleResGetRootContext = null;
        Boolean viewModelIsExpandedGetBoolean = null;

        // Mask 10 is menuItem (2) or full invalidate (8). Example: setMenuItem alone gives flags
        // 2, so 2 & 10 = 2 re-resolves the title, while 2 & 13 = 0 leaves the icon alone.
        final long savedDirtyFlags10 = dirtyFlags & 10;
        final boolean savedHasPendingDirtyFlags10 = savedDirtyFlags10 != 0;

        if (savedHasPendingDirtyFlags10) {
            menuItemTitleResGetRootContext = getRoot().getContext().getString(
                    menuItem != null ? menuItem.getTitleRes() : 0);
        }

        // Mask 13 is an isExpanded change (1), viewModel (4) or full invalidate (8).
        final long savedDirtyFlags13 = dirtyFlags & 13;
        final boolean savedHasPendingDirtyFlags13 = savedDirtyFlags13 != 0;

        if (savedHasPendingDirtyFlags13) {
            if (viewModel != null) {
                // read viewModel.isExpanded
                viewModelIsExpanded = viewModel.isExpanded();
            }
            // Re-registering on each pass moves the listener to the current view model's field.
            // With a null view model, null is registered, so a previously observed field stops
            // causing rebinds.
            updateRegistration(0, viewModelIsExpanded);

            if (viewModelIsExpanded != null) {
                // read viewModel.isExpanded.get()
                viewModelIsExpandedGetBoolean = viewModelIsExpanded.get();
            }
            // safeUnbox turns a null Boolean into false, so a missing view model or an unset flag
            // hides the icon.
            viewModelIsExpandedBoolean0 = ViewDataBinding.safeUnbox(
                    viewModelIsExpandedGetBoolean);

            final long savedDirtyFlags1 = dirtyFlags & 13;
            final boolean savedHasPendingDirtyFlags1 = savedDirtyFlags1 != 0;

            if (savedHasPendingDirtyFlags1) {
                if (viewModelIsExpandedBoolean0) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            // True shows the icon; false uses GONE, which also removes the icon from layout.
            viewModelIsExpandedBoolean0ViewGoneBoolean1ViewVisible = viewModelIsExpandedBoolean0
                    ? View.VISIBLE : View.GONE;
        }

        final long savedDirtyFlags13Group2 = dirtyFlags & 13;
        final boolean savedHasPendingDirtyFlags13Group2 = savedDirtyFlags13Group2 != 0;

        if (savedHasPendingDirtyFlags13Group2) {
            this.expandIcon.setVisibility(viewModelIsExpandedBoolean0ViewGoneBoolean1ViewVisible);
        }

        final long savedDirtyFlags3 = dirtyFlags & 8;
        final boolean savedHasPendingDirtyFlags3 = savedDirtyFlags3 != 0;

        // The click listener needs setting only once, on a full invalidate.
        if (savedHasPendingDirtyFlags3) {
            ViewBindings.setOnClick(mboundView0, mCallback8);
        }

        final long savedDirtyFlags10Group2 = dirtyFlags & 10;
        final boolean savedHasPendingDirtyFlags10Group2 = savedDirtyFlags10Group2 != 0;

        // The title pushed here was resolved in the mask-10 branch above.
        if (savedHasPendingDirtyFlags10Group2) {
            TextViewBindingAdapter.setText(
                    this.titleView,
                    menuItemTitleResGetRootContext
            );
        }

    }

    @Nullable
    public ItemMenuInformationViewModel getViewModel() {
        return viewModel;
    }
}

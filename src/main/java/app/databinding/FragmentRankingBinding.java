/*
 * Binds a ranking screen with a view pager, a tab layout and an included toolbar held as
 * stateView, and wires the pager's page-change listener from the view model. setViewModel stores
 * the model and sets 0x2, invalidateAll sets 0x4 and invalidates the toolbar, and a toolbar change
 * sets 0x1. executeBindings clears the flags under the lock. Only when 0x2 or 0x4 is set does it
 * fetch the model's page-selected listener and install it on the pager, and then it runs the
 * toolbar's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import binding.ViewPagerBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.PagerViewModel;
import jp.alvono.recmusic.ui.viewmodel.RankingPagerViewModel;

public final class FragmentRankingBinding extends RankingPagerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{2}, new int[]{R.layout.toolbar_default});
        sViewsWithIds.put(R.id.tab_layout, 3);
    }

    /**
     * All bits stay set until the constructor's invalidateAll sets 0x4.
     */
    public long dirtyFlags = -1L;

    public FragmentRankingBinding(
            @NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    // The views are mapped before the base class receives them.
    private FragmentRankingBinding(
            @Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] argResults) {
        super(
                bindingComponent,
                root,
                (ViewPager) argResults[1],
                (TabLayout) argResults[3],
                (PlaybackControlsBinding) argResults[2]
        );

        ((ConstraintLayout) argResults[0]).setTag(null);
        pager.setTag(null);
        setContainedBinding(stateView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable final RankingPagerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Id 57 is the one setVariable accepts for this model.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags = 0;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Stays null when there is no model, so the pager is then given a null listener.
        ViewPager.OnPageChangeListener viewPagerOnPageSelectedLocalViewModelPageSelectedListener = null;
        final PagerViewModel localViewModel = viewModel;

        // Mask 0x6 means a new model (0x2) or a full invalidate (0x4); a toolbar change alone
        // (0x1) leaves the pager listener as it is.
        if ((localDirtyFlags & 0x6L) != 0) {
            if ((localViewModel) != null) {
                viewPagerOnPageSelectedLocalViewModelPageSelectedListener = localViewModel.getPageSelectedListener();
            }
        }

        // Uses the same mask as the read above, so the listener is applied exactly when it was
        // fetched; for example, flags of 0x4 on the first pass read and set it once.
        if ((localDirtyFlags & 0x6L) != 0) {
            ViewPagerBindings.setPageChangeListener(pager, viewPagerOnPageSelectedLocalViewModelPageSelectedListener);
        }
        // The toolbar bindings run on every pass, whatever the local flags.
        ViewDataBinding.executeBindingsOn(stateView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar keeps this screen pending too.
        if ((stateView).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        (stateView).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId,
                                       Object object,
                                       int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStateView((PlaybackControlsBinding) object, fieldId);
        }
        return false;

    }

    private boolean onChangeStateView(final PlaybackControlsBinding stateView, final int fieldId) {
        // Field id 0 marks the toolbar change; other ids return false and leave the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;

    }

    @Override
    public final void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // Gives the toolbar binding the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        (stateView).setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId,
                                     @Nullable Object variable) {
        boolean variableSet = true;
        if (57 == variableId) {
            // Id 57 is cast to RankingPagerViewModel; other ids return false.
            setViewModel((RankingPagerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}

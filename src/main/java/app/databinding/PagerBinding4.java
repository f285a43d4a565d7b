/*
 * Base binding for a pager screen that holds a ViewPager, a TabLayout and an included
 * PlayerControlsBinding2 as its toolbar, plus a bindable PagerViewModel set through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import jp.alvono.recmusic.ui.viewmodel.PagerViewModel;

public abstract class PagerBinding4 extends ViewDataBinding {

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * An included layout, exposed as its own binding object instead of a view.
     */
    @NonNull
    public final PlayerControlsBinding2 toolbar;

    @Bindable
    public PagerViewModel viewModel;

    public PagerBinding4(final Object _bindingComponent, final View _root, final ViewPager viewPager, final TabLayout tabLayout, final PlayerControlsBinding2 toolbar) {
        // One observable slot is reserved for the subclass.
        super(_bindingComponent, _root, 1);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable final PagerViewModel viewModel);
}

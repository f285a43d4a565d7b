/*
 * Holds a ViewPager and a TabLayout bound to a pager view model. A subclass implements the setter
 * and is expected to link the tabs to the pager pages.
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

public abstract class PagerBinding extends ViewDataBinding  {

    @Bindable
    public PagerViewModel viewModel;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final TabLayout tabLayout;

    public PagerBinding(Object bindingComponent, View root, ViewPager pager, TabLayout tabLayout) {
        // Zero observable fields are reserved, so this binding tracks no observable values for
        // rebinding.
        super(bindingComponent, root, 0);
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    public abstract void setViewModel(@Nullable PagerViewModel viewModel);
}

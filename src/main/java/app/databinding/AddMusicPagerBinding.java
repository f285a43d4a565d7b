/*
 * Abstract data-binding holder for a pager screen. It keeps typed references to a ViewPager, a
 * TabLayout and two included sub-bindings, plus a bindable AddMusicPagerViewModel that a concrete
 * subclass stores and applies to those views in setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel;

public abstract class AddMusicPagerBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final SearchBarBinding toolbarInclude;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ButtonBarBinding emptyState;
    @Bindable
    public AddMusicPagerViewModel viewModel;

    public AddMusicPagerBinding(Object bindingComponent, View root, ViewPager viewPager, SearchBarBinding toolbarInclude, TabLayout tabLayout, ButtonBarBinding emptyState) {
        // The 2 tells ViewDataBinding how many observable local-field slots the concrete binding
        // can register listeners in.
        super(bindingComponent, root, 2);
        this.viewPager = viewPager;
        this.toolbarInclude = toolbarInclude;
        this.tabLayout = tabLayout;
        this.emptyState = emptyState;
    }

    public abstract void setViewModel(@Nullable AddMusicPagerViewModel viewModel);

    @Nullable
    public AddMusicPagerViewModel getViewModel() {
        // Returns the stored view model, or null if none has been assigned.
        return viewModel;
    }
}

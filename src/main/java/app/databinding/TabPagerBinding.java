/*
 * Base binding for a tabbed pager screen with a ViewPager and a TabLayout. It also has an included
 * SearchBarBinding as its header, an included PlayerControlsBinding2 as its toolbar, and a
 * bindable OfflinePagerViewModel set through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.viewmodel2.OfflinePagerViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager viewPager;

    /**
     * Included layouts come in as binding objects, not views, so their own variables are reached
     * through them.
     */
    @NonNull
    public final SearchBarBinding header;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final PlayerControlsBinding2 toolbar;

    @Bindable
    public OfflinePagerViewModel model;

    public TabPagerBinding(final Object _bindingComponent, final View _root, final ViewPager viewPager, final SearchBarBinding header, final TabLayout tabLayout, final PlayerControlsBinding2 toolbar) {
        // Two observable slots are reserved for the subclass.
        super(_bindingComponent, _root, 2);
        this.viewPager = viewPager;
        this.header = header;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable final OfflinePagerViewModel model);
}

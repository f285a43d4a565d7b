/*
 * Abstract binding for a ranking screen: a view pager with its tab layout and an included
 * playback-controls binding. It is bound to a ranking pager view model, and getViewModel returns
 * that field as stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import jp.alvono.recmusic.ui.viewmodel.RankingPagerViewModel;

public abstract class RankingPagerBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final TabLayout tabs;

    /**
     * Holds the included layout's own binding object rather than a plain view, so that layout's
     * variables are set on this object.
     */
    @NonNull
    public final PlaybackControlsBinding stateView;

    @Bindable
    public RankingPagerViewModel viewModel;

    public RankingPagerBinding(Object _ui, View _root, ViewPager viewPager, TabLayout tabLayout, PlaybackControlsBinding playbackControlsBinding) {
        // One observed local field slot is reserved in the base class for a subclass to register.
        super(_ui, _root, 1);

        this.pager = viewPager;


        this.tabs = tabLayout;


        this.stateView = playbackControlsBinding;
    }



    public abstract void setViewModel(@Nullable RankingPagerViewModel viewModel); // setter method

    @Nullable
    public RankingPagerViewModel getViewModel() {
        return viewModel;
    }
}

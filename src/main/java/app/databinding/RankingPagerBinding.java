package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import jp.alvono.recmusic.ui.viewmodel.RankingPagerViewModel;

/**
 * Ranking screen with a ViewPager, its TabLayout and included playback controls.
 */
public abstract class RankingPagerBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final PlaybackControlsBinding controlsBinding;

    @Bindable
    public RankingPagerViewModel viewModel;

    public RankingPagerBinding(Object _ui, View _root, ViewPager viewPager, TabLayout tabLayout, PlaybackControlsBinding playbackControlsBinding) {
        // The 1 is one observed local field slot, which must match the generated subclass.
        super(_ui, _root, 1);

        this.viewPager = viewPager;


        this.tabLayout = tabLayout;


        this.controlsBinding = playbackControlsBinding;
    }



    public abstract void setViewModel(@Nullable RankingPagerViewModel viewModel); // setter method
}

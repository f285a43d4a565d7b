/*
 * Turns AppBarLayout scroll offsets into a collapse fraction for a fragment's title header; kind
 * selects which fragment type this listener was built for. The fraction goes to that fragment's
 * TitleHeaderViewModel progressState. The user profile case also switches pull-to-refresh on or
 * off as the header moves.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.appbar.AppBarLayout;
import app.viewmodel2.TitleHeaderViewModel;

public final class OffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {

    /** 0: artist detail header; otherwise: user profile detail header. */
    public final int kind;
    public final Fragment fragment;

    public OffsetChangedListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        switch (this.kind) {
            case 0:
                ArtistDetailFragment artistDetailFragment = (ArtistDetailFragment) this.fragment;
                ArtistDetailFragment.Launcher playlistFragmentCompanion = ArtistDetailFragment.Launcher;
                Intrinsics.checkNotNullParameter(artistDetailFragment, "this$0");
                // The offset runs from 0 down to minus the scroll range. For example, -150 over a
                // range of 300 gives -0.5, which is stored as 0.5 after abs. A range of 0 at
                // offset 0 yields NaN from the float division rather than an exception.
                float totalScrollRange = (float) verticalOffset / appBarLayout.getTotalScrollRange();
                TitleHeaderViewModel titleHeaderViewModel = artistDetailFragment.getToolbarViewModel();
                titleHeaderViewModel.progressState.setValue(Float.valueOf(Math.abs(totalScrollRange)));
                return;
            default:
                UserProfileDetailFragment userProfileDetailFragment = (UserProfileDetailFragment) this.fragment;
                UserProfileDetailFragment.Navigator navigator = UserProfileDetailFragment.Navigator;
                Intrinsics.checkNotNullParameter(userProfileDetailFragment, "this$0");
                float totalScrollRange2 = (float) verticalOffset / appBarLayout.getTotalScrollRange();
                TitleHeaderViewModel toolbarViewModel = userProfileDetailFragment.getToolbarViewModel();
                toolbarViewModel.progressState.setValue(Float.valueOf(Math.abs(totalScrollRange2)));
                // Pull-to-refresh is enabled only when the header is fully expanded at offset 0,
                // and disabled at any amount of collapse.
                userProfileDetailFragment.getBinding().swipeRefresh.setEnabled(verticalOffset == 0);
                return;
        }
    }
}

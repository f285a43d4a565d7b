/*
 * Converts the app bar's collapse offset into a progress value on the MyPlaylistDetailFragment
 * toolbar view model.
 */
package app.ui2;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;
import app.viewmodel2.TitleHeaderViewModel;

public final class AppBarOffsetListener2 implements AppBarLayout.OnOffsetChangedListener {
    public final MyPlaylistDetailFragment owner;

    public AppBarOffsetListener2(MyPlaylistDetailFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        MyPlaylistDetailFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // verticalOffset runs from 0 down to minus the scroll range, so an offset of -150 with a
        // range of 300 gives 0.5. A range of 0 gives NaN or infinity.
        float totalScroll = Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange());
        fragment.getToolbarViewModel().progressState.setValue(totalScroll);
    }
}

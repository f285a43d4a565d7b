/*
 * Turns an AppBarLayout scroll offset into a collapse ratio and stores it in the progress state of
 * the host fragment's toolbar view model.
 */
package app.ui2;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * オフセット変更リスナー.
 *
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
  /**
   * Fragment whose toolbar view model receives the collapse ratio.
   */
  public final AlbumDetailOfflineFragment host;

  public AppBarOffsetListener(AlbumDetailOfflineFragment host) {
    super();
    this.host = host;
  }

  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    AlbumDetailOfflineFragment host = this.host;
    Intrinsics.checkNotNullParameter(host, "this$0");
    // AppBarLayout reports 0 when fully expanded and down to minus the scroll range when
    // collapsed, so the absolute quotient runs from 0 to 1; for example -150 over a range of 300
    // gives 0.5.
    float ratio = Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange());
    host.getToolbarViewModelLazy().progressState.setValue(ratio);
  }
}

/*
 * Clears the search bar of the hosting fragment on each touch event, with the fragment type picked
 * by kind.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel;

public final class SearchBarTouchListener2 implements View.OnTouchListener {
  /**
   * The fragment must match kind, or the cast in onTouch throws ClassCastException.
   */
  public SearchBarTouchListener2(Fragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }
  // 0: ChildAlbumFragment、それ以外: ArtistMusicVideoFragment
  public final int kind;
  public final Fragment fragment;
  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    switch (kind) {
        case 0:
            ChildAlbumFragment childAlbumFragment = (ChildAlbumFragment) this.fragment;
            childAlbumFragment.getSearchBarViewModel().requestClear();
            return false;
        default:
            ArtistMusicVideoFragment videoPagerChildFragment = (ArtistMusicVideoFragment) this.fragment;
            videoPagerChildFragment.getSearchBarViewModel().requestClear();
            return false;
    }
  }
}

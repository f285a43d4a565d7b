/*
 * Clears the search bar on any touch of the view. The fragment is cast to a type chosen by index,
 * then its search bar view model is asked to clear.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel;

public final class SearchBarTouchListener3 implements View.OnTouchListener {
   /**
    * Index 0 expects a MusicPagerChildFragment and 1 a ChildMusicFragment. Any other value expects
    * an OfflineChildMusicFragment, so a mismatched fragment fails with a ClassCastException on
    * touch.
    */
   public final int index;
   public final Fragment fragment;

   public SearchBarTouchListener3(Fragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      switch (this.index) {
         case 0:
            MusicPagerChildFragment musicPagerFragment = (MusicPagerChildFragment) this.fragment;
            musicPagerFragment.getSearchBarViewModel().requestClear();
            break;
         case 1:
            ChildMusicFragment childMusicFragment = (ChildMusicFragment) this.fragment;
            childMusicFragment.getSearchBarModel().requestClear();
            break;
         default:
            OfflineChildMusicFragment offlineFragment = (OfflineChildMusicFragment) this.fragment;
            offlineFragment.getSearchBarViewModel().requestClear();
      }

      // Returning false leaves the touch unconsumed, so the view's own handling still runs.
      return false;
   }
}

/*
 * Calls requestClear on a fragment's SearchBarViewModel for every touch event the watched view
 * receives, down, move and up alike.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel;

/**
 * One touch listener for four fragment types, selected by kind; the fragment passed in must match
 * the kind or the cast fails.
 */
public final class SearchBarTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Fragment fragment;

    public SearchBarTouchListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Kinds 0, 1 and 3 have their own branches; kind 2 and any unlisted value take the
        // FavoriteMusicFragment branch.
        switch (this.kind) {
            case 0:
                ((PagerChildMusicFragment2) this.fragment).getSearchBarViewModel().requestClear();
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs after the clear request.
                return false;
            case 1:
                ((FavoriteAlbumFragment) this.fragment).getSearchBarViewModel().requestClear();
                return false;
            case 3:
                ((FavoritePlaylistFragment) this.fragment).getSearchBarViewModel().requestClear();
                return false;
            default:
                ((FavoriteMusicFragment) this.fragment).getSearchBarViewModel().requestClear();
                return false;
        }
    }
}

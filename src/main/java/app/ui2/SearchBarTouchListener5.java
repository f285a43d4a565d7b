/*
 * Touch listener that asks the FavoriteArtistFragment search bar view model to clear on every
 * touch event it receives.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel;

public final class SearchBarTouchListener5 implements View.OnTouchListener {

    public final FavoriteArtistFragment fragment;

    public SearchBarTouchListener5(FavoriteArtistFragment favoriteArtistFragment) {
        this.fragment = favoriteArtistFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        FavoriteArtistFragment favoriteArtistFragment = this.fragment;
        Intrinsics.checkNotNullParameter(favoriteArtistFragment, "this$0");
        favoriteArtistFragment.getSearchBarViewModel().requestClear();
        // Returning false leaves the event unconsumed, so the view still handles it after the
        // clear request.
        return false;
    }
}

/*
 * On any touch, asks the owning FavoriteVideoFragment's search view model to clear, then returns
 * false so the touch is not consumed and the view's own handling still runs.
 */
package app.ui2;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel;

public final class SearchBarTouchListener4 implements View.OnTouchListener {
    public final FavoriteVideoFragment owner;

    public SearchBarTouchListener4(FavoriteVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        FavoriteVideoFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getSearchViewModel().requestClear();
        return false;
    }
}

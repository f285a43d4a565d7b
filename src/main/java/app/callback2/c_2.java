package app.callback2;

import android.widget.RemoteViews;

public final class c_2 {

    public static void b(RemoteViews views, int viewId) {
        // -1 with unit 0 (pixels) is MATCH_PARENT.
        views.setViewLayoutWidth(viewId, -1.0F, 0);
    }
}

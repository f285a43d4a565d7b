package app.callback2;

import android.widget.RemoteViews;

public final class e_2 {

    public static void a(RemoteViews views, int viewId) {
        // -2 with unit 0 (pixels) is WRAP_CONTENT.
        views.setViewLayoutHeight(viewId, -2.0F, 0);
    }
}

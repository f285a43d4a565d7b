package app.callback2;

import android.widget.RemoteViews;

public final class f {

    public static void a(RemoteViews views, int viewId) {
        // Sets the height to exactly 0 pixels.
        views.setViewLayoutHeight(viewId, 0.0F, 0);
    }
}

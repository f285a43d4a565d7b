package app.callback2;

import android.widget.RemoteViews;

public final class g_2 {

    /**
     * Unit 1 means the height is in dp.
     */
    public static void a(RemoteViews views, int viewId, float height) {
        views.setViewLayoutHeight(viewId, height, 1);
    }
}

package app.callback2;

import android.widget.RemoteViews;

public final class a_2 {

    /**
     * Unit 1 means the radius is in dp.
     */
    public static void a(RemoteViews views, int viewId, float radius) {
        views.setViewOutlinePreferredRadius(viewId, radius, 1);
    }
}

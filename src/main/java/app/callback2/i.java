package app.callback2;

import android.widget.RemoteViews;

public final class i {

    /**
     * Unit 1 means the width is in dp.
     */
    public static void a(RemoteViews views, int viewId, float width) {
        views.setViewLayoutWidth(viewId, width, 1);
    }
}

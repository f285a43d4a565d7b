/*
 * Sets the preferred corner radius of a RemoteViews child's outline, with the radius given in dp.
 */
package app.callback2;

import android.util.TypedValue;
import android.widget.RemoteViews;

public final class RemoteViewsOutlineRadius {

    public static void setDp(RemoteViews views, int viewId, float radius) {
        views.setViewOutlinePreferredRadius(viewId, radius, TypedValue.COMPLEX_UNIT_DIP);
    }
}

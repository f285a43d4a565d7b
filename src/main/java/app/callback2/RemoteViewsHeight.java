/*
 * Sets a RemoteViews child's layout height, with the height given in density-independent pixels.
 */
package app.callback2;

import android.util.TypedValue;
import android.widget.RemoteViews;

public final class RemoteViewsHeight {

    public static void setDp(RemoteViews views, int viewId, float height) {
        views.setViewLayoutHeight(viewId, height, TypedValue.COMPLEX_UNIT_DIP);
    }
}

/*
 * Collapses a RemoteViews child to zero height; a zero value needs no scaling, so pixel units are
 * used.
 */
package app.callback2;

import android.util.TypedValue;
import android.widget.RemoteViews;

public final class RemoteViewsZeroHeight {

    public static void set(RemoteViews views, int viewId) {
        views.setViewLayoutHeight(viewId, 0.0F, TypedValue.COMPLEX_UNIT_PX);
    }
}

/*
 * Sets a RemoteViews child's layout width, with the width given in density-independent pixels.
 */
package app.callback2;

import android.util.TypedValue;
import android.widget.RemoteViews;

public final class RemoteViewsWidth {

    public static void setDp(RemoteViews views, int viewId, float width) {
        views.setViewLayoutWidth(viewId, width, TypedValue.COMPLEX_UNIT_DIP);
    }
}

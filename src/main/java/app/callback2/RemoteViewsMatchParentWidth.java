/*
 * Makes a RemoteViews child match its parent's width; the MATCH_PARENT constant is passed in pixel
 * units so that it is not converted.
 */
package app.callback2;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RemoteViews;

public final class RemoteViewsMatchParentWidth {

    public static void set(RemoteViews views, int viewId) {
        views.setViewLayoutWidth(viewId, ViewGroup.LayoutParams.MATCH_PARENT, TypedValue.COMPLEX_UNIT_PX);
    }
}

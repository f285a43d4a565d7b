/*
 * Sets a RemoteViews child's layout height to WRAP_CONTENT, passing the pixel unit, so the view
 * sizes to its content.
 */
package app.callback2;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RemoteViews;

public final class e_2 {

    public static void setWrapContentHeight(RemoteViews views, int viewId) {
        views.setViewLayoutHeight(viewId, ViewGroup.LayoutParams.WRAP_CONTENT, TypedValue.COMPLEX_UNIT_PX);
    }
}

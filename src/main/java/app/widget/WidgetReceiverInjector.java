/*
 * Entry point the Hilt component is cast to for filling a WidgetReceiver's fields.
 */
package app.widget;

import jp.alvono.recmusic.common.widget.WidgetReceiver;

public interface WidgetReceiverInjector {
    void injectWidgetReceiver(WidgetReceiver widgetReceiver);
}

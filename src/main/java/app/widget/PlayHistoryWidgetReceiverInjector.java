/*
 * Entry point the Hilt component is cast to for filling a PlayHistoryWidgetReceiver's fields.
 */
package app.widget;

import jp.alvono.recmusic.common.widget.PlayHistoryWidgetReceiver;

public interface PlayHistoryWidgetReceiverInjector {
    void injectPlayHistoryWidgetReceiver(PlayHistoryWidgetReceiver widgetReceiver);
}

/*
 * Entry point the Hilt component is cast to for filling a MyPlaylistWidgetReceiver's fields.
 */
package app.widget;

import jp.alvono.recmusic.common.widget.MyPlaylistWidgetReceiver;

public interface MyPlaylistWidgetReceiverInjector {
    void injectMyPlaylistWidgetReceiver(MyPlaylistWidgetReceiver widgetReceiver);
}

package app.provider;

import jp.alvono.recmusic.common.share.ShareBroadcastReceiver;

/**
 * Implemented by the application's component to inject the share-result receiver.
 */
public interface ProviderInjector {
    void injectShareBroadcastReceiver(ShareBroadcastReceiver receiver);
}
